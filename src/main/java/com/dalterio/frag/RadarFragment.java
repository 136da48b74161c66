/*
 * Drives a satellite radar screen. An AMap location client fetches one high-accuracy fix, whose
 * coordinates fill the latitude and longitude texts. The compass helper supplies azimuths that
 * rotate the radar view and set the heading text. A LocationManager status listener refreshes the
 * satellite list drawn on the radar and the used/total count. On API 24 and up the GnssStatus
 * callback gives per-satellite constellation data, while older releases use the GpsStatus listener
 * with only elevation and azimuth. startLocation must run before GPS status registration can
 * happen, because it assigns locationManager; sensors start and stop with resume, pause and
 * visibility changes.
 */
package com.dalterio.frag;

import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.haobodaohang.ditu.R;
import com.dalterio.base.BaseFragment;
import com.dalterio.databinding.FragmentRadarBinding;
import com.dalterio.dialog.MessageDialog;
import com.dalterio.location.CompassHelper;
import com.dalterio.location.GpsUtils;
import com.dalterio.location.NumberFormatUtils;
import com.dalterio.location.PermissionUtils;
import com.dalterio.model.SatelliteInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RadarFragment extends BaseFragment<FragmentRadarBinding> {

    /**
     * Assigned in startLocation and null until then, which makes GPS status registration and
     * removal return without doing anything.
     */
    private LocationManager locationManager;
    private AMapLocationClient locationClient;
    private CompassHelper compassHelper;
    /**
     * Last azimuth drawn; updateDirection compares the next value against it to skip redraws, and
     * 0 means nothing has been drawn yet.
     */
    private float lastAzimuth;
    /**
     * Written by whichever satellite collector ran last and shown with usedSatelliteCount as
     * used/total in tvSatelliteCount.
     */
    private int satelliteCount;
    private int usedSatelliteCount;
    private AMapLocationClientOption clientOption = null;
    /**
     * Kept so onActivityResult can continue the permission request after the user comes back from
     * the location settings screen.
     */
    private PermissionUtils.PermissionCallback pendingCallback;
    /**
     * Latest satellite snapshot; each collector clears it before refilling, and updateDirection
     * passes it to the radar view on every redraw.
     */
    private List<SatelliteInfo> satellites = new ArrayList<>();
    private AMapLocationListener locationListener = location -> handleLocation(location);

    /**
     * Called once from initView; until it has run, setUserVisibleHint returns early and
     * startSensors and stopSensors skip the compass.
     */
    private void startCompass() {
        compassHelper = new CompassHelper(requireActivity());
        compassHelper.setAzimuthListener(createCompassListener());
    }

    private CompassHelper.AzimuthListener createCompassListener() {
        return azimuth -> onAzimuthChanged(azimuth);
    }

    /**
     * Posted to the UI thread so the view updates in updateDirection run there, whatever thread
     * the helper calls back on.
     */
    private void onAzimuthChanged(float azimuth) {
        requireActivity().runOnUiThread(() -> applyAzimuth(azimuth));
    }

    private void applyAzimuth(float azimuth) {
        updateDirection(azimuth);
    }

    private void onLocateClick(View view) {
        getLocation(new PermissionUtils.LocationResultCallback());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_radar;
    }

    /**
     * 获取位置信息
     */
    private void getLocation(PermissionUtils.PermissionCallback callback) {
        // Stored before the GPS check so the settings round trip can reuse it; if the dialog is
        // cancelled the callback is never called.
        pendingCallback = callback;
        if (!GpsUtils.isGpsEnabled(requireActivity())) {
            MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(requireActivity(),
                    "提示", "您的GPS未打开，某些功能不能使用，请打开GPS",
                    getResources().getString(R.string.Oppo));
            builder.setNegativeText("取消");
            builder.setClickListener(new MessageDialog.DialogClickListener() {
                @Override
                public void onConfirm() {
                    // Request code 9000 is matched in onActivityResult, which checks GPS again
                    // when the user returns.
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                            9000);
                }

                @Override
                public void onCancel() {

                }
            });
            builder.setCancelable(false);
            builder.show();
        } else {
            requestLocationPermission(callback);
        }
    }

    /**
     * 发起位置权限申请
     */
    private void requestLocationPermission(PermissionUtils.PermissionCallback callback) {
        PermissionUtils.requestPermissions(this, PermissionUtils.getRequestCode(), PermissionUtils.LOCATION_PERMISSIONS,
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Location starts before the caller hears of the grant, so locationManager
                        // is already set when the caller's onGranted runs.
                        startLocation();
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied() {
                        callback.onDenied();
                    }
                });
    }

    /**
     * 高德地图产生位置信息回调
     *
     * @param location
     */
    private void handleLocation(AMapLocation location) {
        // Only fixes with error code 0 are shown; null or failed results leave the displayed
        // coordinates as they were.
        if (location != null && location.getErrorCode() == 0) {
            showLocation(location);
        }
    }

    /**
     * GPS状态变化的时候会被调用
     *
     * @param event
     */
    private void handleGpsStatus(int event) {
        // Both location permissions are checked first because getGpsStatus needs them; without
        // them the count text is left unchanged.
        if (PermissionUtils.isGranted(requireActivity(), "android.permission.ACCESS_COARSE_LOCATION")
                && PermissionUtils.isGranted(requireActivity(), "android.permission.ACCESS_FINE_LOCATION")) {
            LocationManager manager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
            // Passing null makes getGpsStatus return a new GpsStatus object filled with the
            // current state.
            GpsStatus status = manager.getGpsStatus(null);
            manager.getProviders(true);
            collectGpsSatellites(event, status);
            viewBinding.tvSatelliteCount.setText(usedSatelliteCount + "/" + satelliteCount);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void collectGnssSatellites(GnssStatus status, int satelliteCount) {
        // Counts and list are reset on each callback, so they describe only the latest status. For
        // example, 12 satellites with 7 used in the fix show 7/12.
        this.satelliteCount = satelliteCount;
        usedSatelliteCount = 0;
        satellites.clear();
        if (satelliteCount > 0) {
            /**
             * 遍历得到每颗卫星的信息
             */
            for (int i = 0; i < satelliteCount; i++) {
                if (status.usedInFix(i)) {
                    usedSatelliteCount++;
                }
                // Index i addresses the same satellite in every getter of the status, so each
                // SatelliteInfo gathers one satellite's id, constellation, position, signal
                // strength and data flags.
                satellites.add(new SatelliteInfo(
                        status.getSvid(i),
                        status.getConstellationType(i),
                        status.getElevationDegrees(i),
                        status.getAzimuthDegrees(i),
                        status.getCn0DbHz(i),
                        status.hasAlmanacData(i),
                        status.hasEphemerisData(i),
                        status.usedInFix(i)));
            }
        }
    }

    /**
     * 注册GPS状态监听器
     */
    private void registerGpsListener() {
        // GnssStatus exists from API 24; older releases only have the GpsStatus listener, which
        // carries no constellation type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.registerGnssStatusCallback(gnssStatusCallback);
        } else {
            locationManager.addGpsStatusListener(gpsStatusListener);
        }
    }

    private void scheduleGpsRegistration() {
        // Null until startLocation runs; startLocation calls this again once the manager exists,
        // so registration is not lost.
        if (locationManager == null) {
            return;
        }
        PermissionUtils.runWhenReady(() -> registerGpsListener());
    }

    /**
     * 启动方向传感器和GPS状态  监听
     */
    private void startSensors() {
        if (compassHelper != null) {
            compassHelper.start();
        }
        scheduleGpsRegistration();
    }

    /**
     * 更新雷达视图和方向文字
     *
     * @param direction 方向
     */
    private void updateDirection(float direction) {
        // Skips the redraw when the new azimuth rounds to the same degree as the last one. With
        // last 120.3 and new 120.6, round(-0.3) = 0 and nothing changes; with new 121.2,
        // round(-0.9) = -1 and the view redraws. While lastAzimuth is exactly 0, every value
        // redraws.
        if (lastAzimuth != 0 && Math.abs(Math.round(lastAzimuth - direction)) == 0) {
            return;
        }
        lastAzimuth = direction;
        /*更新雷达View */
        viewBinding.radarView.updateRadar(direction, satellites);
        String bearingText = null;
        // Eight 45° sectors centred on the compass points, with north wrapping around 0: up to
        // 22.5 and from 337.5. For example, 100 falls in (67.5, 112.5] and the text reads "100°E".
        if (22.5 >= direction || direction >= 337.5) {
            bearingText = "N";
        } else if (22.5 < direction && direction <= 67.5) {
            bearingText = "NE";
        } else if (67.5 < direction && direction <= 112.5) {
            bearingText = "E";
        } else if (112.5 < direction && direction <= 157.5) {
            bearingText = "SE";
        } else if (157.5 < direction && direction <= 202.5) {
            bearingText = "S";
        } else if (202.5 < direction && direction <= 247.5) {
            bearingText = "SW";
        } else if (247.5 < direction && direction <= 292.5) {
            bearingText = "W";
        } else if (292.5 < direction && direction <= 337.5) {
            bearingText = "NW";
        }
        viewBinding.tvDirection.setText(Math.round(direction) + "°" + bearingText);
    }

    /**
     * 展示位置信息
     *
     * @param location
     */

    private void showLocation(AMapLocation location) {
        if (location == null) {
            return;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // A latitude or longitude of 0 or Double.MIN_VALUE is treated as no fix; only a real pair
        // updates the texts and hides the locate button.
        if (latitude != 0 && longitude != 0
                && latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
            String latString = NumberFormatUtils.formatCoordinate(latitude);
            String lngString = NumberFormatUtils.formatCoordinate(longitude);
            viewBinding.tvLatitude.setText(latString);
            viewBinding.tvLongitude.setText(lngString);
            viewBinding.btnLocate.setVisibility(View.GONE);
        }
    }

    /**
     * 注销GPS状态监听
     */
    private void unregisterSatelliteListener() {

        // Mirrors registerGpsListener by API level and removes the same final listener instance
        // that was added.
        if (locationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
        } else {
            locationManager.removeGpsStatusListener(gpsStatusListener);
        }
    }

    /**
     * 注销所有传感器监听
     */
    private void stopSensors() {
        if (compassHelper != null) {
            compassHelper.stop();
        }
        unregisterSatelliteListener();
    }

    /**
     * Held as a final field so that registration and removal pass the same instance.
     */
    private final GpsStatus.Listener gpsStatusListener = event -> handleGpsStatus(event);

    @RequiresApi(api = Build.VERSION_CODES.N)
    private final GnssStatus.Callback gnssStatusCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            // The local count shadows the field, so the text reads the field through
            // RadarFragment.this, after collectGnssSatellites has copied the count into it.
            int satelliteCount = status.getSatelliteCount();
            collectGnssSatellites(status, satelliteCount);
            viewBinding.tvSatelliteCount.setText(usedSatelliteCount + "/" + RadarFragment.this.satelliteCount);
        }
    };

    private void collectGpsSatellites(int event, GpsStatus status) {
        // Other GpsStatus events, such as start, stop or first fix, leave the list and counts
        // untouched.
        if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            // 获取卫星颗数的默认最大值
            int maxSatellites = status.getMaxSatellites();
            // 创建一个迭代器保存所有卫星
            Iterator<GpsSatellite> iters = status.getSatellites().iterator();
            satellites.clear();
            satelliteCount = 0;
            usedSatelliteCount = 0;
            // Stops when the iterator runs out or when the count passes getMaxSatellites.
            for (int count = 0; iters.hasNext() && count <= maxSatellites; count++) {
                GpsSatellite s = iters.next();
                // 用于确定卫星是否用于定位
                if (s.usedInFix()) {
                    usedSatelliteCount++;
                }
                satelliteCount++;
                // The legacy API gives no constellation, so only elevation and azimuth are stored;
                // initView hides the satellite-type layout on these releases to match.
                satellites.add(new SatelliteInfo(s.getElevation(), s.getAzimuth()));
            }
        }
    }

    /* 启动定位 */
    public void startLocation() {
        try {
            // A client started before (e.g. at initView) is released, not left running.
            if (locationClient != null) locationClient.onDestroy();
            locationClient = new AMapLocationClient(requireActivity());
            // Configures a single high-accuracy fix with sensor use; the listener sends the result
            // to handleLocation.
            clientOption = new AMapLocationClientOption();
            locationClient.setLocationListener(locationListener);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置单次定位
            clientOption.setOnceLocation(true);
            // 设置是否使用传感器
            clientOption.setSensorEnable(true);
            locationClient.setLocationOption(clientOption);
            // 启动定位
            locationClient.startLocation();
        } catch (Exception e) {
            // Any failure while building or starting the client is printed and swallowed; the
            // LocationManager below is fetched either way.
            e.printStackTrace();
        }

        //获取地理位置管理器
        locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);

        scheduleGpsRegistration();
    }


    @Override
    public void initView() {
        // Location start goes through PermissionUtils.runWhenReady, but the compass is created at
        // once, so the resume and visibility callbacks can use it.
        PermissionUtils.runWhenReady(() -> startLocation());
        startCompass();
        viewBinding.btnLocate.setOnClickListener(view -> onLocateClick(view));
        // The satellite-type legend and the radar's type display are enabled only where the
        // GnssStatus path supplies constellations.
        viewBinding.layoutSatelliteType.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                View.VISIBLE : View.GONE);
        viewBinding.radarView.setHaveSatelliteType(Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.N);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from settings the GPS state is checked again, so a user who left it off gets
        // no permission request and the stored callback is not called.
        if (requestCode == 9000) {
            if (GpsUtils.isGpsEnabled(requireActivity())) {
                requestLocationPermission(pendingCallback);
            }
        } else if (requestCode == 9001) {
            if (PermissionUtils.hasPermissions(requireActivity(), PermissionUtils.LOCATION_PERMISSIONS)) {
                startLocation();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Releases the AMap client; the sensors are stopped separately in onPause.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Gated on the visibility hint so a fragment that is not shown to the user keeps the
        // compass and GPS listener off.
        if (getUserVisibleHint()) {
            stopSensors();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            startSensors();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints can arrive before initView; a null compassHelper means the view is not set up yet,
        // so nothing starts.
        if (compassHelper == null) {
            return;
        }
        if (isVisibleToUser) {
            startSensors();
        } else {
            stopSensors();
        }
    }
}
