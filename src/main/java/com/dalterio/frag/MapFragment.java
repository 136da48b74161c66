/*
 * Runs the home map and its controls, and forwards the fragment's lifecycle to the map view by
 * hand. Fixes from AMapLocationClient refresh the shared MyApplication.currentLocation and the
 * saved coordinates, and the first fix also centres the map and tells MainActivity. A map tap goes
 * through reverse geocoding, a marker tap through markerPois, and a search result through
 * onActivityResult; each ends in openPoi, which passes the place and its distance to
 * MainActivity.showPoiLayout. Markers fall into three groups (the selection, search results and
 * favourites), and all are removed through removeMarks so markerPois stays in step with the map.
 */
package com.dalterio.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.haobodaohang.ditu.R;
import com.dalterio.MyApplication;
import com.dalterio.activity.LineActivity;
import com.dalterio.activity.MainActivity;
import com.dalterio.activity.ToolsActivity;
import com.dalterio.activity.ZiXunActivity;
import com.dalterio.base.BaseFragment;
import com.dalterio.config.AppSettings;
import com.dalterio.config.AppUtils;
import com.dalterio.config.FavoritePoiConfig;
import com.dalterio.config.PoiSearcher;
import com.dalterio.databinding.FragmentMapBinding;
import com.dalterio.model.PoiBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The map tab of MainActivity. It keeps MyApplication.currentLocation up to date, turns a tap on a
 * place or marker into MainActivity's POI sheet, and marks the selected place, search results and
 * favourites. MainActivity drives the map type, tilt, traffic and the sheet through the public
 * methods.
 */
