package com.startapp.android.publish.common.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.common.listener.TaskListener;

/**
 * A task that does its work from executeWithDelay, may hand a text to its listener, and runs the
 * given Runnable once it has a result.
 */
public abstract class BaseTask {
	protected final Context context;
	private final Runnable task;
	private final TaskListener taskListener;

	public BaseTask(Context context, Runnable task, TaskListener taskListener) {
		this.context = context;
		this.task = task;
		this.taskListener = taskListener;
	}

	public void start() {
		executeWithDelay();
	}

	protected abstract void executeWithDelay();

	/** Runs the runnable on the main thread after the delay in milliseconds. */
	protected void runDelayed(Runnable runnable, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
	}

	protected void report(String text) {
		taskListener.onReport(text);
	}

	/** Ends the task. */
	public void onResult(Object result) {
		task.run();
	}
}
