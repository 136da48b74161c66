/*
 * Plans one route at a time. refresh reads the end points and the mode; search marks the mode tab,
 * clears the map and sends one AMap query for that mode. Each of the four callbacks leads into
 * showRoute, which ignores an answer for any mode other than the current type. The tabs and
 * refresh both overwrite type. describe and point are package-level helpers that MapBusFragment
 * uses too.
 */
package com.dalterio.frag;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.haobodaohang.ditu.R;
import com.dalterio.base.BaseFragment;
import com.dalterio.databinding.FragmentMapRouteBinding;
import com.dalterio.location.PrefUtils;
import com.dalterio.model.NavigationType;
import com.dalterio.model.PoiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The route between the "start" and "end" of its arguments, by the "type" mode: drawn on a map
 * with its distance and duration. Choosing another mode routes again and saves it as the
 * "routeType" preference that BaseActivity.routeLine falls back to.
 */
public class MapRouteFragment extends BaseFragment<FragmentMapRouteBinding> implements View.OnClickListener,
        RouteSearch.OnRouteSearchListener {

    /**
     * Taken from the map view in initView; cleared at every search and every drawn route.
     */
    private AMap aMap;
    private RouteSearch routeSearch;
    /**
     * Read from the latest bundle and possibly null; search then shows a prompt instead of
     * routing.
     */
    private PoiBean start;
    private PoiBean end;
    /**
     * Driving until a bundle or a tab click sets another mode.
     */
    private NavigationType type = NavigationType.DRIVE;

    public static MapRouteFragment newInstance() {
        return new MapRouteFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map_route;
    }

    @Override
    protected void initView() {
        aMap = viewBinding.mapView.getMap();
        routeSearch = new RouteSearch(getActivity());
        routeSearch.setRouteSearchListener(this);
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.tvDrive.setOnClickListener(this);
        viewBinding.tvBus.setOnClickListener(this);
        viewBinding.tvWalk.setOnClickListener(this);
        viewBinding.tvRide.setOnClickListener(this);
        refresh(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept when the fragment is removed and added again, so the map is
        // created once; destroy() releases it with the host.
        boolean first = viewBinding == null;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (first) {
            viewBinding.mapView.onCreate(savedInstanceState);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewBinding.mapView.onResume();
    }

    @Override
    public void onPause() {
        viewBinding.mapView.onPause();
        super.onPause();
    }

    /**
     * Routes again with a new "start", "end" and "type". Any type other than bus, walk or bike
     * routes by car.
     */
    public void refresh(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        start = bundle.getParcelable("start");
        end = bundle.getParcelable("end");
        // A missing "type" extra reads as null and falls through to driving.
        NavigationType requested = (NavigationType) bundle.getSerializable("type");
        type = requested == NavigationType.BUS || requested == NavigationType.WALK || requested == NavigationType.BIKE ? requested : NavigationType.DRIVE;
        // Before the views exist this only stores the values; no query is sent.
        if (viewBinding != null) {
            search();
        }
    }

    public void destroy() {
        if (viewBinding != null) {
            // Releases the map view, which onCreateView creates only once.
            viewBinding.mapView.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // Back leaves without saving a mode or searching.
                requireActivity().onBackPressed();
                return;
            case R.id.tvBus:
                type = NavigationType.BUS;
                break;
            case R.id.tvWalk:
                type = NavigationType.WALK;
                break;
            case R.id.tvRide:
                type = NavigationType.BIKE;
                break;
            // Only the five views in initView register this listener, so the default case is
            // tvDrive.
            default:
                type = NavigationType.DRIVE;
                break;
        }
        // The mode's int value is saved before the search runs, whether or not a route is found.
        PrefUtils.put("routeType", type.getInt());
        search();
    }

    private void search() {
        viewBinding.tvDrive.setSelected(type == NavigationType.DRIVE);
        viewBinding.tvBus.setSelected(type == NavigationType.BUS);
        viewBinding.tvWalk.setSelected(type == NavigationType.WALK);
        viewBinding.tvRide.setSelected(type == NavigationType.BIKE);
        // The previous route disappears as soon as a new search starts.
        aMap.clear();
        if (start == null || end == null) {
            viewBinding.tvRouteName.setText("");
            viewBinding.tvRouteInfo.setText("请选择起点和终点");
            return;
        }
        viewBinding.tvRouteName.setText(start.getName() + " → " + end.getName());
        viewBinding.tvRouteInfo.setText("路线规划中...");
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(point(start), point(end));
        switch (type) {
            case BUS:
                // The start's city scopes the bus search.
                routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, RouteSearch.BUS_DEFAULT, start.getCity(), 0));
                break;
            case WALK:
                routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
                break;
            case BIKE:
                routeSearch.calculateRideRouteAsyn(new RouteSearch.RideRouteQuery(fromAndTo));
                break;
            default:
                // Default single-route strategy, with no waypoints, avoid areas or avoided road.
                routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo,
                        RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, ""));
                break;
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        showRoute(NavigationType.DRIVE, result, rCode);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        showRoute(NavigationType.BUS, result, rCode);
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        showRoute(NavigationType.WALK, result, rCode);
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
        showRoute(NavigationType.BIKE, result, rCode);
    }

    /**
     * Draws the first path; an answer for a mode no longer chosen is dropped.
     */
    private void showRoute(NavigationType mode, RouteResult<? extends Path> result, int rCode) {
        // For example, tapping walk while a drive query is pending changes type to WALK, so the
        // late drive answer is dropped and only the walk route is drawn.
        if (mode != type) {
            return;
        }
        // 1000 is AMap's success code; anything else, or no paths, shows the not-found text.
        if (rCode != 1000 || result == null || result.getPaths().isEmpty()) {
            viewBinding.tvRouteInfo.setText("未找到合适的路线");
            return;
        }
        Path path = result.getPaths().get(0);
        List<LatLng> points = new ArrayList<>();
        for (LatLonPoint p : path.getPolyline()) {
            points.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        // Cleared again so two answers for the same mode never leave two routes on the map.
        aMap.clear();
        aMap.addPolyline(new PolylineOptions().addAll(points).width(16).color(Color.argb(255, 14, 101, 231)));
        // The markers sit at the polyline's own ends, not at the PoiBean coordinates.
        LatLng from = points.get(0), to = points.get(points.size() - 1);
        aMap.addMarker(new MarkerOptions().position(from).icon(BitmapDescriptorFactory.fromResource(R.mipmap.play_start_focus)));
        aMap.addMarker(new MarkerOptions().position(to));
        // One zoom level out for each doubling of the span beyond 500 m keeps both ends in view.
        double span = Math.max(AMapUtils.calculateLineDistance(from, to), 500);
        // A 4 km span gives log2(4000 / 500) = 3, so zoom 17 − 3 = 14. Spans up to 500 m stay at
        // 17, and very long spans stop at 3.
        float zoom = (float) Math.max(3, 17 - Math.log(span / 500) / Math.log(2));
        // Centres on the midpoint of the two ends' coordinates.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((from.latitude + to.latitude) / 2,
                (from.longitude + to.longitude) / 2), zoom));
        viewBinding.tvRouteInfo.setText(describe(path));
    }

    /**
     * "全程12.3公里  约25分钟": distance in metres below 1 km, duration in hours and minutes.
     */
    static String describe(Path path) {
        float metres = path.getDistance();
        // 850.4 m gives "850米", and 12345 m gives "12.3公里".
        String distance = metres < 1000 ? Math.round(metres) + "米" : String.format("%.1f公里", metres / 1000);
        // The duration is in seconds, rounded to whole minutes with a floor of one: 20 s gives 1
        // minute and 1500 s gives 25.
        long minutes = Math.max(1, Math.round(path.getDuration() / 60.0));
        // 125 minutes gives "2小时5分钟", and exactly 120 gives "2小时".
        String duration = minutes < 60 ? minutes + "分钟" : minutes / 60 + "小时" + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "");
        return "全程" + distance + "  约" + duration;
    }

    /**
     * Converts to the search API's LatLonPoint; MapBusFragment uses it as well.
     */
    static LatLonPoint point(PoiBean poi) {
        return new LatLonPoint(poi.getLatitude(), poi.getLongitude());
    }
}
