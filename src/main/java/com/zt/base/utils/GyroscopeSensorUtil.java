/*
 * Records gyroscope samples as JSON: registerSensor attaches this object as listener,
 * onSensorChanged adds at most one [x, y, z] sample per interval to one growing array, and
 * unRegisterSensor detaches it. The array is never cleared, so samples from earlier register
 * cycles remain, and getSensorDataArray hands out that same array rather than a copy.
 */
package com.zt.base.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.json.JSONArray;

/**
 * Collects the gyroscope's readings: after registerSensor, one [x, y, z] sample is kept per update interval
 * (default 500 ms) until unRegisterSensor. getSensorDataArray gives the samples, null before the first one.
 */
public class GyroscopeSensorUtil implements SensorEventListener {
    private final SensorManager sensorManager;
    private long updateIntervalTime = 500;
    private long lastUpdate;
    private JSONArray sensorDataArray;

    public GyroscopeSensorUtil(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setUpdateIntervalTime(long intervalTime) {
        updateIntervalTime = intervalTime;
    }

    public void registerSensor() {
        if (sensorManager == null) {
            return;
        }
        Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        // On a device without a gyroscope no listener is attached and the data array stays null.
        if (gyroscope != null) {
            sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public JSONArray getSensorDataArray() {
        return sensorDataArray;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        // The wall clock throttles, and lastUpdate starts at 0 so the first event is kept: with
        // 500 ms, events at t, t+300 and t+600 ms keep t and t+600; events with fewer than three
        // values are skipped.
        if (now - lastUpdate < updateIntervalTime || event.values == null || event.values.length < 3) {
            return;
        }
        lastUpdate = now;
        JSONArray sample = new JSONArray();
        try {
            sample.put((double) event.values[0]).put((double) event.values[1]).put((double) event.values[2]);
        } catch (Exception e) {
            return;
        }
        if (sensorDataArray == null) {
            sensorDataArray = new JSONArray();
        }
        sensorDataArray.put(sample);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
