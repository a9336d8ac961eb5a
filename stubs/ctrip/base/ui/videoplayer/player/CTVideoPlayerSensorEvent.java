// Stand-in for the app platform's screen-turn watcher (outside code, not served): it reads the
// device's orientation sensor and says when the phone is held upright or on its side.
package ctrip.base.ui.videoplayer.player;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class CTVideoPlayerSensorEvent implements SensorEventListener {
    public interface ScreenOrientationListener {
        void onPortrait();

        void onHorizontal();
    }

    private ScreenOrientationListener listener;
    private SensorManager sensorManager;
    private Boolean horizontal;

    public void setScreenOrientationListener(ScreenOrientationListener listener) {
        this.listener = listener;
    }

    public void registerSensorEventListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void unregisterSensorEventListener() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /** Gravity mostly along x is a phone on its side; mostly along y, upright. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = Math.abs(event.values[0]);
        float y = Math.abs(event.values[1]);
        boolean side = x > y;
        if (listener != null && (horizontal == null || horizontal != side)) {
            horizontal = side;
            if (side) {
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
