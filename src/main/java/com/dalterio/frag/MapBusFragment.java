/*
 * Lists the bus plans between two places. initView creates the RouteSearch and routes with the
 * fragment's arguments, and the host can call updateRoute later with a new bundle. The answer
 * arrives in onBusRouteSearched, which numbers each path, fills the list and shows the empty text
 * when there are no plans. The drive, walk and ride callbacks stay empty because this fragment
 * only sends bus queries.
 */
package com.dalterio.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.haobodaohang.ditu.R;
import com.dalterio.base.BaseFragment;
import com.dalterio.databinding.FragmentBusBinding;
import com.dalterio.model.PoiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * RouteActivity2's bus pane: the bus routes between the "start" and "end" of its arguments, one
 * row per plan with its distance and duration.
 */
public class MapBusFragment extends BaseFragment<FragmentBusBinding> implements RouteSearch.OnRouteSearchListener {

    /**
     * Set in initView; updateRoute relies on it once viewBinding exists.
     */
    private RouteSearch routeSearch;

    public static MapBusFragment newInstance() {
        return new MapBusFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bus;
    }

    @Override
    protected void initView() {
        routeSearch = new RouteSearch(getActivity());
        routeSearch.setRouteSearchListener(this);
        updateRoute(getArguments());
    }

    public void updateRoute(Bundle bundle) {
        // With no bundle, or before the views are bound (viewBinding null), nothing is searched
        // and the list stays as it is.
        if (bundle == null || viewBinding == null) {
            return;
        }
        PoiBean start = bundle.getParcelable("start");
        PoiBean end = bundle.getParcelable("end");
        if (start == null || end == null) {
            // A missing end point takes the same path as a failed search: an empty list and the
            // empty text.
            onBusRouteSearched(null, 0);
            return;
        }
        // The start's city scopes the bus search, and MapRouteFragment.point turns each PoiBean
        // into the search API's LatLonPoint.
        routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(new RouteSearch.FromAndTo(
                MapRouteFragment.point(start), MapRouteFragment.point(end)), RouteSearch.BUS_DEFAULT, start.getCity(), 0));
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        // The answer can arrive after the fragment has left its activity; it is ignored then.
        if (getActivity() == null) {
            return;
        }
        List<String> plans = new ArrayList<>();
        // 1000 is AMap's success code; any other code or a null result leaves the list empty.
        // Numbers come from the list size before each add, so three paths give rows "方案1", "方案2"
        // and "方案3".
        if (rCode == 1000 && result != null) {
            for (BusPath path : result.getPaths()) {
                plans.add("方案" + (plans.size() + 1) + "：" + MapRouteFragment.describe(path));
            }
        }
        viewBinding.listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, plans));
        viewBinding.tvEmpty.setVisibility(plans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
    }
}
