/*
 * Singleton accelerometer listener: startShake registers it with the system sensor service and
 * stores one callback, onSensorChanged filters readings into shake events, and stopShake
 * unregisters it and drops the callback. One callback is held at a time, because each start first
 * stops the previous one.
 */
package com.zt.base.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer for shakes: a reading whose strength beyond gravity passes the threshold counts as one
 * shake, at most one per 500 ms, and is told to the listener until stopShake.
 */
public class ShakeManager implements SensorEventListener {
    public static final ShakeManager INSTANCE = new ShakeManager();

    public interface OnShakeListener {
        void onShake();
    }

    private static final float THRESHOLD = 15f;
    private static final long MIN_GAP_MS = 500;

    private SensorManager sensorManager;
    private OnShakeListener listener;
    private long lastShake;

    private ShakeManager() {
    }

    public void startShake(Context context, OnShakeListener shakeListener) {
        // Stopping first means a second start replaces the earlier registration and listener
        // instead of stacking them.
        stopShake();
        listener = shakeListener;
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void stopShake() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        sensorManager = null;
        listener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values == null || event.values.length < 3) {
            return;
        }
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // This is the magnitude minus standard gravity, about 9.81. A reading of (20, 10, 5) has
        // magnitude 22.9 and strength 13.1, below 15. A magnitude cannot drop below zero, so the
        // low side tops out at 9.81, and only readings above about 24.8 m/s² pass.
        double strength = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        long now = System.currentTimeMillis();
        // lastShake starts at 0, so the first strong reading passes the gap check; each later one
        // needs 500 ms since the last reported shake.
        if (strength >= THRESHOLD && now - lastShake >= MIN_GAP_MS) {
            lastShake = now;
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
