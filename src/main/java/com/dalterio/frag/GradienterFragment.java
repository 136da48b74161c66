/*
 * Spirit-level screen driven by the orientation sensor. The sensor manager is fetched in initView.
 * The listener is registered at game rate on resume and removed on pause. Each reading sends roll
 * and pitch to the level view and to two angle labels.
 */
package com.dalterio.frag;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.haobodaohang.ditu.R;
import com.dalterio.base.BaseFragment;
import com.dalterio.databinding.FragmentGradienterBinding;

public class GradienterFragment extends BaseFragment<FragmentGradienterBinding> {

    private SensorManager sensorManager;

    /**
     * Kept in a final field so that the same instance is used to register and to unregister.
     */
    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            int sensorType = event.sensor.getType();
            switch (sensorType) {
                case Sensor.TYPE_ORIENTATION:
                    float x, y, z;//x对z轴的旋转，y对x轴的方向，z对y轴的方向
                    x = values[0];
                    y = values[1];
                    z = values[2];
                    // The azimuth read into x is replaced by the negated roll, so the view gets
                    // (-roll, pitch); e.g. values {90, 10, -5} give x = 5, y = 10 and the labels
                    // "5°" and "10°".
                    x = -z;
                    viewBinding.gradienterView.setAngle(x, y);
                    viewBinding.tvAngleX.setText(Math.round(x) + "°");
                    viewBinding.tvAngleY.setText(Math.round(y) + "°");
                    break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @Override
    public void initView() {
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


    private void unregisterSensor(){
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }



    private void initSensorManager() {
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    private void registerSensor(){
        if (sensorManager != null) {
            Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            // SENSOR_DELAY_GAME delivers events faster than the UI rate, so the level moves
            // smoothly.
            sensorManager.registerListener(sensorListener, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gradienter;
    }
}
