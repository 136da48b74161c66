// Stands in for the AMap map SDK: the map, keeping what the app gives it and calling its listeners.
package com.amap.api.maps;

import android.graphics.PointF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the camera, overlays and listeners in memory and handles touches itself. A drag pans the
 * camera, and a tap picks the top-most marker near the touch or else reports a map click. Camera
 * changes move the one open info window and reach the camera listener. Fixes for the my-location
 * layer come from an AMapLocationClient that runs only while the layer is on and the map is
 * resumed.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final float MIN_ZOOM = 3, MAX_ZOOM = 20;
    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled, myLocationEnabled, paused;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;
    private AMapLocationClient locationClient;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapTouchListener mapTouchListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoMarker;
    private View infoView;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    AMap(MapView view) {
        this.view = view;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        // The load callback is posted at once, not after the map has loaded as in the SDK.
        if (listener != null) main.post(listener::onMapLoaded);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * Empty here; the SDK turns the indoor map layer on or off.
     */
    public void showIndoorMap(boolean enabled) {
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(camera, MIN_ZOOM, MAX_ZOOM), true);
    }

    /**
     * Jumps to the new camera at once; the SDK animates the move.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options) {
            @Override
            protected void changed() {
                infoWindowChanged(this);
            }

            @Override
            protected void removed() {
                markers.remove(this);
            }
        };
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options) {
            @Override
            protected void removed() {
                polylines.remove(this);
            }
        };
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options) {
            @Override
            protected void removed() {
                polygons.remove(this);
            }
        };
        polygons.add(polygon);
        return polygon;
    }

    /** Removes every marker, polyline and polygon. */
    public void clear() {
        for (Marker m : new ArrayList<>(markers)) m.remove();
        polylines.clear();
        polygons.clear();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /** On: fixes from the device at the style's interval reach OnMyLocationChangeListener. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        setLocating(!paused);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The last fix of the my-location layer, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    void setLocating(boolean resumed) {
        paused = !resumed;
        if (myLocationEnabled && resumed && locationClient == null) {
            locationClient = new AMapLocationClient(view.getContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setInterval(myLocationStyle.getInterval());
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(location -> {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) myLocation = location;
                if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
            });
            locationClient.startLocation();
        } else if ((!myLocationEnabled || !resumed) && locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private void setCamera(CameraPosition position, boolean finished) {
        camera = position;
        placeInfoWindow();
        if (cameraChangeListener == null) return;
        cameraChangeListener.onCameraChange(position);
        if (finished) main.post(() -> {
            if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(camera);
        });
    }

    private void infoWindowChanged(Marker marker) {
        if (marker.isInfoWindowShown()) {
            Marker old = infoMarker;
            infoMarker = marker;
            if (old != null && old != marker) old.hideInfoWindow();
            if (infoView != null) view.removeView(infoView);
            infoView = null;
            if (infoWindowAdapter != null) {
                infoView = infoWindowAdapter.getInfoWindow(marker);
                if (infoView == null) infoView = infoWindowAdapter.getInfoContents(marker);
            }
            // With no adapter, or one giving null for both views, no info window appears here; the
            // SDK shows its default window with the marker's title and snippet.
            if (infoView == null) return;
            infoView.setOnClickListener(v -> {
                if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
            });
            view.addView(infoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            placeInfoWindow();
        } else if (marker == infoMarker) {
            if (infoView != null) view.removeView(infoView);
            infoView = null;
            infoMarker = null;
        }
    }

    private void placeInfoWindow() {
        if (infoView == null) return;
        PointF p = toScreen(infoMarker.getPosition());
        infoView.measure(0, 0);
        infoView.setTranslationX(p.x - infoView.getMeasuredWidth() / 2f);
        infoView.setTranslationY(p.y - infoView.getMeasuredHeight());
    }

    boolean onTouch(MotionEvent e) {
        if (mapTouchListener != null) mapTouchListener.onTouch(e);
        float x = e.getX(), y = e.getY();
        // Only a one-finger drag and a tap are handled; the SDK's pinch-zoom and rotate gestures
        // have no effect here.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) break;
                dragging = true;
                LatLng target = fromScreen(view.getWidth() / 2f - (x - lastX), view.getHeight() / 2f - (y - lastY));
                lastX = x;
                lastY = y;
                setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), false);
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) setCamera(camera, true);
                else tap(x, y);
                break;
        }
        return true;
    }

    private void tap(float x, float y) {
        // A tap hits any marker whose anchor point lies within 24 dp of the touch, not the SDK's
        // test against the marker icon's bounds.
        float radius = 24 * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            PointF p = toScreen(m.getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= radius) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) m.showInfoWindow();
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(fromScreen(x, y));
    }

    // Web Mercator at 256 px per tile, centred on the camera target.
    private double[] world(LatLng p) {
        double size = 256 * Math.pow(2, camera.zoom), sin = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private PointF toScreen(LatLng p) {
        double[] w = world(p), c = world(camera.target);
        return new PointF((float) (w[0] - c[0] + view.getWidth() / 2.0), (float) (w[1] - c[1] + view.getHeight() / 2.0));
    }

    private LatLng fromScreen(float x, float y) {
        double size = 256 * Math.pow(2, camera.zoom);
        double[] c = world(camera.target);
        double wx = c[0] + x - view.getWidth() / 2.0, wy = c[1] + y - view.getHeight() / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size)))), wx / size * 360 - 180);
    }
}