public class MapFragment extends BaseFragment<FragmentMapBinding> implements View.OnClickListener,
        AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Taken from the map view in initView; every map method here assumes it is set.
     */
    private AMap aMap;
    /**
     * Created lazily by startLocation, stopped in onPause, and destroyed and reset to null in
     * onDestroyView so the next view builds a new client.
     */
    private AMapLocationClient locationClient;
    /**
     * Reverse geocoder for map taps; its answers arrive in onRegeocodeSearched.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Loaded on first use by getFavorites and kept for the fragment's life.
     */
    private FavoritePoiConfig favorites;
    /**
     * The place last passed to showPoi; refreshFavoriteMarks reopens it so the sheet shows the
     * current favourite state.
     */
    private PoiBean selectedPoi;
    /**
     * Marker for selectedPoi, replaced by each showPoi and removed by clearPoi.
     */
    private Marker selectedMarker;
    /**
     * Favourite markers, rebuilt in full by each refreshFavoriteMarks.
     */
    private final List<Marker> favoriteMarks = new ArrayList<>();
    /**
     * Markers for the latest multi-place search result, removed together with the selection in
     * clearPoi.
     */
    private final List<Marker> resultMarks = new ArrayList<>();
    /**
     * The place each marker stands for, so a marker tap opens that place's sheet.
     */
    private final Map<Marker, PoiBean> markerPois = new HashMap<>();
    /**
     * True until the first valid fix, which alone moves the camera and notifies MainActivity.
     */
    private boolean firstFix = true;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    protected void initView() {
        aMap = viewBinding.mapView.getMap();
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Each control is told apart by its view id in onClick's switch.
        View[] controls = {viewBinding.ivLocation, viewBinding.tvSearch, viewBinding.tvMapRoute, viewBinding.tvLayer,
                viewBinding.tvTraffic, viewBinding.tvLine, viewBinding.tvTools, viewBinding.tvNews};
        for (View control : controls) {
            control.setOnClickListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The map view receives its lifecycle by hand: it is created here with the saved state,
        // resumed and paused with the fragment, and destroyed in onDestroyView.
        viewBinding.mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewBinding.mapView.onResume();
        // Settings changed elsewhere (night mode, gestures, traffic) and favourites removed on the
        // favourites screen show on return.
        applyMapSettings();
        refreshFavoriteMarks();
        // Turns location on when permitted, or asks for it (at most once a day).
        ((MainActivity) requireActivity()).verifyPermissions();
    }

    @Override
    public void onPause() {
        viewBinding.mapView.onPause();
        if (locationClient != null) {
            // Fixes stop while paused and resume through verifyPermissions in onResume.
            locationClient.stopLocation();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (locationClient != null) {
            // The client is destroyed and nulled before the map view, so startLocation creates a
            // new one for the next view.
            locationClient.onDestroy();
            locationClient = null;
        }
        viewBinding.mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State can be saved after the view is gone; the map then has nothing to save.
        if (viewBinding != null) {
            viewBinding.mapView.onSaveInstanceState(outState);
        }
    }

    private void applyMapSettings() {
        UiSettings ui = aMap.getUiSettings();
        // Each map control follows its AppSettings flag again on every resume.
        ui.setScaleControlsEnabled(AppSettings.isScale());
        ui.setZoomControlsEnabled(AppSettings.isZoom());
        ui.setTiltGesturesEnabled(AppSettings.isOverlook());
        ui.setRotateGesturesEnabled(AppSettings.isRotate());
        // Goes through setTrafficEnabled so the traffic button's selected state matches the map.
        setTrafficEnabled(AppSettings.isTraffic());
        // Satellite, else night or standard, also marked in the settings sheet.
        ((MainActivity) requireActivity()).changeMapType(AppSettings.isSatellite());
    }

    /**
     * 1 standard, 2 satellite, 3 night.
     */
    public int getMapType() {
        return aMap.getMapType();
    }

    public void setMapType(int type) {
        aMap.setMapType(type);
    }

    public void setCameraTilt(float tilt) {
        // Animates only the tilt; the target and zoom stay as they are.
        aMap.animateCamera(CameraUpdateFactory.changeTilt(tilt));
    }

    public boolean isTrafficEnabled() {
        return aMap.isTrafficEnabled();
    }

    public void setTrafficEnabled(boolean enabled) {
        aMap.setTrafficEnabled(enabled);
        // The button's selected state mirrors the traffic layer, so callers never update it
        // separately.
        viewBinding.tvTraffic.setSelected(enabled);
    }

    /**
     * Shows the own position on the map and starts the fixes. Called once location is permitted.
     */
    public void enableMyLocation() {
        // The blue dot refreshes every 3000 ms and rotates with the device without re-centring the
        // map. The fixes stored in currentLocation come from the separate client that
        // startLocation runs.
        aMap.setMyLocationStyle(new MyLocationStyle().interval(3000)
                .myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)
                .myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker)));
        aMap.setMyLocationEnabled(true);
        startLocation();
    }

    public void startLocation() {
        if (locationClient == null) {
            // Built on the application context rather than the activity.
            locationClient = new AMapLocationClient(requireActivity().getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // High-accuracy fixes every 3000 ms, the same interval as the blue dot.
            option.setInterval(3000);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        // Repeated calls, from resume or the location button, start the client only once.
        if (!locationClient.isStarted()) {
            locationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only error code 0 is a valid fix; a failed fix leaves currentLocation and the saved
        // coordinates untouched.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        // One shared instance is updated in place; it is created on the first fix.
        PoiBean me = MyApplication.currentLocation;
        if (me == null) {
            me = MyApplication.currentLocation = new PoiBean();
        }
        me.setName("我的位置");
        me.setLatitude(location.getLatitude());
        me.setLongitude(location.getLongitude());
        me.setAccuracy(location.getAccuracy());
        me.setAltitude(location.getAltitude());
        me.setCity(location.getCity());
        me.setAddress(location.getAddress());
        // The coordinates are also stored through AppUtils, outside the in-memory instance.
        AppUtils.saveLatitude(location.getLatitude());
        AppUtils.saveLongitude(location.getLongitude());
        if (firstFix) {
            firstFix = false;
            // Zoom 17 on the first fix only; later fixes leave the camera wherever the user moved
            // it.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng(me), 17));
            ((MainActivity) requireActivity()).firstLocationComplete();
        }
    }

    public PoiBean getSelectedPoi() {
        return selectedPoi;
    }

    /**
     * Marks the place and centres the map on it. MainActivity calls this when it opens the POI
     * sheet.
     */
    public void showPoi(PoiBean poi, int distance) {
        // The previous marker is removed before the new one is placed; removeMarks skips null when
        // nothing was selected.
        removeMarks(selectedMarker);
        selectedPoi = poi;
        // A null icon keeps AMap's default pin, which sets the selection apart from the favourite
        // icon.
        selectedMarker = addMark(poi, null);
        // Pans to the place without changing the zoom.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng(poi)));
    }

    /**
     * Drops the selected place together with the search results shown around it.
     */
    public void clearPoi() {
        removeMarks(selectedMarker);
        selectedMarker = null;
        selectedPoi = null;
        // The list is copied into an array for removeMarks' varargs and then emptied.
        removeMarks(resultMarks.toArray(new Marker[0]));
        resultMarks.clear();
    }

    public FavoritePoiConfig getFavorites() {
        // Uses requireActivity, so the first call must come while the fragment is attached.
        if (favorites == null) {
            favorites = new FavoritePoiConfig(requireActivity());
        }
        return favorites;
    }

    public void refreshFavoriteMarks() {
        // All old favourite markers are dropped first, so a removed favourite loses its marker and
        // none are doubled.
        removeMarks(favoriteMarks.toArray(new Marker[0]));
        favoriteMarks.clear();
        // One descriptor is shared by all favourite markers.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_main_favorite_s);
        for (PoiBean poi : getFavorites().getFavoriteList()) {
            favoriteMarks.add(addMark(poi, icon));
        }
        // The open sheet shows the place's favourite state anew.
        if (selectedPoi != null) {
            openPoi(selectedPoi);
        }
    }

    /**
     * The result of search or favourites (result code 999): one "poi", or all results as
     * "poiAll" with the picked "position". The picked place is shown and selected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or an intent without extras, is ignored.
        if (resultCode != MainActivity.REQUEST_SEARCH || data == null || data.getExtras() == null) {
            return;
        }
        Bundle extras = data.getExtras();
        PoiBean poi = extras.getParcelable("poi");
        ArrayList<PoiBean> all = extras.getParcelableArrayList("poiAll");
        // A result list replaces the selection and earlier results, with one default marker per
        // place.
        if (all != null && !all.isEmpty()) {
            clearPoi();
            for (PoiBean result : all) {
                resultMarks.add(addMark(result, null));
            }
            // The position is clamped to the list, and getInt gives 0 when "position" is missing.
            // For example, position 7 with 5 results picks index 4, and -1 picks index 0.
            poi = all.get(Math.min(Math.max(extras.getInt("position"), 0), all.size() - 1));
        }
        if (poi != null) {
            // With neither extra present, no sheet opens.
            openPoi(poi);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A place counts as tapped when it lies within about 24dp of the touch at this zoom.
        double metresPerPixel = 156543.03 * Math.cos(Math.toRadians(latLng.latitude))
                / Math.pow(2, aMap.getCameraPosition().zoom);
        // At zoom 17 on the equator one pixel is 156543.03 / 2^17 ≈ 1.19 m, so a density-3 screen
        // gets a radius of 24 × 3 × 1.19 ≈ 86 m.
        float radius = (float) (24 * getResources().getDisplayMetrics().density * metresPerPixel);
        // The nearby places come back in onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude),
                radius, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is AMap's success code. A failed search, a spot with no places nearby, or a
        // detached fragment opens nothing.
        if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null
                || result.getRegeocodeAddress().getPois() == null || result.getRegeocodeAddress().getPois().isEmpty()
                || getActivity() == null) {
            return;
        }
        // The nearest place is the one tapped.
        openPoi(PoiSearcher.toPoi(result.getRegeocodeAddress().getPois().get(0)));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers added through addMark are known here.
        PoiBean poi = markerPois.get(marker);
        if (poi == null) {
            // Returning false leaves taps on unknown markers to the map's default handling.
            return false;
        }
        openPoi(poi);
        // Returning true stops the map's default marker handling after the sheet opens.
        return true;
    }

    @Override
    public void onClick(View v) {
        MainActivity main = (MainActivity) requireActivity();
        switch (v.getId()) {
            case R.id.ivLocation:
                locateMe(main);
                break;
            case R.id.tvSearch:
                main.searchClick();
                break;
            case R.id.tvMapRoute:
                main.routeLine();
                break;
            case R.id.tvLayer:
                main.showBottomMore(true);
                break;
            case R.id.tvTraffic:
                main.changeTraffic(null);
                break;
            case R.id.tvLine:
                startActivity(new Intent(main, LineActivity.class));
                break;
            case R.id.tvTools:
                startActivity(new Intent(main, ToolsActivity.class));
                break;
            case R.id.tvNews:
                startActivity(new Intent(main, ZiXunActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Centres on the own position and opens its sheet (accuracy and altitude). Before the first
     * fix it starts location, or asks for the permission.
     */
    private void locateMe(MainActivity main) {
        PoiBean me = MyApplication.currentLocation;
        if (me == null) {
            if (main.checkPermission()) {
                startLocation();
                onMessage("正在定位，请稍候");
            } else {
                main.showPermissionDialog();
            }
            return;
        }
        // Zoom 17, the same as on the first fix.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng(me), 17));
        openPoi(me);
    }

    /**
     * Opens the POI sheet with the distance from the own position (-1 when it is unknown).
     */
    private void openPoi(PoiBean poi) {
        PoiBean me = MyApplication.currentLocation;
        // Straight-line distance in metres, truncated by the cast: 1234.7 m becomes 1234.
        int distance = me == null ? -1 : (int) AMapUtils.calculateLineDistance(latLng(me), latLng(poi));
        ((MainActivity) requireActivity()).showPoiLayout(poi, distance);
    }

    /**
     * Every marker is recorded in markerPois so onMarkerClick can map it back to its place; a null
     * icon keeps the default pin.
     */
    private Marker addMark(PoiBean poi, BitmapDescriptor icon) {
        MarkerOptions options = new MarkerOptions().position(latLng(poi));
        if (icon != null) {
            options.icon(icon);
        }
        Marker marker = aMap.addMarker(options);
        markerPois.put(marker, poi);
        return marker;
    }

    private void removeMarks(Marker... marks) {
        for (Marker marker : marks) {
            if (marker != null) {
                // Removed from both the map and markerPois, so the map never keeps a removed
                // marker as a key.
                marker.remove();
                markerPois.remove(marker);
            }
        }
    }

    /**
     * Converts to the map's LatLng; the search API's LatLonPoint comes from
     * MapRouteFragment.point.
     */
    private static LatLng latLng(PoiBean poi) {
        return new LatLng(poi.getLatitude(), poi.getLongitude());
    }
}
