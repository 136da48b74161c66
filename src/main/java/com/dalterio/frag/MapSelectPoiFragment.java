/*
 * A map screen where the user picks a place either by typing a keyword or by panning the map.
 * Typed text starts a paged keyword search through PoiSearcher; when the camera stops and
 * skipCameraSearch is false, a nearby search runs at the map centre. Results arrive in two steps:
 * setSearchResult stores the list in poiList, then onShowData either shows it in the result list
 * ("search") or hands it to the hosting SelectPoiActivity ("change"). Location fixes update the
 * shared MyApplication.currentLocation, and the first usable fix or an explicit locate request
 * moves the camera there. The map view's lifecycle calls are forwarded from the fragment's own.
 */
package com.dalterio.frag;

import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.SuggestionCity;
import com.google.android.material.snackbar.Snackbar;
import com.haobodaohang.ditu.R;
import com.dalterio.MyApplication;
import com.dalterio.activity.SelectPoiActivity;
import com.dalterio.adapter.PoiAdapter;
import com.dalterio.base.BaseFragment;
import com.dalterio.config.AppSettings;
import com.dalterio.config.AppUtils;
import com.dalterio.config.PoiSearcher;
import com.dalterio.databinding.FragmentPoiSelecteBinding;
import com.dalterio.callback.PoiSearchCallback;
import com.dalterio.location.KeyboardUtils;
import com.dalterio.model.PoiBean;
import com.dalterio.view.LoadMoreListView;

import java.util.List;
import java.util.Objects;

/**
 * 选择经纬度
 */

