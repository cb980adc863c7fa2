/*
 * Holds one shared MetaData, created when the class loads; getInstance always returns it, and it
 * owns one SensorsConfig.
 */
package com.startapp.android.publish.common.metaData;

/** The settings that the tasks read. */
public class MetaData {
	private static final MetaData instance = new MetaData();

	private final SensorsConfig sensorsConfig = new SensorsConfig();

	public static MetaData getInstance() {
		return instance;
	}

	public SensorsConfig getSensorsConfig() {
		return sensorsConfig;
	}
}
