// Stand-in for Ctrip's video player tilt watcher: listens to the accelerometer and tells the listener when the device
// turns to landscape or back to portrait (once per change).
package ctrip.base.ui.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class CTVideoPlayerSensorEvent implements SensorEventListener {
    /** Gravity along an axis beyond this (m/s²) counts as the device standing on that side. */
    private static final float TILT = 7.0f;

    public interface ScreenOrientationListener {
        void onHorizontal();

        void onPortrait();
    }

    private SensorManager sensorManager;
    private ScreenOrientationListener listener;
    private Boolean horizontal;

    public void registerSensorEventListener(Activity activity) {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public void unregisterSensorEventListener() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    public void setScreenOrientationListener(ScreenOrientationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        Boolean now = null;
        if (Math.abs(x) > TILT && Math.abs(x) > Math.abs(y)) {
            now = Boolean.TRUE;
        } else if (Math.abs(y) > TILT && Math.abs(y) > Math.abs(x)) {
            now = Boolean.FALSE;
        }
        if (now == null || now.equals(horizontal)) {
            return;
        }
        horizontal = now;
        if (listener != null) {
            if (now) {
                listener.onHorizontal();
            } else {
                listener.onPortrait();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
