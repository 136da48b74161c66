/*
 * Passes the device heading from the platform orientation sensor to one listener. start registers
 * this object with SensorManager at UI rate, and stop unregisters it, so the two calls should come
 * in pairs. Between them, each sensor event hands values[0] to the listener if one is set.
 */
package com.dalterio.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The device heading in degrees (0 = north) from the orientation sensor, passed to the listener
 * between start() and stop().
 */
public class OrientationSensor implements SensorEventListener {
    private final SensorManager sensorManager;
    private OnOrientationChangeListener listener;

    public OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationChangeListener listener) {
        this.listener = listener;
    }

    public void start() {
        // If the sensor service is missing or the device has no orientation sensor, start does
        // nothing and the listener never hears from it.
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The listener is read on each event, so one set after start still gets later readings.
        if (listener != null) {
            listener.onOrientationChanged(event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnOrientationChangeListener {
        void onOrientationChanged(float x);
    }
}
