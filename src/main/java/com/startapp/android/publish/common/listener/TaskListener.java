package com.startapp.android.publish.common.listener;

/** Takes what a task reports. */
public interface TaskListener {
	void onReport(String text);
}
