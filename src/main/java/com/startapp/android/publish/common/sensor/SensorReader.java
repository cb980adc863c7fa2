/*
 * Registers itself for every sensor the SensorManager lists and stores a copy of each sensor's
 * newest values under the sensor's name. On request it formats them as one text line per sensor.
 * Callers start it, let readings arrive, read getResult and then stop it.
 */
package com.startapp.android.publish.common.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.startapp.android.publish.common.task.BaseTask;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Listens to every sensor of the device and keeps each one's latest values. */
public class SensorReader implements SensorEventListener {
	private final SensorManager sensorManager;
	/**
	 * LinkedHashMap keeps the order in which sensors first reported, and that is the line order of
	 * getResult; a later event from the same sensor replaces its values in place.
	 */
	private final Map<String, float[]> latestValues = new LinkedHashMap<>();

	public SensorReader(Context context, BaseTask task) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void start() {
		// Every listed sensor gets this same listener at the normal rate, so the single
		// unregisterListener(this) in stop removes it from all of them.
		for (Sensor sensor : sensorManager.getSensorList(Sensor.TYPE_ALL)) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	/** Each sensor's name with its latest values, or null when no sensor sent any. */
	public String getResult() {
		if (latestValues.isEmpty()) {
			return null;
		}
		StringBuilder result = new StringBuilder();
		for (Map.Entry<String, float[]> entry : latestValues.entrySet()) {
			if (result.length() > 0) {
				result.append('\n');
			}
			// An accelerometer reading of 9.5, 0, 0 gives a line of its name, a colon and "[9.5,
			// 0.0, 0.0]".
			result.append(entry.getKey()).append(": ").append(Arrays.toString(entry.getValue()));
		}
		return result.toString();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The values are cloned because Android may reuse a SensorEvent and its array for later
		// events.
		latestValues.put(event.sensor.getName(), event.values.clone());
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
