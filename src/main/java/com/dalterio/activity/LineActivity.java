/*
 * Lets the user measure on an AMap map, either a path length (line mode) or an enclosed region's
 * perimeter and area (area mode), by tapping points. Map taps go to onMapClick, which calls
 * lineProcess or areaProcess depending on isLineRanging. Both modes share markerList, and the
 * result text views are refreshed after each change. Undo removes only the newest point in either
 * mode, and switching mode runs resetLineData, which wipes every point. Map listeners are attached
 * only in onMapLoaded, so taps before the map finishes loading are not measured.
 */
package com.dalterio.activity;

import android.Manifest;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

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
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.haobodaohang.ditu.R;
import com.yingyongduoduo.ad.config.AdConfig;
import com.dalterio.base.BaseActivity;
import com.dalterio.databinding.ActivityLineBinding;
import com.dalterio.location.LocaleUtils;
import com.dalterio.location.NumberFormatUtils;
import com.dalterio.location.PermissionUtils;
import com.dalterio.sensor.OrientationSensor;

import java.util.ArrayList;
import java.util.List;

public class LineActivity extends BaseActivity<ActivityLineBinding> implements AMap.OnMapClickListener, AMap.OnMapLoadedListener, OrientationSensor.OnOrientationChangeListener {

    /**
     * Taken from the MapView in onCreate; all drawing and camera calls go through it.
     */
    private AMap aMap = null;
    /**
     * Area-mode vertices in tap order; drawArea builds the polygon and its figures from this list.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Markers for the current points in either mode, in tap order; undo always takes the tail.
     */
    private List<Marker> markerList = new ArrayList();
    /**
     * In line mode, each tap adds one polyline, so this list stays the same length as markerList;
     * undo removes one from each.
     */
    private List<Polyline> polylines = new ArrayList();
    /**
     * Position of the line-mode marker whose info window shows the running total;
     * initInfoWindowView shows a window only for this position.
     */
    private LatLng lastLatLng;
    /**
     * Running path length in metres, the sum of straight segments between consecutive line-mode
     * markers.
     */
    private double mTotal = 0; // 距离
    private boolean isLineRanging = true; // 单测量或区域测量
    /**
     * Rebuilt on every area change; the old one must be removed first or stale shapes stay on the
     * map.
     */
    private Polygon polygon;
    private OrientationSensor myOrientationListener;

    private static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Tapping an info window undoes the newest line point, whichever marker's window was tapped.
     */
    AMap.OnInfoWindowClickListener listener = marker -> removeLastPoint(marker);

