package com.startapp.android.publish.common.metaData;

/** How sensors are read. */
public class SensorsConfig {
	/** How long the sensors are read, in seconds. */
	private final int timeout = 5;

	public int getTimeout() {
		return timeout;
	}
}
