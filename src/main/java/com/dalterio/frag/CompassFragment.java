/*
 * Compass page that shows the device heading and a one-shot location fix from the AMap location
 * client. Each azimuth that CompassHelper reports is posted to the UI thread and drawn with an
 * eight-point bearing label. Location runs as a chain: onResume checks the runtime permission
 * (asking at most once per 24 hours), then the GPS state, then startLocation, and request code
 * 2002 brings the GPS settings result back into that chain. A valid fix writes hemisphere-prefixed
 * coordinates and sets a location_permission flag through PrefUtils.
 */
package com.dalterio.frag;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.haobodaohang.ditu.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalterio.base.BaseFragment;
import com.dalterio.databinding.FragmentCompassBinding;
import com.dalterio.location.CompassHelper;
import com.dalterio.location.GpsUtils;
import com.dalterio.location.NumberFormatUtils;
import com.dalterio.location.PrefUtils;
import com.dalterio.location.ScreenUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Shows compass heading and a location fix. The sensor runs only while the fragment is resumed.
 */
public class CompassFragment extends BaseFragment<FragmentCompassBinding> {
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private AMapLocationClient locationClient;
    /**
     * Last drawn azimuth. A value of 0 also means nothing has been drawn yet, so updateDirection
     * never skips while it is 0.
     */
    private float degree;
    private CompassHelper orientationSensor;
    private AMapLocationClientOption locationOption = null;
    /**
     * False until the first denial, so the jump to app settings can happen only from a later
     * denial onward.
     */
    private boolean permissionRequested = false;
    /**
     * Kept as a single field so that every client built by startLocation gets the same listener.
     */
    private AMapLocationListener locationListener = this::onLocationReceived;

    /**
     * Next step once the permission is held: with GPS already on, it goes straight to
     * startLocation.
     */
    private void checkGpsEnabled() {
        // When GPS is off, the user is offered the location settings screen. Its result returns
        // under 2002, and cancelling leaves location off.
        if (!GpsUtils.isGpsEnabled(requireActivity())) {
            showAlertDialog("提示", "您的GPS未打开，不能进行定位，请打开GPS",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivityForResult(
                                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                    2002);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        } else {
            startLocation();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_compass;
    }

    /**
     * Shows an explanation dialog first; only its positive button starts the system request
     * through RxPermissions, and the subscription is handed to addDisposable.
     */
    public void requestLocationPermission() {
        showAlertDialog("权限申请", "感谢使用，为了您更好的使用体验，请授予应用获取位置的权限，否则您可能无法正常使用，谢谢您的支持。"
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Disposable disposable = new RxPermissions(CompassFragment.this)
                                .request(LOCATION_PERMISSIONS)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean isOk) {
                                        if (isOk) {
                                            checkGpsEnabled();
                                        } else {
                                            // On the first denial only the flag is set. On a later
                                            // denial where the system no longer shows a rationale
                                            // for coarse location, as after the user chose not to
                                            // be asked again, the app details screen opens
                                            // instead.
                                            if (permissionRequested && !ActivityCompat
                                                    .shouldShowRequestPermissionRationale(requireActivity(),
                                                            Manifest.permission.ACCESS_COARSE_LOCATION)) {//不询问
                                                openAppSettings(requireActivity());
                                            }
                                            permissionRequested = true;
                                        }
                                    }
                                });
                        addDisposable(disposable);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

    }

