/*
 * Keeps the latest accelerometer and magnetometer readings and, once both have arrived, turns them
 * into a heading for the listener. start registers for both sensors at UI rate, and stop
 * unregisters this listener from all sensors. A device missing either sensor never reports,
 * because that sensor's flag stays false. The static azimuth method derives the angle from a
 * rotation matrix and wraps it into 0 to 360.
 */
package com.dalterio.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Heading from the accelerometer and the magnetometer, in degrees [0, 360), 0 = north.
 */
public class CompassHelper implements SensorEventListener {

    public interface AzimuthListener {
        void onAzimuthChanged(float azimuth);
    }

    private final SensorManager sensorManager;
    /**
     * Last reading of each sensor, overwritten in place on every event.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * Set on the first reading of each sensor and never cleared, so a stop and a later start keep
     * the old readings.
     */
    private boolean hasGravity;
    private boolean hasGeomagnetic;
    private AzimuthListener listener;

    public CompassHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setAzimuthListener(AzimuthListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (sensorManager == null) {
            return;
        }
        // Each sensor is registered on its own, so a missing one does not keep the other from
        // registering.
        register(Sensor.TYPE_ACCELEROMETER);
        register(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    private void register(int type) {
        Sensor sensor = sensorManager.getDefaultSensor(type);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        // No heading is computed until both sensors have reported once, nor while no listener is
        // set.
        if (!hasGravity || !hasGeomagnetic || listener == null) {
            return;
        }
        float azimuth = azimuth(gravity, geomagnetic);
        // A NaN result is dropped, so the listener keeps the last good heading.
        if (!Float.isNaN(azimuth)) {
            listener.onAzimuthChanged(azimuth);
        }
    }

    /**
     * NaN when the readings give no rotation (free fall, or a field parallel to gravity).
     */
    static float azimuth(float[] gravity, float[] geomagnetic) {
        float[] rotation = new float[9];
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return Float.NaN;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // orientation[0] is in radians in [-π, π]. For example, -90° becomes (-90 + 360) % 360 =
        // 270, while 45° stays 45.
        float degrees = (float) Math.toDegrees(orientation[0]);
        return (degrees + 360) % 360;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
