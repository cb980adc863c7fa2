/*
 * Samples device sensors for a timeout read from MetaData, then stops the reader and hands its
 * result to onResult, which reports it before the base task completes.
 */
package com.startapp.android.publish.common.task;

import android.content.Context;

import com.startapp.android.publish.common.listener.TaskListener;
import com.startapp.android.publish.common.sensor.SensorReader;
import com.startapp.android.publish.common.metaData.MetaData;

import java.util.concurrent.TimeUnit;

/**
 * Task which reads the device sensors for the configured timeout and then
 * reports the collected result.
 */
public class SensorTimeoutTask extends BaseTask {

	public SensorTimeoutTask(Context context, Runnable task,
			TaskListener taskListener) {
		super(context, task, taskListener);
	}

	@Override
	protected void executeWithDelay() {
		try {
			// The timeout is configured in seconds, so a value of 3 becomes 3000 ms.
			long interval = TimeUnit.SECONDS.toMillis(MetaData.getInstance().getSensorsConfig().getTimeout());
			final SensorReader sensorReader = new SensorReader(context, this);
			runDelayed(new Runnable() {
				@Override
				public void run() {
					sensorReader.stop();
					onResult(sensorReader.getResult());
				}
			}, interval);
			sensorReader.start();
		} catch (Exception e) {
			onResult(null);
		}
	}
	
	@Override
	public void onResult(Object result) {
		// A null result skips report but still reaches the base onResult.
		if (result != null) {
			report(result.toString());
		}
		super.onResult(result);
	}
}