    /**
     * Opens this app's details page in system settings; if starting it throws, a toast is shown
     * instead.
     */
    public void openAppSettings(final Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            requireActivity().startActivity(intent);
        } catch (Exception ee) {
            Toast.makeText(requireActivity(), "请前往系统设置页开启存储权限！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initView() {
        // Pads the top layout by the status bar height so its content sits below the status bar.
        viewBinding.topLayout.setPadding(0, ScreenUtils.getStatusBarHeight(requireActivity()), 0, 0);
        viewBinding.tvLock.setOnClickListener(v -> toggleLock(v));
        // Only builds the helper and its listener; resumeCompass is what starts it.
        startCompass();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the settings screen closes, GPS on starts location, and GPS still off shows the
        // prompt again, which can repeat until the user cancels.
        if (requestCode == 2002) {
            if (GpsUtils.isGpsEnabled(requireActivity())) {
                startLocation();
            } else {
                checkGpsEnabled();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client exists only after startLocation has run.
        if (locationClient != null) {
            locationClient.onDestroy();// 销毁定位客户端
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped on every pause, also when the pager has hidden this page meanwhile; onResume
        // starts it again.
        pauseCompass();
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCompass();
        // An existing stopped client is simply restarted. Otherwise, also when a client is already
        // running, API 23 and up go through the permission check, and older versions, which have
        // no runtime permissions, go straight to the GPS check.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.startLocation();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissionsIfNeeded();
        } else {
            checkGpsEnabled();
        }
    }

    private void startCompass() {
        orientationSensor = new CompassHelper(requireActivity());
        orientationSensor.setAzimuthListener(createSensorListener());
    }

    private void resumeCompass() {
        if (null != orientationSensor) orientationSensor.start();
    }

    private void pauseCompass() {
        if (null != orientationSensor) orientationSensor.stop();
    }

    private void toggleLock(final View v) {
        // Flips the view's lock flag, then colors the label red while locked and white otherwise.
        viewBinding.compassView.setLock(!viewBinding.compassView.isLock());
        viewBinding.tvLock.setTextColor(viewBinding.compassView.isLock() ? Color.RED : getResources().getColor(R.color
                .white));
    }

    private void requestPermissionsIfNeeded() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
        ) {
            startLocation();
        } else {
            // The time is saved when the dialog is shown, before any answer, so both a denial and
            // a dismissed dialog wait 86,400,000 ms (24 hours): a prompt shown at time T
            // suppresses every resume until T plus 24 hours.
            long com_permissionTime = (Long) PrefUtils.get("com_permissionTime", 0L);
            // ask again at most once a day
            if (System.currentTimeMillis() - com_permissionTime > 86400000L) {
                requestLocationPermission();
                PrefUtils.put("com_permissionTime", System.currentTimeMillis());
            }
        }
    }

    private CompassHelper.AzimuthListener createSensorListener() {
        return this::onCompassChanged;
    }

    private void onCompassChanged(float degree) {
        // Posted with runOnUiThread because views may only be changed on the main thread.
        requireActivity().runOnUiThread(() -> updateDegree(degree));
    }

    private void updateDegree(float degree) {
        updateDirection(degree);
    }

    private void onLocationReceived(AMapLocation location) {
        // Error code 0 marks a successful fix; a failed fix is ignored and the display keeps its
        // last values.
        if (location != null && location.getErrorCode() == 0) {
            updateLocationText(location);
        }
    }

    /**
     * 默认的定位参数
     */
    public void startLocation() {
        try {
            // A client started before (e.g. back from the GPS settings) is released, not left running.
            if (locationClient != null) locationClient.onDestroy();
            locationClient = new AMapLocationClient(requireActivity());
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One-shot mode delivers a single fix; updateLocationText also stops the client after
            // a valid one.
            locationOption.setOnceLocation(true);
            //设置是否使用传感器  陀螺仪
            locationOption.setSensorEnable(true);
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDirection(float degree) {
        // Skips redraws for changes that round to zero once a heading has been drawn: with 45.3
        // drawn, a new 45.6 gives a gap of -0.3, which rounds to 0 and returns, while 46.0 gives
        // -0.7, which rounds to -1 and redraws.
        if (this.degree != 0 && Math.abs(Math.round(this.degree - degree)) == 0) {
            return;
        }
        this.degree = degree;
        viewBinding.compassView.setDegree(this.degree);
        double azimuth = degree;
        String bearingText = null;
        // Eight 45-degree sectors centered on the compass points, each boundary belonging to the
        // lower sector: 22.5 gives N, 67.5 gives NE, 30 gives NE, 350 gives N. Negative values and
        // anything from 337.5 up also give N.
        if ((22.5 >= azimuth) || (azimuth >= 337.5)) {
            bearingText = "N";
        } else if ((22.5 < azimuth) && (azimuth <= 67.5)) {
            bearingText = "NE";
        } else if ((67.5 < azimuth) && (azimuth <= 112.5)) {
            bearingText = "E";
        } else if ((112.5 < azimuth) && (azimuth <= 157.5)) {
            bearingText = "SE";
        } else if ((157.5 < azimuth) && (azimuth <= 202.5)) {
            bearingText = "S";
        } else if ((202.5 < azimuth) && (azimuth <= 247.5)) {
            bearingText = "SW";
        } else if ((247.5 < azimuth) && (azimuth <= 292.5)) {
            bearingText = "W";
        } else if ((292.5 < azimuth) && (azimuth <= 337.5)) {
            bearingText = "NW";
        }
        // The label uses the rounded degree, so 44.6 shows as 45°NE.
        viewBinding.tvDegree.setText(Math.round(degree) + "°" + bearingText);
    }

    private void updateLocationText(AMapLocation location) {
        if (location == null)
            return;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // Coordinates equal to zero or Double.MIN_VALUE count as no fix and set
        // location_permission to false; a real fix sets it to true and stops the client.
        if (latitude != 0 && longitude != 0 && latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
            PrefUtils.put("location_permission", true);
            String lat = NumberFormatUtils.formatCoordinate(latitude);
            String lng = NumberFormatUtils.formatCoordinate(longitude);
            viewBinding.tvLatitude.setText(latitudeHemisphere(latitude) + lat);
            viewBinding.tvLongitude.setText(longitudeHemisphere(longitude) + lng);
            locationClient.stopLocation();
        } else {
            PrefUtils.put("location_permission", false);
        }
    }

    /**
     * Exactly 0.0 gets no prefix; a positive value takes the north label and a negative one the
     * south label.
     */
    private String latitudeHemisphere(double latitude) {
        if (latitude > 0.0) {
            return "北纬 ";
        } else if (latitude < 0.0) {
            return "南纬 ";
        } else {
            return "";
        }
    }

    /**
     * Same scheme for longitude: positive is east, negative west, and exactly 0.0 gets an empty
     * prefix.
     */
    private String longitudeHemisphere(double longitude) {
        if (longitude > 0.0) {
            return "东经 ";
        } else if (longitude < 0.0) {
            return "西经 ";
        } else {
            return "";
        }
    }
}
