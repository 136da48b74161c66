/*
 * Shows live GPS readings (latitude, longitude, altitude, current speed and the highest speed
 * seen) using the AMap location client. When the view is set up it checks whether GPS is on. If
 * GPS is off it offers a dialog that opens the system location settings, and the result from that
 * screen runs the check again. Once started, the client delivers fixes about every five seconds to
 * a listener that writes them into the view binding and sends km/h to the speed dashboard. The
 * client is stopped on pause, restarted on resume if it exists, and destroyed with the fragment.
 */
package com.dalterio.frag;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.haobodaohang.ditu.R;
import com.dalterio.base.BaseFragment;
import com.dalterio.databinding.FragmentGpsSpeedBinding;
import com.dalterio.location.GpsUtils;
import com.dalterio.location.NumberFormatUtils;

import java.text.DecimalFormat;

/**
 * Lint's missing-permission warning is silenced for the location calls below; nothing in this
 * class requests or checks the location permission.
 */
@SuppressLint("MissingPermission")
public class GPSSpeedFragment extends BaseFragment<FragmentGpsSpeedBinding> {

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption = null;
    private AMapLocationListener locationListener;

    /**
     * Highest raw speed in m/s since the fragment was created; it starts at 0, so the first
     * positive reading sets it, and it is never reset.
     */
    private double maxSpeed;

    public GPSSpeedFragment() {
        // The listener is built once here, so the same instance exists before startLocationClient
        // attaches it to a new client.
        locationListener = amapLocation -> updateLocation(amapLocation);
    }

    private void updateLocation(AMapLocation location) {
        if (location != null) {
            // Only a zero error code is treated as a usable fix; any other code is ignored and the
            // last shown values stay on screen.
            if (location.getErrorCode() == 0) {
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                double altitude = location.getAltitude();
                double speed = location.getSpeed();
                DecimalFormat decimalFormat = new DecimalFormat("#.000000");//格式化小数
                viewBinding.tvLatitude.setText(decimalFormat.format(lat));
                viewBinding.tvLongitude.setText(decimalFormat.format(lng));
                viewBinding.tvAltitude.setText(Math.round(altitude) + "米");
                // Speed is formatted to one decimal and parsed back, so the label and the
                // dashboard use the same rounded figure.
                double s = Double.parseDouble(NumberFormatUtils.formatDecimal(speed, 1));
                viewBinding.tvCurrentSpeed.setText("当前速度：" + s + "米/秒");
                // Converts m/s to km/h for the dashboard, e.g. 3.5 m/s * 3600 / 1000 = 12.6 km/h.
                s = s * 3600 / 1000;
                viewBinding.speedDashboard.setData((float) s);
                //最高速
                if (speed > maxSpeed) {
                    // The comparison uses the unrounded speed, so the max label can differ
                    // slightly from a current-speed label showing the same moment.
                    maxSpeed = speed;
                    viewBinding.tvMaxSpeed.setText("最高速度：" + NumberFormatUtils.formatDecimal(maxSpeed, 1) + "米/秒");
                }
            }
        }
    }

    private void checkGpsAndLocate() {
        if (!GpsUtils.isGpsEnabled(requireActivity())) {
            // The negative button does nothing, so no locating starts until the user comes back
            // from settings or the view is set up again.
            showAlertDialog("提示", "您的GPS未打开，不能进行定位，请打开GPS", this::openLocationSettings,
                    (dialog, which) -> {
                    });

        } else {
            startLocating();
        }
    }

    private void openLocationSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 2002 is the one matched in onActivityResult to resume this flow.
        startActivityForResult(intent, 2002);
    }

    private void startLocating() {
        startLocationClient();
    }

    @Override
    protected void initView() {
        viewBinding.speedDashboard.initDashboard(120, "km/h");
        checkGpsAndLocate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored and GPS state is queried again; if it is still off, the
        // dialog is shown again.
        if (requestCode == 2002) {
            if (GpsUtils.isGpsEnabled(getActivity())) {
                startLocating();
            } else {
                checkGpsAndLocate();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (locationClient != null) {
            // Both lifecycle hooks check for null because the client only exists after
            // startLocationClient has run.
            if (locationClient.isStarted()) {
                locationClient.stopLocation();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (locationClient != null) {
            if (!locationClient.isStarted()) {
                locationClient.startLocation();
            }
        }
    }

    /**
     * 启动定位
     */
    public void startLocationClient() {
        try {
            // Any exception during setup is only printed, which can leave locationClient null or
            // unstarted; the lifecycle methods tolerate that.
            locationClient = new AMapLocationClient(requireActivity());
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(locationListener);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Interval in milliseconds, giving roughly one fix every five seconds.
            locationOption.setInterval(5000);
            locationOption.setSensorEnable(true);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_gps_speed;
    }
}
