/*
 * Magnetic field meter. The sensor manager is obtained in onCreate, and the listener is registered
 * at UI rate on resume and removed on pause. Each reading shows the three axis values rounded to
 * whole numbers and computes the field magnitude. The magnitude drives the dashboard and the
 * pointer rotation and updates the running maximum and minimum labels.
 */
package com.dalterio.frag;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.haobodaohang.ditu.R;
import com.dalterio.base.BaseFragment;
import com.dalterio.databinding.FragmentMagneticBinding;
import com.dalterio.location.NumberFormatUtils;

/**
 * 磁场检测
 */
public class MagneticFragment extends BaseFragment<FragmentMagneticBinding> {

    private SensorManager sensorManager;

    /**
     * Both extremes start at 0; for the minimum, 0 acts as "not set yet", so the first reading
     * always becomes the minimum.
     */
    private double maxMagnetic = 0.0;
    private double minMagnetic = 0.0;

    //磁场传感器监听
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            int sensorType = event.sensor.getType();
            switch (sensorType) {
                case Sensor.TYPE_MAGNETIC_FIELD://磁场
                    float[] values = event.values;
                    double yAxis, xAxis, zAxis;
                    xAxis = values[0];
                    yAxis = values[1];
                    zAxis = values[2];
                    // Math.round gives a long, and the cast to double makes the label read like
                    // "31.0uT".
                    viewBinding.tvMagneticX.setText((double) Math.round(xAxis) + "uT");
                    viewBinding.tvMagneticY.setText((double) Math.round(yAxis) + "uT");
                    viewBinding.tvMagneticZ.setText((double) Math.round(zAxis) + "uT");
                    // Sum of squares computed in float; e.g. (30, 40, 0) gives 900 + 1600 = 2500,
                    // so the magnitude is 50.
                    float magneticValue = event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2];
                    double result = Math.sqrt(magneticValue);
                    viewBinding.magneticDashboard.setData(Math.round(result));
                    // The pointer angle is the rounded magnitude minus 90 degrees: 0 uT gives -90,
                    // 50 uT gives -40, 90 uT gives 0.
                    viewBinding.ivPointer.setRotation(Math.round(result)-90);
                    updateMax(result);
                    updateMin(result);
                    viewBinding.tvStatus.setText("检测中");
                    break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private void initSensorManager() {
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    private void registerSensor() {
        if (sensorManager != null) {

            Sensor sensorMag = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(sensorListener, sensorMag, SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void updateMax(double res) {
        if (res > maxMagnetic) {
            maxMagnetic = res;
            viewBinding.tvMaxMagnetic.setText("最大磁场:" + NumberFormatUtils.formatDecimal(maxMagnetic, 2) + "uT");
        }
    }

    private void updateMin(double res) {
        // Because 0 means unset, a reading of exactly 0 sets the minimum and is then replaced by
        // the next reading.
        if (minMagnetic == 0.0 || minMagnetic > res) {
            minMagnetic = res;
            viewBinding.tvMinMagnetic.setText("最小磁场:" + NumberFormatUtils.formatDecimal(minMagnetic, 2) + "uT");
        }
    }

    private void unregisterSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void initView() {
        // Sets up the dashboard with 500 and uT units; the rounded magnitude from each reading is
        // passed to it.
        viewBinding.magneticDashboard.initDashboard(500, "uT");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained in onCreate, which always runs before onResume registers the listener.
        initSensorManager();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterSensor();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerSensor();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_magnetic;
    }
}
