/*
 * Tests SensorTimeoutTask with Robolectric's shadow SensorManager and main looper. In the first
 * test, one accelerometer reading must be reported once, and the task must end and drop its
 * listeners only when the timeout passes. In the second, a task with no readings must end without
 * a report.
 */
package com.startapp.android.publish.common.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.startapp.android.publish.common.listener.TaskListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SensorTimeoutTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = context.getSystemService(SensorManager.class);
    private final List<String> reports = new ArrayList<>();
    /**
     * A one-element array lets the anonymous Runnable set the flag.
     */
    private final boolean[] ended = new boolean[1];

    /**
     * Builds a task whose ending Runnable sets ended and whose listener collects every report.
     */
    private void startTask() {
        SensorTimeoutTask task = new SensorTimeoutTask(context, new Runnable() {
            @Override
            public void run() {
                ended[0] = true;
            }
        }, new TaskListener() {
            @Override
            public void onReport(String text) {
                reports.add(text);
            }
        });
        task.start();
    }

    @Test
    public void reportsTheReadingsOnceTheTimeoutHasPassed() {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added before the task starts so the task can register for it.
        shadowOf(sensorManager).addSensor(accelerometer);
        startTask();
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {9.5f, 0f, 0f}).build());

        // Idling 4.9 s and then 0.2 s more places the end between 4.9 and 5.1 s, matching the
        // 5-second timeout in SensorsConfig.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(ended[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(ended[0]);
        assertEquals(1, reports.size());
        assertTrue(reports.get(0), reports.get(0).contains("[9.5, 0.0, 0.0]"));
        // No sensor listener may stay registered once the task has ended.
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
    }

    @Test
    public void withoutReadingsNothingIsReportedButTheTaskEnds() {
        startTask();
        // Six seconds passes the timeout; with no readings the task still ends but reports
        // nothing, in line with SensorReader.getResult giving null when empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(ended[0]);
        assertTrue(reports.isEmpty());
    }
}
