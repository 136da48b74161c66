/*
 * Lets the user measure a plot on an AMap map by tapping points. Each tap drops a marker, appends
 * the point to latLngs and redraws the polygon, then shows its perimeter in meters and kilometers
 * and its area in m² or km² plus mu. The my-location layer centers the camera once on the first
 * fix, and after that the camera stays wherever the user moves it. Clear removes the polygon,
 * points and markers and resets both labels. The MapView is driven from the activity lifecycle
 * callbacks, and an ad is shown into adContainer on each resume.
 */
package com.dalterio.activity;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.haobodaohang.ditu.R;
import com.yingyongduoduo.ad.config.AdConfig;
import com.dalterio.base.BaseActivity;
import com.dalterio.databinding.ActivityAreaBinding;
import com.dalterio.location.LocaleUtils;
import com.dalterio.location.NumberFormatUtils;
import com.dalterio.location.PermissionUtils;
import com.dalterio.sensor.OrientationSensor;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseActivity<ActivityAreaBinding> implements AMap.OnMapClickListener, OrientationSensor.OnOrientationChangeListener {
    /**
     * The polygon currently drawn, replaced on every tap and removed by clear.
     */
    private Polygon polygon;
    private OrientationSensor myOrientationListener;
    private AMap aMap = null;
    private static final String[] PERMISSIONS_LOCATION = {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
    };

    /**
     * Vertices in tap order. Both the polygon edges and the perimeter sum follow this order, so
     * reordering it changes the shape.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Markers are separate overlays from the polygon, so they are kept here for clear to remove
     * one by one.
     */
    private List<Marker> markerList = new ArrayList<>();


    AMap.OnMyLocationChangeListener mAMapLocationListener = location -> onMyLocationChanged(location);

    @Override
    protected int layoutId() {
        return R.layout.activity_area;
    }

    private void drawArea(){

        PolygonOptions options = new PolygonOptions();
        options.addAll(latLngs);
        options.strokeWidth(4)
                .strokeColor(Color.argb(255, 3, 169, 244))
                .fillColor(Color.argb(35, 3, 169, 244));
        polygon = aMap.addPolygon(options);
        double perimeterMeter = getPerimeterMeter();
        //地形的面积为( 单位: 平方米 )
        float area = AMapUtils.calculateArea(latLngs);

        // Both figures come from one value: a 1234.5 m perimeter is formatted as 1234.5 with the m
        // suffix and as 1.2345 with the km suffix, each with precision 1.
        String perimeterStr = ( LocaleUtils.isChinese()?"周长：":"C：") + NumberFormatUtils.formatDecimal(perimeterMeter ,1) + "m    "+ NumberFormatUtils.formatDecimal(perimeterMeter/1000.0,1) + "km";
        viewBinding.tvPerimeter.setText(perimeterStr);
        // Switches to km² only when the area is above one million square meters. For example,
        // 2,500,000 m² becomes 2.5 with km², while exactly 1,000,000 m² stays in m².
        String areaMeter = (area / 1000000 > 1 ? NumberFormatUtils.formatDecimal(area / 1E06, 2) + "km²" : NumberFormatUtils.formatDecimal(area, 2) + "m²");
        // Multiplying square meters by 0.0015 gives mu, so 1000 m² shows 1.5. The locale picks
        // between the Chinese label and the short English prefix.
        String areaMeterStr = LocaleUtils.isChinese()
                ? "面积：" + areaMeter + "  " + NumberFormatUtils.formatDecimal(area * 0.0015, 2) + "亩"
                : "S：" + areaMeter + "  " + NumberFormatUtils.formatDecimal(area * 0.0015, 2) + "Mu";
        viewBinding.tvArea.setText(areaMeterStr);



    }

    private void drawMarker(LatLng latLng){
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.area_dot_icon));
        options.position(latLng);
        options.setInfoWindowOffset(0,20);
        Marker marker = aMap.addMarker(options);
        markerList.add(marker);
    }


    @Override
    public void initView() {
        viewBinding.ivBack.setOnClickListener(view -> onBackClick(view));
        // INVISIBLE keeps the tip bar's space in the layout. Its text is replaced only when
        // AdConfig returns a non-empty string, and otherwise the layout's own text stays.
        viewBinding.tipLayout.setVisibility(AdConfig.isShowTip() ? View.VISIBLE : View.INVISIBLE);
        if(!TextUtils.isEmpty(AdConfig.getTipText(this))){
            viewBinding.tvTip.setText(AdConfig.getTipText(this));
        }
        // Created here, but the sensor is only started in onResume and stopped in onPause.
        myOrientationListener = new OrientationSensor(this);
        myOrientationListener.setOnOrientationListener(this);

        viewBinding.ivLocation.setOnClickListener(view -> onLocateClick(view));
        viewBinding.ivZoomIn.setOnClickListener(view -> onZoomInClick(view));
        viewBinding.ivZoomOut.setOnClickListener(view -> onZoomOutClick(view));
        viewBinding.ivClear.setOnClickListener(view -> onClearClick(view));

    }

    private void initMap(Bundle savedInstanceState){
        // The MapView must get onCreate with the saved state before getMap is used.
        viewBinding.mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = viewBinding.mapView.getMap();
        }
        aMap.setMyLocationEnabled(true);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setLogoPosition(2);

        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 设置小蓝点的图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
        //连续定位、且将视角移动到地图中心点，定位点依照设备方向旋转，并且会跟随设备移动。（5秒1次)
        myLocationStyle.interval(5000);
        // Starts in LOCATION_TYPE_LOCATION_ROTATE, which recenters on each fix.
        // onMyLocationChanged checks for this type to tell that the first fix has not been handled
        // yet.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setOnMapClickListener(this);
        aMap.setOnMyLocationChangeListener(mAMapLocationListener);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMap(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewBinding.mapView.onDestroy();
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // Order matters: the marker is drawn, the old polygon removed and the point appended
        // before drawArea reads latLngs.
        drawMarker(latLng);
            // drawArea adds a new polygon on every tap, so the previous one is removed first.
            if(polygon != null){
                polygon.remove();
            }
            latLngs.add(latLng);
            drawArea();

    }

    /**
     * Sums the straight-line distances between consecutive vertices in tap order, and with three
     * or more the side from the last back to the first. Zero or one vertex gives 0.
     */
    private double getPerimeterMeter() {
        double totalDistance = 0;
        // With two points the loop adds the single segment and no closing side, so the perimeter
        // equals the line length. With three points, A-B plus B-C plus C-A is the full triangle.
        if (latLngs.size() <= 1) {
            return 0;
        }
        LatLng lastLatLng = null;
        for (int i = 0; i < latLngs.size(); i++) {
            if (lastLatLng == null) {
                lastLatLng = latLngs.get(i);
            } else {
                float distance = AMapUtils.calculateLineDistance(lastLatLng, latLngs.get(i));
                lastLatLng = latLngs.get(i);
                totalDistance += distance;
            }

        }
        if (latLngs.size() >= 3) {
            totalDistance += AMapUtils.calculateLineDistance(lastLatLng, latLngs.get(0));
        }

        return totalDistance;
    }

    /**
     * The labels are set to fixed zero strings instead of calling drawArea, because no polygon
     * should be drawn for an empty list.
     */
    private void onClearClick(View view) {
        if (polygon != null) {
            polygon.remove();
        }
        latLngs.clear();
        viewBinding.tvPerimeter.setText("0.0m      0.0km");
        viewBinding.tvArea.setText("0.00m²  0.00亩");

        for (Marker marker : markerList) {
            marker.remove();
        }
        markerList.clear();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onLocateClick(View view) {
        // A latitude or longitude of exactly 0 counts as no fix yet. Only a real fix moves the
        // camera there at zoom 15.
        if (aMap != null && aMap.getMyLocation() != null && aMap.getMyLocation().getLatitude() != 0 && aMap.getMyLocation().getLongitude() != 0) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()), 15));
        } else {
            // Without a fix, location permission is requested if PermissionUtils reports it is
            // needed. Otherwise a toast says no location has been obtained yet.
            if (PermissionUtils.needsLocationPermission()) {
                PermissionUtils.requestLocationPermission(this);
            } else {
                Toast.makeText(this, "还未获取到定位", Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void onZoomInClick(View view) {
        aMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    private void onZoomOutClick(View view) {
        aMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    private void onMyLocationChanged(Location location) {
        // Called on every fix, about every 5 s, but acts only while the style is still
        // LOCATION_ROTATE. The first fix switches the style to ROTATE_NO_CENTER, so later fixes
        // fail the check, and centers the camera once at zoom 15.
        if (location != null && viewBinding.mapView.getMap().getMyLocationStyle().getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) {
            MyLocationStyle style = new MyLocationStyle();
            style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker)).interval(5000);
            style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
            viewBinding.mapView.getMap().setMyLocationStyle(style);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
        }

    }





    @Override
    public void onOrientationChanged(float x) {


    }

    @Override
    protected void onPause() {
        super.onPause();

        // The my-location layer and the orientation sensor are both stopped while paused, and
        // onResume turns them back on.
        aMap.setMyLocationEnabled(false);
        myOrientationListener.stop();
        viewBinding.mapView.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.mapView.onResume();
        aMap.setMyLocationEnabled(true);
        myOrientationListener.start();
        adControl.showAd(viewBinding.adContainer,this);
    }

    @Override
    protected void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);

        // Forwards outState so the MapView can save its own state alongside the activity's.
        viewBinding.mapView.onSaveInstanceState(outState);

    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
