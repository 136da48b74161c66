/*
 * Keyword and coordinate search for places, with paged results, a search history and a choice of
 * city. Typing, the search key, history taps and dialog picks all feed a PoiSearcher, and its
 * answers come back through setSearchResult and onNoData. The page field is shared by these paths:
 * every fresh search resets it to 1, and load-more raises it so results are appended instead of
 * replaced. A tapped place goes back to the caller, either as the whole list plus the clicked
 * position or as a single POI, depending on the caller and the kind of place.
 */
package com.dalterio.frag;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.services.core.SuggestionCity;
import com.google.android.material.snackbar.Snackbar;
import com.haobodaohang.ditu.R;
import com.dalterio.MyApplication;
import com.dalterio.activity.FavoriteActivity;
import com.dalterio.activity.MainActivity;
import com.dalterio.activity.RouteActivity;
import com.dalterio.activity.SelectPoiActivity;
import com.dalterio.adapter.SearchSuggtionCityAdapter;
import com.dalterio.adapter.SearchHistoryAdapter;
import com.dalterio.adapter.PoiAdapter;
import com.dalterio.config.AppUtils;
import com.dalterio.config.PoiSearcher;
import com.dalterio.config.AppSettings;
import com.dalterio.base.BaseFragment;
import com.dalterio.dialog.CityPickerDialog;
import com.dalterio.dialog.SearchFlagDialog;
import com.dalterio.databinding.FragmentSearchBinding;
import com.dalterio.callback.PoiSearchCallback;
import com.dalterio.location.StringUtils;
import com.dalterio.location.KeyboardUtils;
import com.dalterio.model.NavigationType;
import com.dalterio.model.PoiBean;
import com.dalterio.model.SearchType;
import com.dalterio.model.TypePoi;
import com.dalterio.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment<FragmentSearchBinding> implements TextView.OnEditorActionListener, AdapterView.OnItemClickListener, TextWatcher, PoiAdapter.OnSelectPoiListener, PoiSearchCallback, View.OnClickListener, LoadMoreListView.OnLoadMoreListener, SearchHistoryAdapter.OnSearchHistoryDeleteListener, SearchSuggtionCityAdapter.OnSuggestCityClickListener, CityPickerDialog.CityChangeListener {

    /**
     * Created on the first result; its page-size-driven content decides whether the result list or
     * the history label is shown.
     */
    private PoiAdapter poiAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Created in initFromArguments, so any search before initView has run would have no searcher.
     */
    private PoiSearcher poiSearcher;
    /**
     * City for keyword searches. It is kept when already set and is replaced by the city dialogs
     * or a result carrying "city".
     */
    private String cityName;
    /**
     * Centre for NEARBY searches; when null, the current location is used instead.
     */
    private PoiBean nearbyPoi;
    private SearchType searchType;
    /**
     * Passed on to FavoriteActivity under "show"; defaults to true when no argument is given.
     */
    private boolean showFavorite = true;
    /**
     * Only "MainActivity" changes how returnPoiResult packs its answer.
     */
    private String fromActivity;
    /**
     * 1-based page of the current query. It is set to 1 before each new search and incremented
     * only by onLoadMore.
     */
    private int page = 1;
    private CityPickerDialog cityListDialog;

    private boolean initialized = false;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public boolean isVisibleFlagSet() {
        // Back first closes an open result list and brings back the history label, returning
        // false; only when the list is already hidden does the base class decide.
        if (viewBinding.listResult.getVisibility() == View.VISIBLE) {
            viewBinding.listResult.setVisibility(View.GONE);
            if (historyAdapter != null && historyAdapter.getCount() > 0) {
                viewBinding.tvHistory.setVisibility(View.VISIBLE);
            }
            return false;
        } else {
            return super.isVisibleFlagSet();
        }
    }

    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.tvSearch.setOnClickListener(this);
        viewBinding.textCity.setOnClickListener(this);
        viewBinding.etSearch.setOnEditorActionListener(this);
        viewBinding.etSearch.addTextChangedListener(this);
        viewBinding.listResult.setOnLoadMoreListener(this);
        viewBinding.listResult.setOnItemClickListener(this);
        viewBinding.listHistory.setOnItemClickListener(this);
        viewBinding.tvClearAll.setOnClickListener(this);
        viewBinding.ivDeleteAll.setOnClickListener(this);
        viewBinding.checkNearby.setOnClickListener(this);
        viewBinding.tvFlag.setOnClickListener(this);
        initFromArguments();
        initialized = true;
    }

    /**
     * Reads the launch arguments, sets hints and visibility for the search type, loads history
     * and, if a keyword was passed, searches for it right away.
     */
    private void initFromArguments() {
        Bundle arguments = getArguments();
        String keyword = null;
        if (arguments != null) {
            // 获取到页面类型
            searchType = (SearchType) arguments.getSerializable("type");
            nearbyPoi = arguments.getParcelable("nearby");
            showFavorite = arguments.getBoolean("show", true);
            fromActivity = arguments.getString("from");
            keyword = arguments.getString("keyword");
            // 默认搜索城市
            if (searchType == null) {
                // A missing or unknown "type" falls back to a city-wide search, as does having no
                // arguments at all.
                searchType = SearchType.CITY;
            }
        } else {
            searchType = SearchType.CITY;
        }

        if (searchType == SearchType.CITY) {
            viewBinding.etSearch.setHint("搜索地点");
            // The nearby toggle is shown only when a current location is known, since a nearby
            // search needs a centre.
            if (MyApplication.currentLocation != null) {
                viewBinding.llNearby.setVisibility(View.VISIBLE);
            }
        } else if (searchType == SearchType.NEARBY) {
            viewBinding.etSearch.setHint("搜索附近");
            viewBinding.llNearby.setVisibility(View.GONE);
        }
        // A city already chosen is not overwritten by the default city.
        if (cityName == null || cityName.isEmpty()) {
            // 获取当前城市，用于搜索
            cityName = AppUtils.getCity();
        }
        viewBinding.textCity.setText(cityName);
        poiSearcher = new PoiSearcher(requireActivity());
        refreshHistory();

        // A preset keyword is placed in the box with the cursor at its end and searched as page 1.
        if (keyword != null && !keyword.isEmpty()) {
            page = 1;
            viewBinding.etSearch.setText(keyword);
            viewBinding.etSearch.setSelection(keyword.length());
            search();
        }
    }

    /**
     * Rebuilds the history list from storage, creating the adapter on first use and swapping its
     * data afterwards. A list that is empty or whose first entry is null or empty counts as no
     * history and hides the label.
     */
    private void refreshHistory() {
        List<String> historyList = AppUtils.getSearchHistory();
        if (historyList == null || historyList.isEmpty() || historyList.get(0) == null || historyList.get(0).isEmpty()) {
            if (historyAdapter == null) {
                historyAdapter = new SearchHistoryAdapter(getActivity(), null);
                historyAdapter.setOnSearchHistoryDeleteListener(this);
                viewBinding.listHistory.setAdapter(historyAdapter);
            } else {
                historyAdapter.setData(null, true);
                historyAdapter.notifyDataSetChanged();
            }
            viewBinding.tvHistory.setVisibility(View.GONE);
        } else {
            if (historyAdapter == null) {
                historyAdapter = new SearchHistoryAdapter(getActivity(), historyList);
                historyAdapter.setOnSearchHistoryDeleteListener(this);
                viewBinding.listHistory.setAdapter(historyAdapter);
            } else {
                historyAdapter.setData(historyList, true);
                historyAdapter.notifyDataSetChanged();
            }

            // With history present, the label is shown while the box is empty or no results have
            // arrived yet, and is hidden once there is text and a results adapter.
            if (viewBinding.etSearch.getText().toString().isEmpty() || poiAdapter == null || historyAdapter.getCount() <= 0) {
                if (historyAdapter != null && historyAdapter.getCount() > 0) {
                    viewBinding.tvHistory.setVisibility(View.VISIBLE);
                }
            } else {
                viewBinding.tvHistory.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty or blank box hides the results and shows history; any other text searches as
        // you type. Typing does not add to history, unlike search().
        String keyWord = viewBinding.etSearch.getText().toString().trim();
        if (keyWord.length() == 0) {
            if (historyAdapter != null && historyAdapter.getCount() > 0) {
                viewBinding.tvHistory.setVisibility(View.VISIBLE);
            }
            viewBinding.listResult.setVisibility(View.GONE);
        } else {
            // Guards against text changes before initFromArguments has created the searcher.
            if (poiSearcher != null) {
                // Every edit starts again from page 1, so a new keyword replaces the list.
                page = 1;
                doSearch(keyWord);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts both to the keyboard's search action and to a hardware Enter key; returning true
        // consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            // 搜索，设定搜索页面
            page = 1;
            search();
            KeyboardUtils.hideKeyboard(viewBinding.etSearch, getActivity());
            return true;
        }
        return false;
    }

    @Override
    public void setSearchResult(List<PoiBean> list) {
        // If the box was cleared before the answer arrived, the answer is emptied so stale places
        // are not shown.
        if (viewBinding.etSearch.getText().toString().isEmpty()) {
            list.clear();
        }
        // A page with fewer than 20 items is taken as the last one, so load-more is turned off; 20
        // or more keeps it on.
        if (list.size() < 20) {
            viewBinding.listResult.setCanLoad(false);
        } else {
            viewBinding.listResult.setCanLoad(true);
        }

        if (poiAdapter == null) {
            poiAdapter = new PoiAdapter(getActivity(), list, true, nearbyPoi);
            poiAdapter.setOnSelectPoiListener(this);
            viewBinding.listResult.setAdapter(poiAdapter);
        } else {
            // Page 1 replaces the list and scrolls to the top; later pages are appended below the
            // current items.
            if (1 == page) {
                poiAdapter.replaceData(list);
                poiAdapter.notifyDataSetChanged();
                viewBinding.listResult.setSelection(0);
            } else if (1 < page) {
                poiAdapter.addData(list);
                poiAdapter.notifyDataSetChanged();
            }
        }
        // The visible list is chosen from the adapter's total, not from this page, so an empty
        // later page keeps earlier results on screen.
        if (poiAdapter.getCount() > 0) {
            viewBinding.listResult.setVisibility(View.VISIBLE);
            viewBinding.tvHistory.setVisibility(View.GONE);
        } else {
            viewBinding.listResult.setVisibility(View.GONE);
            if (historyAdapter != null && historyAdapter.getCount() > 0) {
                viewBinding.tvHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setSuggestCityList(List<SuggestionCity> list) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only home and "all" return true here; the other items fall through to the base class
        // after acting.
        if (android.R.id.home == item.getItemId()) {
            return true;
        } else if (R.id.action_all == item.getItemId()) {
            Bundle bundle = new Bundle();
            if (poiAdapter != null) {
                // 存入当前结果
                bundle.putParcelableArrayList("poiAll", (ArrayList<? extends Parcelable>) poiAdapter.getData());
            }
            Intent intent = new Intent();
            intent.putExtras(bundle);
            getActivity().setResult(999, intent);
            getActivity().finish();
            return true;
        } else if (R.id.action_favorite == item.getItemId()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("show", showFavorite);
            Intent intent = new Intent(getActivity(), FavoriteActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 999);
        } else if (R.id.action_clear == item.getItemId()) {
            AppUtils.setSearchHistory(null);
            refreshHistory();
        } else if (R.id.action_search == item.getItemId()) {
            // 搜索，设定搜索页面
            page = 1;
            search();
            KeyboardUtils.hideKeyboard(viewBinding.etSearch, getActivity());
        } else if (R.id.action_change_city == item.getItemId()) {
            showCityList();
        } else if (R.id.action_select_poi == item.getItemId()) {
            startActivityForResult(new Intent(getActivity(), SelectPoiActivity.class), 999);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.list_result == parent.getId()) {
            // The position is checked against the adapter's count before the item is read. The
            // trimmed query is saved to history even when no item was returned.
            if (position < poiAdapter.getCount()) {
                returnPoiResult(position, poiAdapter.getData().get(position));
            }
            AppUtils.addSearchHistory(viewBinding.etSearch.getText().toString().trim());
            // 隐藏键盘
            KeyboardUtils.hideKeyboard(viewBinding.etSearch,getActivity());
        } else if (R.id.list_history == parent.getId()) {
            // Putting the entry in the box fires afterTextChanged, which runs the page-1 search;
            // no explicit search call is needed here.
            String historyStr = (String) viewBinding.listHistory.getAdapter().getItem(position);
            if (historyStr != null && !historyStr.isEmpty()) {
                page = 1;
                viewBinding.etSearch.setText(historyStr);
                viewBinding.etSearch.setSelection(historyStr.length());

                // 隐藏键盘
                KeyboardUtils.hideKeyboard(viewBinding.etSearch,getActivity());
            }
        }
    }

    private void returnPoiResult(int position, PoiBean poiBean) {
        // 隐藏键盘
        KeyboardUtils.hideKeyboard(viewBinding.etSearch,getActivity());
        Bundle bundle = new Bundle();
        // Coming from MainActivity, a plain POI of the list returns the whole list plus the clicked
        // position. A POI picked elsewhere (position -1), bus and subway lines, and every other
        // caller return only the single POI.
        if ("MainActivity".equals(fromActivity) && position >= 0 && poiBean.getTypePoi() != TypePoi.BUS_LINE && poiBean.getTypePoi() != TypePoi.SUBWAY_LINE) {
            if (poiAdapter != null) {
                // 存入当前结果
                bundle.putParcelableArrayList("poiAll", (ArrayList<? extends Parcelable>) poiAdapter.getData());
            }
            // 点击之后的位置
            bundle.putInt("position", position);
        } else {
            bundle.putParcelable("poi", poiBean);
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Inside MainActivity the result is passed straight to it with codes 999/999 instead of
        // finishing; any other host receives it as its activity result and closes.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onActivityResultBundle(999, 999, intent);
        } else {
            getActivity().setResult(999, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 brings a picked POI, which is returned on its own. 123 brings a new city name.
        if (999 == resultCode) {
            if (data != null && data.getExtras() != null && data.getExtras().getParcelable("poi") != null) {
                PoiBean poiBean = data.getExtras().getParcelable("poi");
                // Position -1 makes returnPoiResult send only this POI.
                returnPoiResult(-1, poiBean);
            }
        } else if (123 == resultCode) {
            if (data != null && data.getExtras() != null && data.getExtras().getString("city") != null) {
                cityName = data.getExtras().getString("city");
                viewBinding.textCity.setText(cityName);
            }
        }
    }

    /**
     * Runs an explicit search. Text of two or three comma-separated numbers moves the map to a
     * coordinate; anything else is a keyword search, and only page 1 is saved to history.
     */
    private void search() {
        String keyWord = viewBinding.etSearch.getText().toString().trim();
        if (keyWord.isEmpty()) {
            Snackbar.make(viewBinding.etSearch, "请输入关键字", Snackbar.LENGTH_SHORT).show();
        } else {

            try {
                // 若输入经度纬度，则执行地图定位
                String[] latlngStrs = StringUtils.split(keyWord, ",");

                // "116.4,39.9" gives lng 116.4, lat 39.9 and zoom 0; "116.4,39.9,15" also sets
                // zoom 15. If a piece is not a number the parse throws, the catch logs it, and the
                // text is searched as a keyword.
                if (latlngStrs.length > 1 && latlngStrs.length <= 3) {

                    double lng = 0;
                    double lat = 0;
                    int zoom = 0;
                    if (latlngStrs.length == 2) {
                        lng = Double.parseDouble(latlngStrs[0]);
                        lat = Double.parseDouble(latlngStrs[1]);
                    } else if (latlngStrs.length == 3) {
                        lng = Double.parseDouble(latlngStrs[0]);
                        lat = Double.parseDouble(latlngStrs[1]);
                        zoom = Integer.parseInt(latlngStrs[2]);
                    }
                    poiSearcher.searchByLatLng(lng, lat, zoom, this);

                    AppUtils.addSearchHistory(keyWord);
                    refreshHistory();
                    // Returning here skips the keyword search below, so a coordinate query is
                    // never also sent as a keyword.
                    return;
                }
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }

            doSearch(keyWord);
            // Load-more also comes through here with page above 1, and the check stops the same
            // keyword from being added to history again.
            if (page == 1) {
                AppUtils.addSearchHistory(keyWord);
                refreshHistory();
            }
        }
    }


    /**
     * Chooses the search by type. CITY uses the current location when the nearby toggle is on and
     * a location is known, and otherwise the chosen city. NEARBY prefers nearbyPoi and then the
     * current location. With neither, or with another type, nothing is searched and no callback
     * follows.
     */
    private void doSearch(String keyWord) {
        if (SearchType.CITY == searchType) {
            if (MyApplication.currentLocation != null && viewBinding.checkNearby.isChecked()) {
                poiSearcher.searchNearby(MyApplication.currentLocation, keyWord, page, this);
            } else {
                poiSearcher.searchByKeyword(keyWord, cityName, page, this);
            }
        } else if (SearchType.NEARBY == searchType) {
            if (nearbyPoi != null) {
                poiSearcher.searchNearby(nearbyPoi, keyWord, page, this);
            } else if (MyApplication.currentLocation != null) {
                poiSearcher.searchNearby(MyApplication.currentLocation, keyWord, page, this);
            }
        }
    }

    /**
     * Keyword search in a given city that logs an OutOfMemoryError instead of crashing.
     */
    private void searchInCity(String city, String keyWord) {
        try {
            poiSearcher.searchByKeyword(keyWord, city, page, this);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void setPoiEnd(PoiBean poiBean) {
        // Starts a driving route from the current location to the chosen place.
        RouteActivity.startIntent(getActivity(), MyApplication.currentLocation, poiBean, NavigationType.DRIVE);
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page and reruns the query in the box, so setSearchResult appends the
        // results.
        page++;
        search();
    }

    @Override
    public void onShowData(String tag) {
        super.onShowData(tag);
        if ("search".equals(tag)) {
            viewBinding.listResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoData(String tag) {
        super.onNoData(tag);
        if ("search".equals(tag)) {
            // On page 1 nothing matched, so the list is hidden and history shown. On later pages
            // it only means the end was reached, so the loaded list stays and load-more is turned
            // off.
            if (page == 1) {
                Snackbar.make(viewBinding.etSearch, "未搜索到相关信息，换个关键词试试", Snackbar.LENGTH_SHORT).show();
                viewBinding.listResult.setCanLoad(false);
                viewBinding.listResult.setVisibility(View.GONE);
                if (historyAdapter != null && historyAdapter.getCount() > 0) {
                    viewBinding.tvHistory.setVisibility(View.VISIBLE);
                }
            } else {
                Snackbar.make(viewBinding.etSearch, "没有更多内容了", Snackbar.LENGTH_SHORT).show();
                viewBinding.listResult.setCanLoad(false);

            }
        } else if ("city".equals(tag)) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the ad in the content frame each time the fragment resumes.
        adControl.showAd(viewBinding.frameContent, getActivity());
    }

    @Override
    public void onSearchHistoryDelete(String keyword) {
        // Removes one entry from storage, then reloads the list so the adapter and label match it.
        AppUtils.deleteSearchHistory(keyword);
        refreshHistory();
    }

    private void showCityList() {
        if (cityListDialog == null) {
            cityListDialog = new CityPickerDialog(getActivity());
            cityListDialog.setListener(this);
        }
        cityListDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSearch:
                // 搜索，设定搜索页面
                page = 1;
                search();
                break;
            case R.id.ivBack:
                // Mirrors the back-key handling: an open result list is closed first, and only
                // otherwise does the activity finish.
                if (viewBinding.listResult.getVisibility() == View.VISIBLE) isVisibleFlagSet();
                else requireActivity().finish();
                break;
            case R.id.text_city:
                showCityList();
                break;
            case R.id.tvFlag:
                showSearchFlagDialog();
                break;
            case R.id.ivDeleteAll:
            case R.id.tvClearAll:
                // Clearing asks for confirmation first; only the positive button wipes stored
                // history.
                showAlertDialog("删除", "确定要清空历史记录吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppUtils.setSearchHistory(null);
                        refreshHistory();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.check_nearby:
                // Saves the toggle state, then reruns a non-empty query as page 1 in the new mode
                // without adding it to history.
                AppSettings.setSearchNearby(viewBinding.checkNearby.isChecked());
                if (!viewBinding.etSearch.getText().toString().trim().isEmpty()) {
                    page = 1;
                    doSearch(viewBinding.etSearch.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickCity(SuggestionCity item) {
        // Picking a suggested city switches the search city and reruns the current text there from
        // page 1.
        page = 1;
        cityName = item.getCityName();
        viewBinding.textCity.setText(cityName);
        searchInCity(item.getCityName(), viewBinding.etSearch.getText().toString().trim());
    }

    private void showSearchFlagDialog() {
        // A new dialog is created on each tap. Its pick is placed in the box as the query and
        // searched from page 1.
        final SearchFlagDialog searchFlagDialog = new SearchFlagDialog(getActivity());
        searchFlagDialog.setListener(new SearchFlagDialog.SearchCityListener() {
            @Override
            public void onChangeCity(String city) {
                if (city != null && !city.isEmpty()) {
                    page = 1;
                    viewBinding.etSearch.setText(city);
                    viewBinding.etSearch.setSelection(city.length());
                    doSearch(city);
                    // 隐藏键盘
                    KeyboardUtils.hideKeyboard(viewBinding.etSearch,getActivity());
                }
            }
        });
        searchFlagDialog.show();
    }

    @Override
    public void onChangeCity(String cityName) {
        // Only updates the city; the new city applies from the next search onward.
        this.cityName = cityName;
        viewBinding.textCity.setText(cityName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public boolean isUserADControl() {
        // Tells the base class this screen uses ad control, which goes with the ad shown in
        // onResume.
        return true;
    }

}