public class MapSelectPoiFragment extends BaseFragment<FragmentPoiSelecteBinding> implements View.OnClickListener,
        AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener, PoiSearchCallback, AMap.OnCameraChangeListener,
        TextView.OnEditorActionListener, TextWatcher, LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener,
        PoiAdapter.OnSelectPoiListener {
    /**
     * Obtained from the binding's map view in initMap; most methods below dereference it, so
     * initView must have run before any map callback or click.
     */
    private AMap aMap;
    //定位图层样式
    private MyLocationStyle locationStyle;
    /**
     * Stays true until a fix with usable coordinates has centred the camera; onMyLocationChange
     * clears it together with locateRequested.
     */
    private boolean locateOnStart = true;//首次定位完成自动跳去当前位置
    /**
     * Set by locateMe so the next usable fix recentres the camera; cleared by that fix.
     */
    private boolean locateRequested = false;//再次定位，
    /**
     * 地图移动时，不进行搜索
     */
    private boolean skipCameraSearch = false;

    /**
     * Created in initMap; afterTextChanged starts a search only once it exists.
     */
    private PoiSearcher poiSearcher;
    /**
     * Latest results stored by setSearchResult and read by onShowData; each callback replaces the
     * reference rather than appending.
     */
    private List<PoiBean> poiList;
    private PoiAdapter poiAdapter;
    /**
     * One-based page of the keyword search: reset to 1 on every text change, incremented by
     * onLoadMore, and read by showPoiList to choose between replacing and appending adapter data.
     */
    private int pageIndex = 1;

    private void initMap() {
        //获取地图对象
        aMap = viewBinding.mapView.getMap();
        poiSearcher = new PoiSearcher(getActivity());
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setMyLocationEnabled(true);
        aMap.showIndoorMap(true);  //室内地图
        aMap.setOnMyLocationChangeListener(this);
        // Any touch on the map re-enables the camera-end search, so a pan by the user is searched
        // again after setSkipCameraSearch(true) suppressed it.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                skipCameraSearch = false;
            }
        });
        // The built-in location button is hidden; btnLocation drives locateMe instead.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//默认  false
    }

    public static MapSelectPoiFragment newInstance() {
        return new MapSelectPoiFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_poi_selecte;
    }

    /**
     * Reads the city from MyApplication.currentLocation directly, so a location must have been
     * stored before the first search or the call fails with a NullPointerException.
     */
    private void searchPoi() {
        poiSearcher.searchByKeyword(viewBinding.etSearch.getText().toString().trim(), MyApplication.currentLocation.getCity(), pageIndex, this);
    }

    private void zoomToDefault() {
        // Level 17 is applied once, when the map has loaded.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
    }

    private void showPoiList(List<PoiBean> results) {
        // The list passed in is cleared in place when the search box is empty, so results arriving
        // after the user cleared the text show as an empty list.
        if (viewBinding.etSearch.getText().toString().isEmpty()) {
            results.clear();
        }
        // Fewer than 20 results means there is no further page, so load-more is switched off; 20
        // results keep it on, 19 turn it off.
        if (results.size() < 20)// 不到一页
            viewBinding.listResult.setCanLoad(false);
        else
            viewBinding.listResult.setCanLoad(true);

        // The first result set creates the adapter whatever the page; later sets replace the data
        // and scroll to the top on page 1, or append on pages above 1.
        if (null == poiAdapter) {
            poiAdapter = new PoiAdapter(getActivity(), results, true, null);
            poiAdapter.setOnSelectPoiListener(this);
            viewBinding.listResult.setAdapter(poiAdapter);
        } else if (1 == pageIndex) {
            poiAdapter.replaceData(results);
            poiAdapter.notifyDataSetChanged();
            viewBinding.listResult.setSelection(0);
        } else if (1 < pageIndex) {
            poiAdapter.addData(results);
            poiAdapter.notifyDataSetChanged();
        }

        // A non-empty list shows the results and calls showView(false) on the activity; an empty
        // one shows the empty layout and calls showView(true).
        if (poiAdapter.getCount() > 0) {
            showResults(true);
            ((SelectPoiActivity) Objects.requireNonNull(getActivity())).showView(false);
        } else {
            showResults(false);
            ((SelectPoiActivity) Objects.requireNonNull(getActivity())).showView(true);
        }
    }

    /**
     * Applies the stored map preferences; it runs on map load and on every resume, so changes made
     * on another screen take effect when the user returns.
     */
    private void applyMapSettings() {
        aMap.getUiSettings().setScaleControlsEnabled(AppSettings.isScale());
        aMap.getUiSettings().setZoomGesturesEnabled(AppSettings.isZoom());
        aMap.getUiSettings().setTiltGesturesEnabled(AppSettings.isOverlook());
        aMap.getUiSettings().setRotateGesturesEnabled(AppSettings.isRotate());
        aMap.setTrafficEnabled(AppSettings.isTraffic());
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setIndoorSwitchEnabled(false);

        // Night mode 2 selects the night map; 1, 3 and any other value give the normal map.
        switch (AppSettings.getNightMode()) {
            case 1:
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
            case 2:
                aMap.setMapType(AMap.MAP_TYPE_NIGHT);
                break;
            case 3:
            default:
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                break;
        }
        // Logo margins are given in dp and converted to pixels for the current screen.
        aMap.getUiSettings().setLogoLeftMargin(KeyboardUtils.dp2px(getActivity(), 25));
        aMap.getUiSettings().setLogoBottomMargin(KeyboardUtils.dp2px(getActivity(), -16));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (AppSettings.isControl()) {
            params.rightMargin = KeyboardUtils.dp2px(getActivity(), 10);
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        } else {
            params.leftMargin = KeyboardUtils.dp2px(getActivity(), 10);
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        }
    }

    @Override
    protected void initView() {
        // initMap runs first so aMap and poiSearcher exist before any listener registered below
        // can fire.
        initMap();
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.btnLocation.setOnClickListener(this);
        viewBinding.imageCompass.setOnClickListener(this);

        viewBinding.etSearch.setOnEditorActionListener(this);
        viewBinding.etSearch.addTextChangedListener(this);

        viewBinding.listResult.setOnLoadMoreListener(this);
        viewBinding.listResult.setOnItemClickListener(this);
    }

    /**
     * Updates the location layer every 3000 ms with a rotating marker that does not recentre the
     * camera, so camera moves to the user happen only through onMyLocationChange and locateMe.
     */
    public void initLocationStyle() {
        locationStyle = new MyLocationStyle();
        locationStyle.interval(3000);
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.map_location_marker));// 设置小蓝点的图标
        aMap.setMyLocationStyle(locationStyle);
    }

    /**
     * 移动到目标poi
     *
     * @param poiBean -
     */
    public void moveToPoi(PoiBean poiBean) {
        // A null poiBean is ignored; only the centre changes and the zoom level is kept.
        if (null != poiBean) {
            LatLng latLng = new LatLng(poiBean.getLatitude(), poiBean.getLongitude());
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    /**
     * Before the style exists, the first call only creates it and leaves the move to the next fix;
     * later calls move at once to the last shared location, and the flag still lets the next fix
     * recentre again.
     */
    public void locateMe() {
        this.locateRequested = true;
        if (null == locationStyle)
            initLocationStyle();
        else
            moveToPoi(MyApplication.currentLocation);
    }

    /**
     * Returns this for chaining; true suppresses the nearby search on camera stops until the user
     * touches the map.
     */
    public MapSelectPoiFragment setSkipCameraSearch(boolean skipCameraSearch) {
        this.skipCameraSearch = skipCameraSearch;
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.btn_location:
                locateMe();
                break;
            case R.id.btn_zoom_in:
                // Zooming in steps only while below the maximum level, and zooming out only while
                // above the minimum.
                if (aMap.getMaxZoomLevel() > aMap.getCameraPosition().zoom)
                    aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.btn_zoom_out:
                if (aMap.getMinZoomLevel() < aMap.getCameraPosition().zoom)
                    aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.image_compass:
                // The compass resets the bearing to north only when the map is rotated.
                if (aMap.getCameraPosition().bearing != 0)
                    aMap.animateCamera(CameraUpdateFactory.changeBearing(0));
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The map view needs the saved state in its own onCreate before it is used, so it is
        // forwarded right after the base class has built the view and binding.
        viewBinding.mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The location layer is turned off before the map view is destroyed.
        if (null != aMap)
            aMap.setMyLocationEnabled(false);
        if (null != viewBinding.mapView)
            viewBinding.mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Done or Enter only hides the keyboard, because searching already follows every text
        // change; returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            KeyboardUtils.hideKeyboard(viewBinding.etSearch, getActivity());
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        switch (adapterView.getId()) {
            case R.id.list_result:
                // Positions past the adapter's count are skipped; otherwise the camera moves to
                // the chosen place and the activity receives the index together with the whole
                // list.
                if (position < poiAdapter.getCount()) {
                    moveToPoi(poiAdapter.getData().get(position));
                    ((SelectPoiActivity) getActivity()).setPoiList(position, poiAdapter.getData());
                }
                KeyboardUtils.hideKeyboard(viewBinding.etSearch, getActivity());
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // A page above 1 makes showPoiList append the new results to the existing ones.
        pageIndex++;
        searchPoi();
    }

    @Override
    public void onMapLoaded() {
        // Settings first, then the default zoom, then the location style, which starts the
        // location updates.
        applyMapSettings();
        zoomToDefault();
        initLocationStyle();
    }

    @Override
    public void onMessage(String message) {
        // Any progress indicator is hidden before the message is shown on a snackbar anchored at
        // the location button.
        hideProgress();
        Snackbar.make(viewBinding.btnLocation, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // The shared current position is updated on every fix with coordinates, even when the
        // camera does not move.
        if (null != location && null != viewBinding.mapView) {
            // A fix with at least one non-zero coordinate updates the shared location, creating it
            // on the first such fix and naming it "我的位置".
            if (location.getLatitude() != 0 || location.getLongitude() != 0) {
            if (MyApplication.currentLocation == null) MyApplication.currentLocation = new PoiBean();
            MyApplication.currentLocation.setLongitude(location.getLongitude());
            MyApplication.currentLocation.setLatitude(location.getLatitude());
            MyApplication.currentLocation.setName("我的位置");
            }

            // Only the first usable fix or one after a locate request moves the camera and saves
            // the position.
            if (this.locateOnStart || this.locateRequested) {
                // The move needs both coordinates non-zero and not Double.MIN_VALUE, which is
                // stricter than the update above: latitude 0 with longitude 116 updates the shared
                // location but shows the message and keeps the flags set, so the next fix tries
                // again.
                if (location.getLatitude() != 0 && location.getLongitude() != 0
                        && location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                    moveToPoi(MyApplication.currentLocation);
                    //保存当前位置
                    AppUtils.saveLatitude(location.getLatitude());
                    AppUtils.saveLongitude(location.getLongitude());
                    this.locateRequested = false;
                    this.locateOnStart = false;
                } else {
                    onMessage("无法获取到位置信息，请连接网络后再试");
                }
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The compass is hidden at bearing 0; otherwise it is shown and rotated by 360 minus the
        // bearing, so bearing 90 gives rotation 270 and the icon turns against the map.
        if (0 == cameraPosition.bearing)
            viewBinding.imageCompass.setVisibility(View.GONE);
        else {
            if (viewBinding.imageCompass.getVisibility() == View.GONE)
                viewBinding.imageCompass.setVisibility(View.VISIBLE);
            viewBinding.imageCompass.setRotation(360 - cameraPosition.bearing);
        }
        // The nearby search always asks for page 1 at the camera target.
        if (!skipCameraSearch) // 如果是手机在地图上选择 地址
            poiSearcher.searchAround(cameraPosition.target.latitude, cameraPosition.target.longitude, 1, true,
                    this);
    }

    @Override
    public void onPause() {
        // The map view and location layer pause with the fragment; onResume turns both back on.
        viewBinding.mapView.onPause();
        aMap.setMyLocationEnabled(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        viewBinding.mapView.onResume();
        aMap.setMyLocationEnabled(true);
        // Settings are reapplied on every resume so preferences changed elsewhere take effect.
        applyMapSettings();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map view's state is saved into the same bundle that onCreateView later passes back
        // to it.
        super.onSaveInstanceState(outState);
        if (null != viewBinding.mapView)
            viewBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onShowData(String type) {
        // "search" shows the stored list on this screen; "change" hands it to the activity with
        // index 0.
        if ("search".equals(type))
            showPoiList(poiList);
        else if ("change".equals(type))
            ((SelectPoiActivity) getActivity()).setPoiList(0, poiList);
    }

    @Override
    public void setPoiEnd(PoiBean poiBean) {

    }

    @Override
    public void setSearchResult(List<PoiBean> results) {
        // Only stores the list; it is shown when onShowData arrives.
        this.poiList = results;

    }

    @Override
    public void setSuggestCityList(List<SuggestionCity> suggestionCities) {

    }

    /**
     * true shows the result list and header and hides the location button; false shows the empty
     * layout and the button instead.
     */
    public void showResults(boolean visibility) {
        if (visibility) viewBinding.btnLocation.hide();
        else viewBinding.btnLocation.show();
        viewBinding.resultLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
        viewBinding.emptyLayout.setVisibility(visibility ? View.GONE : View.VISIBLE);
        viewBinding.resultHeader.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the text only switches to the empty layout without searching; any other change
        // restarts the search from page 1.
        if (s.toString().length() == 0) {
            showResults(false);
        } else if (null != poiSearcher) {
            pageIndex = 1;
            searchPoi();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