    /**
     * Takes the tail marker as the point being undone and subtracts the segment from the new tail
     * back to it. Example: markers at 0, 300 and 500 m along a straight line give a total of 500;
     * undo leaves 500 − 200 = 300. Any exception is only printed, which leaves the state as far as
     * it got.
     */
    private void removeLastPoint(Marker marker) {
        try {
            Marker removedMarker = markerList.remove(markerList.size() - 1);
            LatLng removedLatLng = removedMarker.getPosition();
            marker.destroy();
            removedMarker.hideInfoWindow();
            removedMarker.remove();

            // 删除线是添加路径的逆向
            if (polylines.size() != 0) {
                // 删除最后一条线段
                Polyline polyline = polylines.get(polylines.size() - 1);
                polyline.remove();
                polylines.remove(polyline);
            }
            // 设置前一个标记物的 显示
            if (markerList.size() != 0) {
                // 获取最后一个-1 的标记，刷新它的信息显示框
                Marker lastMarker = markerList.get(markerList.size() - 1);
                // 设置当前标记
                lastLatLng = lastMarker.getPosition();

                // 只有一个 或没有 就不去做逆向计算
                if (markerList.size() > 1) {
                    // 减去被删除点与当前最后一点之间的距离
                    double cu = AMapUtils.calculateLineDistance(removedLatLng, lastMarker.getPosition());
                    // This is only reached when at least two markers remain, so the remaining path
                    // still has segments and a plain subtraction keeps the total right.
                    mTotal -= cu;
                } else {
                    // A single remaining point has no length, so the total is set to zero instead
                    // of subtracting, which avoids drift from rounding.
                    mTotal = 0;
                }
                // Shown after the total is updated, so the window reads the new total.
                lastMarker.showInfoWindow();
            } else {
                mTotal = 0;
            }
            // With zero or one marker the label is forced to "0.0m"; otherwise it shows the
            // formatted total.
            viewBinding.tvDistance.setText(markerList.size() <= 1 ? "0.0m" : formatRangingDistance(mTotal));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    AMap.OnMyLocationChangeListener mAMapLocationListener = location -> moveToMyLocation(location);
    private boolean isFirst = true;

    /**
     * The first fix always centres the map at zoom 15. Later fixes recentre only in the
     * rotate-follow type; with the style set in initMap that type does not match, so only the
     * first fix moves the camera.
     */
    private void moveToMyLocation(Location location) {
        // 首次刷新
        if (isFirst) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
            isFirst = false;
            return;
        }
        if (location != null  //是否为空
                && viewBinding.mapView.getMap().getMyLocationStyle().getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE  //是否罗盘模式  这里是4
                && location.getLongitude() != 0  //经情纬度是否为0
                && location.getLatitude() != 0) {  //经情纬度是否为0
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));

        }
    }

    @Override
    public void initView() {
        viewBinding.btnBack.setOnClickListener(v -> onBackClick(v));

        viewBinding.layoutNotice.setVisibility(AdConfig.isNoticeVisible() ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(AdConfig.getNoticeText(this))) viewBinding.tvNotice.setText(AdConfig.getNoticeText(this));

        myOrientationListener = new OrientationSensor(this);
        myOrientationListener.setOnOrientationListener(this);

        // 设置默认模式
        setLineOrArea();
        viewBinding.tvModeArea.setOnClickListener(v -> onAreaModeClick(v));
        viewBinding.tvModeLine.setOnClickListener(v -> onLineModeClick(v));

        viewBinding.layoutNotice.setVisibility(AdConfig.isNoticeVisible() ? View.VISIBLE : View.INVISIBLE);
        viewBinding.tvNotice.setText(AdConfig.getNoticeText(this));
        viewBinding.btnLocation.setOnClickListener(v -> onLocateClick(v));
        viewBinding.btnZoomIn.setOnClickListener(v -> onZoomInClick(v));
        viewBinding.btnZoomOut.setOnClickListener(v -> onZoomOutClick(v));
        viewBinding.btnClear.setOnClickListener(v -> onClearClick(v));
        viewBinding.btnUndo.setOnClickListener(v -> onUndoClick(v));
    }

    /**
     * Undo goes to the handler for the current mode, because the two modes keep different state
     * (polylines and a total versus latLngs and a polygon).
     */
    private void onUndoClick(View v) {
        if (isLineRanging)
            deleteRangingPoi();
        else deleteAreaPoi();
    }

    private void onLineModeClick(View v) {
        isLineRanging = true;
        setLineOrArea();
    }

    private void onAreaModeClick(View v) {
        isLineRanging = false;
        setLineOrArea();
    }


    private void onClearClick(View v) {
        resetLineData();
    }

    private void onZoomOutClick(View v) {
        aMap.animateCamera(CameraUpdateFactory.zoomOut());
    }

    private void onZoomInClick(View v) {
        aMap.animateCamera(CameraUpdateFactory.zoomIn());
    }

    /**
     * Centres on the map's own location fix only if a non-zero fix exists; otherwise it asks for
     * location permission if that is still needed, or shows a toast saying no location has been
     * obtained yet.
     */
    private void onLocateClick(View v) {
        if (aMap != null &&
                aMap.getMyLocation() != null &&
                aMap.getMyLocation().getLatitude() != 0 &&
                aMap.getMyLocation().getLongitude() != 0) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMap.getMyLocation().getLatitude(), aMap.getMyLocation().getLongitude()), 15));
        } else {
            if (PermissionUtils.needsLocationPermission())
                PermissionUtils.requestLocationPermission(this);
            else
                Toast.makeText(this, "还未获取到定位", Toast.LENGTH_SHORT).show();
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * 重置测量数据
     */
    private void resetLineData() {
        // Clears every point from both modes: markers, polygon, vertices, polylines, total and all
        // result labels. setLineOrArea calls it on every mode switch.
        for (Marker marker : markerList) {
            marker.hideInfoWindow();
            marker.remove();
        }
        markerList.clear();
        markerList = new ArrayList<>();
        if (polygon != null) polygon.remove();
        latLngs.clear();
        latLngs = new ArrayList<>();

        viewBinding.tvPerimeter.setText("0.0m");
        viewBinding.tvPerimeterKm.setText("0.0km");
        viewBinding.tvAreaSize.setText("0.00m\u00B2");
        viewBinding.tvAreaMu.setText("0.00亩");

        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
        polylines = new ArrayList<>();

        lastLatLng = null;
        mTotal = 0;
        viewBinding.tvDistance.setText("0.0m");
    }

    /**
     * 初始化AMap
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView has to receive the activity's lifecycle calls, starting with onCreate and the
        // saved state, before getMap is used.
        viewBinding.mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = viewBinding.mapView.getMap();
        }
        // The other listeners and the location style wait for this callback; see onMapLoaded.
        aMap.setOnMapLoadedListener(this);

    }

    /**
     * 开发者必须重写如下几个方法，并调用其内部实现的同名方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewBinding.mapView.onDestroy();
    }

    /**
     * The same tap means "extend the path" or "add a polygon vertex", depending on the mode flag.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (isLineRanging)
            lineProcess(latLng);
        else
            areaProcess(latLng);
    }

    /**
     * 测区面积逻辑
     */
    private void areaProcess(LatLng latLng) {
        // 添加标记
        drawMarker(latLng);

        // 先移除上一次的多边形，每次点击都会重新渲染
        if (polygon != null)
            polygon.remove();

        // The vertex is appended after the old polygon is removed, so drawArea rebuilds the shape
        // from the full updated list.
        latLngs.add(latLng);

        // 渲染多边形和面积
        drawArea();
    }

    /**
     * 渲染测区
     */
    private void drawArea() {
        // Polygon and figures are rebuilt from scratch from latLngs, so the same method serves
        // both adding and undoing.
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(latLngs);
        polygonOptions.strokeWidth(4).strokeColor(Color.argb(255, 3, 169, 244)).fillColor(Color.argb(35, 3, 169, 244));
        polygon = aMap.addPolygon(polygonOptions);

        // The closed outline: for triangle A, B, C it gives AB + BC + CA.
        double perimeter = getPerimeterMeter();
        // [米]
        float square = AMapUtils.calculateArea(latLngs);
        // 周长
        String per = (LocaleUtils.isChinese() ? "" : "C：") + NumberFormatUtils.formatDecimal(perimeter, 1) + "m";
        // Both perimeter lines carry a "C：" prefix only when the locale is not Chinese, and the km
        // value is the metre value divided by 1000 to one decimal, e.g. 1234.5 m gives 1.2 km.
        String perimeterKm = (LocaleUtils.isChinese() ? "" : "C：") + NumberFormatUtils.formatDecimal(perimeter / 1000, 1) + "km";
        // 面积
        String sq = NumberFormatUtils.formatDecimal(square / 1000000f > 1 ? (square / 1E06) : square, 2) + (square / 1000000f > 1 ? "km²" : "m²");
        // The area switches to km² above 1,000,000 m² (e.g. 2,500,000 m² shows as 2.50km²); the
        // prefix "S：" is added only for non-Chinese locales.
        String pre_sq = LocaleUtils.isChinese() ? "" : "S：";
        // 0.0015 converts square metres to mu (about 666.67 m² per mu), e.g. 10,000 m² gives
        // 15.00.
        String areaMu = LocaleUtils.isChinese() ? (NumberFormatUtils.formatDecimal(0.0015 * square, 2) + "亩") : (NumberFormatUtils.formatDecimal(0.0015 * square, 2) + "Mu");

        viewBinding.tvPerimeter.setText(per);
        viewBinding.tvPerimeterKm.setText(perimeterKm);
        viewBinding.tvAreaSize.setText(pre_sq + sq);
        viewBinding.tvAreaMu.setText(areaMu);
    }

    /**
     * Area-mode markers get the plain dot icon and are tracked in markerList so undo and reset can
     * remove them.
     */
    private void drawMarker(LatLng latLng) {
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.area_dot_icon));
        options.position(latLng);
        options.setInfoWindowOffset(0, 20);
        Marker addMarker = aMap.addMarker(options);
        markerList.add(addMarker);
    }

    /**
     * 计算周长
     */
    private double getPerimeterMeter() {

        // 最少有两个
        if (latLngs.size() <= 1)
            return 0;

        // 添加连线
        LatLng lastLatLng = null;
        // Sums the open chain of consecutive segments. Example: with A, B only, the result is AB
        // with no return leg; with three or more points the closing edge is added after the loop.
        double total = 0;
        for (int i = 0; i < latLngs.size(); i++) {
            if (lastLatLng == null) {
                lastLatLng = latLngs.get(i);
                continue;
            } else {
                LatLng secLatLng = latLngs.get(i);
                // 计算出距离
                double cu = AMapUtils.calculateLineDistance(lastLatLng, secLatLng);
                total += cu;
                lastLatLng = secLatLng;
            }
        }
        // 闭合边：三个点以上加上最后一点回到第一点的距离
        if (latLngs.size() >= 3)
            total += AMapUtils.calculateLineDistance(lastLatLng, latLngs.get(0));
        return total;
    }

    /**
     * 单测模式
     */
    private void lineProcess(LatLng latLng) {
        // Set first so that, when the new marker's info window opens at the end, it is the one
        // initInfoWindowView accepts.
        lastLatLng = latLng;
        MarkerOptions options = new MarkerOptions();

        // 第一个是不同的
        if (markerList.size() == 0)
            options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.play_start_focus));
        else
            options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.line_current_dot_map));
        options.position(latLng);
        options.setInfoWindowOffset(0, 20);
        Marker addMarker = aMap.addMarker(options);

        // The marker that was newest loses the "current" icon. When the second point is being
        // added, the first keeps its start icon and only its info window is hidden.
        if (markerList.size() > 1) {
            Marker left = markerList.get(markerList.size() - 1);
            left.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.line_dot_map));
        } else if (markerList.size() > 0) {
            //这里是刚好为第二个的时候
            markerList.get(0).hideInfoWindow();
        }
        // Appended before markerLine and the distance step, which both read the list including the
        // new point.
        markerList.add(addMarker);

        // marker点连线
        markerLine();

        // 设置总距离
        if (markerList.size() > 1) {
            // Only the newest segment is added to the running total rather than summing again.
            // Example: a total of 300 m plus a new 200 m leg gives 500 m.
            LatLng lastLatLng = markerList.get(markerList.size() - 1).getPosition();
            LatLng secLatLng = markerList.get(markerList.size() - 2).getPosition();
            double cu = AMapUtils.calculateLineDistance(lastLatLng, secLatLng);
            mTotal += cu;
            viewBinding.tvDistance.setText(formatRangingDistance(mTotal));
        }

        // Opened after the total is updated so the window shows the new distance.
        addMarker.showInfoWindow();
    }

    /**
     * 修改连线
     */
    private void markerLine() {
        // 至少有一个
        if (markerList.size() < 1) {
            return;
        }
        // 添加连线
        List<LatLng> latLngList = new ArrayList<>();
        // A fresh polyline through every marker so far is added on each tap. Undo deletes the
        // newest one, which leaves the previous one covering exactly the remaining points.
        for (Marker add : markerList) {
            latLngList.add(add.getPosition());
        }
        Polyline addPolyline = aMap.addPolyline(new PolylineOptions().
                addAll(latLngList).width(16).color(Color.argb(255, 14, 101, 231)));
        polylines.add(addPolyline);
    }

    /**
     * Used for both the window frame and its contents; a null return is given for any marker other
     * than the one at lastLatLng.
     */
    private View initInfoWindowView(Marker marker) {
        // 只显示最后一个marker图层
        if (marker.getPosition() != lastLatLng)
            return null;
        View view = LayoutInflater.from(LineActivity.this)
                .inflate(R.layout.inforwindow_line, null);
        TextView tvDistance = view.findViewById(R.id.tvDistance);
        tvDistance.setText(formatRangingDistance(mTotal));
        return view;
    }

    /**
     * 初始化高德地图地图
     */
    private void initMap() {
        // Runs once the map is loaded. It turns on the location layer, hides the built-in zoom and
        // scale controls, and attaches the tap, info-window and location listeners.
        aMap.setMyLocationEnabled(true);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setLogoPosition(2);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
        myLocationStyle.interval(10000);
        // This type updates every 10 s without recentring, which is why moveToMyLocation's later
        // recentring check does not pass.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        // 地图监听
        aMap.setOnMapClickListener(this);
        aMap.setOnInfoWindowClickListener(listener);
        aMap.setOnMyLocationChangeListener(mAMapLocationListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewBinding.mapView.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.mapView.onResume();
        // A banner is requested into adContainer on every resume, not only on first start.
        adControl.showBannerAd(viewBinding.adContainer, this);
    }


    /**
     * 开发者必须重写onSaveInstanceState(Bundle)方法，并调用mapView.onSaveInstanceState(outState)保存地图当前的状态。
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.mapView.onSaveInstanceState(outState);
    }

    /**
     * Both callbacks build the same custom view, which shows the running total.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        @Override
        public View getInfoContents(Marker marker) {
            return initInfoWindowView(marker);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return initInfoWindowView(marker);
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_line;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    /**
     * Orientation changes are ignored in this screen.
     */
    @Override
    public void onOrientationChanged(float x) {

    }

    @Override
    public void onMapLoaded() {
        // Hides the map's second child view when it is an ImageView or ZoomControls, then applies
        // the map setup.
        View locationButton = viewBinding.mapView.getChildAt(1);
        if (locationButton != null &&
                (locationButton instanceof ImageView || locationButton instanceof ZoomControls)) {
            locationButton.setVisibility(View.INVISIBLE);
        }
        initMap();
    }


    public String formatRangingDistance(double distance) {
        // Distances under 2000 m show as whole metres, cut off rather than rounded (1999.9 gives
        // "1999m"); from 2000 m up they show in km to one decimal (2345 gives "2.3km").
        return (2000 > distance) ? (int) distance + "m" : String.format("%.1f", distance / 1000) + "km";
    }

    /**
     * 删除面测区的marker
     */
    public void deleteAreaPoi() {
        // 删除最新标记
        if (markerList.size() > 0) {
            // Marker and vertex are removed separately, each guarded for emptiness, and then the
            // polygon and figures are redrawn from whatever vertices remain.
            Marker curMarker = markerList.remove(markerList.size() - 1);
            curMarker.remove();
        }
        // 删除最新经纬点
        if (latLngs.size() > 0) {
            latLngs.remove(latLngs.size() - 1);
        }

        // 多边形删除
        if (polygon != null)
            polygon.remove();

        // 重新绘制
        drawArea();
    }

    /**
     * 删除老的点，回归未选择状态，上一个点开启
     */
    public void deleteRangingPoi() {

        // 多个点的处理： 判断是否是最后一个，如果是，向前一个点移动；
        if (markerList.size() > 1) {
            // 获取最后一个marker
            Marker cur = markerList.get(markerList.size() - 1);

            // 获取倒数第二个marker
            Marker previousMarker = markerList.get(markerList.size() - 2);
            // 坐标删减计算
            LatLng newPoint = cur.getPosition();
            LatLng oldPoint = previousMarker.getPosition();
            double cu = AMapUtils.calculateLineDistance(newPoint, oldPoint);
            // Subtracts the last segment before the tail marker is dropped. Example: a total of
            // 500 m with a 200 m last leg becomes 300 m.
            mTotal -= cu;

            // 设置当前目标点
            lastLatLng = oldPoint;

            // 删除标记
            cur.remove();
            // Opened after mTotal and lastLatLng change, so the previous marker's window shows the
            // reduced total.
            previousMarker.showInfoWindow();
            markerList.remove(markerList.size() - 1);

            // 设置距离
            viewBinding.tvDistance.setText(formatRangingDistance(mTotal));
        } else {
            // 只有一个点的处理： 直接删除
            if (markerList.size() == 1) {
                // With one point left there is no segment, so the total becomes zero and no marker
                // is current any more.
                markerList.remove(0).remove();

                mTotal = 0;

                // 设置距离
                viewBinding.tvDistance.setText(formatRangingDistance(mTotal));

                // 设置当前目标点
                lastLatLng = null;
            }
        }

        // 删除线是添加路径的逆向
        if (!polylines.isEmpty()) {
            // 删除最后一条线段
            Polyline polyline = polylines.get(polylines.size() - 1);
            // Removed in both branches, which keeps polylines the same length as markerList; with
            // no markers the list is already empty.
            polyline.remove();
            polylines.remove(polylines.size() - 1);
        }
    }

    /**
     * 设置测量为测线还是测区
     */
    private void setLineOrArea() {
        // Switching mode always discards the points of both modes before the tabs and result
        // panels are toggled.
        resetLineData();

        viewBinding.tvModeLine.setSelected(isLineRanging);
        viewBinding.tvModeArea.setSelected(!isLineRanging);
        // INVISIBLE rather than GONE keeps the hidden panel's space in the layout.
        viewBinding.layoutLineResult.setVisibility(isLineRanging ? View.VISIBLE : View.INVISIBLE);
        viewBinding.layoutAreaResult.setVisibility(isLineRanging ? View.INVISIBLE : View.VISIBLE);
    }
}
