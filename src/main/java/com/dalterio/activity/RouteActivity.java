/*
 * Runs a route-planning screen: two text fields pick a start place and an end place, and once both
 * are set they go to the base activity's routeLine with the chosen travel mode. Places come from a
 * paged keyword search through PoiSearcher, from favorites, from the stored home or company, from
 * saved route history, or from the extras given to startIntent. The startPoi and endPoi fields,
 * the isStartSearch flag set by field focus, and mPage are shared by all these paths. Finished
 * routes and most place changes go through addRouteHistory, which writes both names into the
 * fields and saves a timestamped history entry. One lower list view is shared by the history and
 * favorite tabs, and each tab swaps its own adapter into it.
 */
package com.dalterio.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.amap.api.services.core.SuggestionCity;
import com.haobodaohang.ditu.R;
import com.dalterio.MyApplication;
import com.dalterio.adapter.PoiAdapter;
import com.dalterio.adapter.RouteHistoryAdapter;
import com.dalterio.base.BaseActivity;
import com.dalterio.callback.PoiSearchCallback;
import com.dalterio.config.AppSettings;
import com.dalterio.config.AppUtils;
import com.dalterio.config.FavoritePoiConfig;
import com.dalterio.config.PoiSearcher;
import com.dalterio.databinding.ActivityRouteBinding;
import com.dalterio.dialog.ConfirmDialog;
import com.dalterio.location.KeyboardUtils;
import com.dalterio.model.NavigationType;
import com.dalterio.model.PoiBean;
import com.dalterio.model.RouteHistoryBean;
import com.dalterio.view.LoadMoreListView;
import com.dalterio.view.XEditText;

import java.util.List;

import org.json.JSONException;

/**
 * 路线规划
 */
public class RouteActivity extends BaseActivity<ActivityRouteBinding> implements View.OnClickListener,
        LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener, PoiAdapter.OnSelectPoiListener, RouteHistoryAdapter.OnRouteHistoryDeleteListener {

    /**
     * Created in initView before any search can run; search() calls it without a null check.
     */
    private PoiSearcher searchAPI;
    private FavoritePoiConfig favoriteConfig;
    /**
     * The two route ends. Either may be null until chosen, and routes are drawn only where both
     * are set.
     */
    private PoiBean startPoi;
    private PoiBean endPoi;
    /**
     * Replaced by the intent extra in initView and by updateView whenever a mode icon is tapped.
     */
    private NavigationType mNavigationType = NavigationType.DRIVE;
    private PoiAdapter mResultAdapter;
    private PoiAdapter favoriteAdapter;
    private RouteHistoryAdapter mHistoryAdapter;
    /**
     * Result page for keyword search. Either field's afterTextChanged resets it to 1, onLoadMore
     * adds 1, and searchResult replaces the list on page 1 and appends on later pages.
     */
    private int mPage = 1;
    /**
     * True while the start field is the search target. It decides which field search() reads and
     * which end a picked result fills.
     */
    private boolean isStartSearch = false;
    /**
     * One-shot flag set by switchRouteLine. The next search() with a non-empty key clears it and
     * returns without searching.
     */
    private boolean isSwitchNoSearch = false;

    /**
     * The extra keys here must match the ones initView reads back. The two places travel as
     * Parcelables and the mode as a Serializable.
     */
    public static void startIntent(Context context, PoiBean startPoi, PoiBean endPoi, NavigationType navigationType) {
        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtra("startPoi", startPoi);
        intent.putExtra("endPoi", endPoi);
        intent.putExtra("navigationType", navigationType);
        context.startActivity(intent);
    }

    /**
     * Does nothing unless both ends are set. It also overwrites both field texts with the place
     * names, so callers that set a hint with blank text end up showing the name as text.
     */
    private void addRouteHistory() {
        if (startPoi != null && endPoi != null) {
            viewBinding.etStart.setText(startPoi.getName());
            viewBinding.etEnd.setText(endPoi.getName());
            RouteHistoryBean routeHistoryBean = new RouteHistoryBean();
            routeHistoryBean.setNameStart(startPoi.getName());
            routeHistoryBean.setLatStart(startPoi.getLatitude());
            routeHistoryBean.setLngStart(startPoi.getLongitude());
            routeHistoryBean.setNameEnd(endPoi.getName());
            routeHistoryBean.setLatEnd(endPoi.getLatitude());
            routeHistoryBean.setLngEnd(endPoi.getLongitude());
            // The entry is stamped with the current time in epoch milliseconds. Storage and
            // ordering are left to AppUtils.saveRouteHistory.
            routeHistoryBean.setTime(System.currentTimeMillis());
            try {
                AppUtils.saveRouteHistory(routeHistoryBean);
            } catch (JSONException jsonException) {
                // A JSON failure only logs, so the route still goes ahead without a history entry.
                jsonException.printStackTrace();
            }
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_route;
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The tapped result fills the end that currently has focus. If the other end is still empty,
     * focus moves to it; otherwise the route is drawn at once. Example: with the start field
     * focused and endPoi null, a tap sets startPoi, then the end field gets focus and nothing is
     * routed.
     */
    private void onSearchResultClick(AdapterView<?> parent, View view, int position, long id) {
        if (isStartSearch) {
            startPoi = mResultAdapter.getData().get(position);
            viewBinding.etStart.setText(startPoi.getName());
            // Moves the cursor to the end of the new text.
            viewBinding.etStart.setSelection(startPoi.getName().length());
        } else {
            endPoi = mResultAdapter.getData().get(position);
            viewBinding.etEnd.setText(endPoi.getName());
            viewBinding.etEnd.setSelection(endPoi.getName().length());
        }
        if (startPoi == null) {
            viewBinding.etStart.requestFocus();
            return;
        }
        if (endPoi == null) {
            viewBinding.etEnd.requestFocus();
            return;
        }
        routeLine(mNavigationType, startPoi, endPoi);
    }

    /**
     * Swaps the favorites adapter into the shared lower list and makes this activity its
     * item-click handler, so onItemClick can read favoriteAdapter. The adapter is built once and
     * refreshed from FavoritePoiConfig on later calls.
     */
    private void initFavoriteData() {
        if (favoriteConfig == null) {
            favoriteConfig = new FavoritePoiConfig(this);
        }
        if (favoriteAdapter == null) {
            favoriteAdapter = new PoiAdapter(this, favoriteConfig.getFavoriteList(), false, null);
            favoriteAdapter.setOnSelectPoiListener(this);
        } else {
            favoriteAdapter.replaceData(favoriteConfig.getFavoriteList());
            favoriteAdapter.notifyDataSetChanged();
        }
        viewBinding.lvHistory.setAdapter(favoriteAdapter);
        viewBinding.lvHistory.setOnItemClickListener(null);
        viewBinding.lvHistory.setOnItemClickListener(this);
        // The list panel and the empty panel are exact opposites, so exactly one of them is
        // visible.
        viewBinding.llList.setVisibility(favoriteAdapter != null && favoriteAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        viewBinding.llListEmpty.setVisibility(favoriteAdapter != null && favoriteAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the saved route history in the shared lower list. A null list, an empty list or a null
     * first entry all give an empty adapter, which switches the screen to the empty panel.
     */
    private void initHistoryData() {
        try {
            List<RouteHistoryBean> routeHistoryList = AppUtils.getRouteHistoryList();
            if (routeHistoryList != null && !routeHistoryList.isEmpty() && routeHistoryList.get(0) != null) {
                if (mHistoryAdapter == null) {
                    mHistoryAdapter = new RouteHistoryAdapter(this, routeHistoryList);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                } else {
                    mHistoryAdapter.replaceData(routeHistoryList, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
            } else {
                if (mHistoryAdapter == null) {
                    mHistoryAdapter = new RouteHistoryAdapter(this, null);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                } else {
                    mHistoryAdapter.replaceData(null, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
            }
            viewBinding.lvHistory.setAdapter(mHistoryAdapter);
            // History rows take no list item clicks. Taps and deletes come back through the
            // adapter callbacks onHistoryItemClick and onRouteHistoryDelete.
            viewBinding.lvHistory.setOnItemClickListener(null);
            viewBinding.llList.setVisibility(mHistoryAdapter != null && mHistoryAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            viewBinding.llListEmpty.setVisibility(mHistoryAdapter != null && mHistoryAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Back to the default panel, with no results and no empty view shown.
     */
    private void initSearchViewState() {
        viewBinding.llSearchDefault.setVisibility(View.VISIBLE);
        viewBinding.searchEmptyView.setVisibility(View.GONE);
        viewBinding.lvSearchResult.setVisibility(View.GONE);
    }

    /**
     * Gaining focus on start makes it the search target, and losing it hands the target to end.
     * onEndFocusChange is its mirror, so after either focus move both callbacks agree.
     */
    private void onStartFocusChange(View v, boolean hasFocus) {
        isStartSearch = hasFocus;
    }

    private void onEndFocusChange(View v, boolean hasFocus) {
        isStartSearch = !hasFocus;
    }

    /**
     * Runs only from the keyboard search action or onLoadMore. It reads the field that
     * isStartSearch names, trims it, and an empty key just restores the default panel.
     */
    private void search() {
        try {
            String inputKey;
            if (isStartSearch) {
                inputKey = viewBinding.etStart.getText().toString().trim();
            } else {
                inputKey = viewBinding.etEnd.getText().toString().trim();
            }
            if (TextUtils.isEmpty(inputKey)) {
                initSearchViewState();
                return;
            }
            // This check comes after the empty-key check, so a swap followed by a search on an
            // empty field leaves the flag set for the next non-empty search.
            if (isSwitchNoSearch) {
                isSwitchNoSearch = false;
                return;
            }
            // The search is limited to the current location's city and asks for page mPage.
            // Results arrive through the callback in searchResult.
            searchAPI.searchByKeyword(inputKey, MyApplication.currentLocation.getCity(), mPage, new PoiSearchCallback() {
                @Override
                public void setSearchResult(List<PoiBean> result) {
                    searchResult(result);
                }

                @Override
                public void setSuggestCityList(List<SuggestionCity> suggestionCities) {

                }

                @Override
                public void onMessage(String string) {

                }

                @Override
                public void onNoData(String type) {
                    // Only a no-data reply of type "search" changes the screen, switching it to
                    // the empty view.
                    if ("search".equals(type)) {
                        showSearchEmpty();
                    } else if ("city".equals(type)) {

                    }
                }

                @Override
                public void onShowData(String string) {

                }
            });
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
    }

    /**
     * A page of fewer than 20 results turns load-more off, so 20 is treated as a full page.
     * Example: 20 results keep it on, and a later page of 7 turns it off.
     */
    private void searchResult(List<PoiBean> list) {
        if (list.size() < 20) viewBinding.lvSearchResult.setCanLoad(false);
        else viewBinding.lvSearchResult.setCanLoad(true);
        // The first result list builds the adapter and attaches it. After that, page 1 replaces
        // the data and scrolls to the top, and later pages append.
        if (mResultAdapter == null) {
            mResultAdapter = new PoiAdapter(this, list, true, null);
            mResultAdapter.setOnSelectPoiListener(this);
            viewBinding.lvSearchResult.setAdapter(mResultAdapter);
        } else if (1 == mPage) {
            mResultAdapter.replaceData(list);
            mResultAdapter.notifyDataSetChanged();
            viewBinding.lvSearchResult.setSelection(0);
        } else if (1 < mPage) {
            mResultAdapter.addData(list);
            mResultAdapter.notifyDataSetChanged();
        }
        viewBinding.llSearchDefault.setVisibility(View.GONE);
        // An empty first page shows the empty view instead of the list.
        viewBinding.lvSearchResult.setVisibility(mResultAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        viewBinding.searchEmptyView.setVisibility(mResultAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens only when the history adapter exists and has rows. Confirming clears the stored list
     * and reloads the tab, which then shows the empty panel.
     */
    private void showDeleteAllHistoryDialog() {
        if (mHistoryAdapter != null && mHistoryAdapter.getCount() > 0) {
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setIcon(R.mipmap.dialog_delete);
            dialog.setMessage("是否确定删除所有历史记录？");
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    try {
                        AppUtils.setRouteHistoryList(null);
                        initHistoryData();
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }
            });
            dialog.show();
        }
    }

    private void showSearchEmpty() {
        viewBinding.llSearchDefault.setVisibility(View.GONE);
        viewBinding.searchEmptyView.setVisibility(View.VISIBLE);
        viewBinding.lvSearchResult.setVisibility(View.GONE);
    }

    /**
     * Swaps the two ends and arms isSwitchNoSearch. Each field then shows its place name as text,
     * or else a hint with blank text: a null end shows a prompt hint, and the current-location
     * name shows as a hint.
     */
    private void switchRouteLine() {
        PoiBean tempPoiBean = startPoi;
        startPoi = endPoi;
        endPoi = tempPoiBean;
        isSwitchNoSearch = true;
        if (startPoi == null || "我的位置".equals(startPoi.getName())) {
            viewBinding.etStart.setText("");
            viewBinding.etStart.setHint(startPoi == null ? "你要去哪" : startPoi.getName());
        } else {
            viewBinding.etStart.setText(startPoi.getName());
            viewBinding.etStart.setHint("");
        }
        if (endPoi == null || "我的位置".equals(endPoi.getName())) {
            viewBinding.etEnd.setText("");
            viewBinding.etEnd.setHint(endPoi == null ? "你要去哪" : endPoi.getName());
        } else {
            viewBinding.etEnd.setText(endPoi.getName());
            viewBinding.etEnd.setHint("");
        }
        // If both ends are null, the end field asks for focus last and keeps it.
        if (startPoi == null) viewBinding.etStart.requestFocus();
        if (endPoi == null) viewBinding.etEnd.requestFocus();
        // A missing place gets a dark gray hint and a chosen one gets black, so the hint styled as
        // a place name reads like real text.
        viewBinding.etStart.setHintTextColor(startPoi == null ? getResources().getColor(R.color.dark_gray) : getResources().getColor(R.color.black));
        viewBinding.etEnd.setHintTextColor(endPoi == null ? getResources().getColor(R.color.dark_gray) : getResources().getColor(R.color.black));
        // Records history only when both ends are set after the swap. addRouteHistory then puts
        // both names back as field text.
        if (startPoi != null && endPoi != null) {
            addRouteHistory();
        }
    }

    public void endFocus() {
        viewBinding.etEnd.requestFocus();
        KeyboardUtils.showKeyboard(viewBinding.etEnd, this);
    }

    /**
     * Reads the launch extras first and draws the route at once when both ends came in. Later,
     * resetStart replaces startPoi with the current location, after any route drawn here. A
     * missing mode extra reaches updateView as null and falls into its last branch.
     */
    @Override
    protected void initView() {
        setCenterTitle("路线");
        if (getIntent() != null) {
            startPoi = getIntent().getParcelableExtra("startPoi");
            endPoi = getIntent().getParcelableExtra("endPoi");
            mNavigationType = (NavigationType) getIntent().getSerializableExtra("navigationType");
            updateView(mNavigationType);
            if (startPoi != null && endPoi != null) {
                routeLine(mNavigationType, startPoi, endPoi);
            }
        }
        favoriteConfig = new FavoritePoiConfig(this);
        searchAPI = new PoiSearcher(this);
        viewBinding.includeTitle.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        viewBinding.llGoFavorite.setOnClickListener(this);
        viewBinding.llGoHome.setOnClickListener(this);
        viewBinding.llGoCompany.setOnClickListener(this);
        viewBinding.ivHomeMore.setOnClickListener(this);
        viewBinding.ivCompanyMore.setOnClickListener(this);
        viewBinding.ivQiehuan.setOnClickListener(this);
        viewBinding.ivDriver.setOnClickListener(this);
        viewBinding.ivBusSubway.setOnClickListener(this);
        viewBinding.ivWalk.setOnClickListener(this);
        viewBinding.ivDeleteAllHistory.setOnClickListener(this);
        viewBinding.tvHistory.setOnClickListener(this);
        viewBinding.tvFavorite.setOnClickListener(this);
        // Load-more on the result list moves on to the next page of the current search.
        viewBinding.lvSearchResult.setOnLoadMoreListener(this);
        resetStart(MyApplication.currentLocation);
        viewBinding.lvSearchResult.setOnItemClickListener((parent, view, position, id) -> onSearchResultClick(parent, view, position, id));
        initSearchViewState();
        viewBinding.etStart.setOnXFocusChangeListener((v, hasFocus) -> onStartFocusChange(v, hasFocus));
        viewBinding.etEnd.setOnXFocusChangeListener((v, hasFocus) -> onEndFocusChange(v, hasFocus));
        viewBinding.etStart.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                mPage = 1;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        viewBinding.etEnd.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                mPage = 1;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        viewBinding.etStart.setOnEditorActionListener((v, actionId, event) -> onStartEditorAction(v, actionId, event));
        viewBinding.etEnd.setOnEditorActionListener((v, actionId, event) -> onEndEditorAction(v, actionId, event));
        // The history tab is the default content of the lower list.
        initHistoryData();
    }

    /**
     * Handles the place picked on the favorites screen started with REQUEST_SEARCH. The mode's int
     * value picks the target: 0 fills the start and any other value fills the end, which then
     * shows as a hint. A route is drawn once both ends are set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (MainActivity.REQUEST_SEARCH == requestCode && data != null && data.getExtras() != null) {
            PoiBean bean = data.getExtras().getParcelable("poi");
            if (bean != null) {
                if (mNavigationType.getInt() == 0) {
                    startPoi = bean;
                    viewBinding.etStart.setHint(bean.getName());
                } else {
                    endPoi = bean;
                    viewBinding.etEnd.setHint(bean.getName());
                }
                if (startPoi != null && endPoi != null) {
                    routeLine(mNavigationType, startPoi, endPoi);
                }
            }
        }
    }

    /**
     * When canBack() allows it, a first back press while results or the empty view are showing
     * only returns to the default panel. A back press from the default panel hides the keyboard
     * for both fields and then leaves.
     */
    @Override
    public void onBackPressed() {
        if (canBack()) {
            if (viewBinding.searchEmptyView.getVisibility() == View.VISIBLE || viewBinding.lvSearchResult.getVisibility() == View.VISIBLE) {
                initSearchViewState();
                return;
            }
            KeyboardUtils.hideKeyboard(viewBinding.etStart, this);
            KeyboardUtils.hideKeyboard(viewBinding.etEnd, this);
            super.onBackPressed();
        }
    }

    /**
     * Only the keyboard's search action is consumed. It hides the keyboard and searches the
     * current target field, and any other action returns false so the default handling runs.
     */
    private boolean onEndEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                KeyboardUtils.hideKeyboard(viewBinding.etEnd, this);
                search();
                return true;
        }
        return false;
    }

    private boolean onStartEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                KeyboardUtils.hideKeyboard(viewBinding.etStart, this);
                search();
                return true;
        }
        return false;
    }

    /**
     * Mode icons only change the mode and indicators, without re-routing. The home and company
     * rows route from the current location through the two-argument routeLine, or open
     * SelectPoiActivity with 2 or 3 when nothing is stored; the "more" icons always open
     * SelectPoiActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivDriver:
                updateView(NavigationType.DRIVE);
                break;
            case R.id.ivQiehuan:
                switchRouteLine();
                break;
            case R.id.ivWalk:
                updateView(NavigationType.WALK);
                break;
            case R.id.ivBusSubway:
                updateView(NavigationType.BUS);
                break;
            case R.id.ivHomeMore:
                SelectPoiActivity.startIntent(this, 2);
                break;
            case R.id.ivCompanyMore:
                SelectPoiActivity.startIntent(this, 3);
                break;
            case R.id.llGoHome:
                if (AppUtils.getHomePoi() == null) {
                    SelectPoiActivity.startIntent(this, 2);
                } else {
                    this.routeLine(MyApplication.currentLocation, AppUtils.getHomePoi());
                }
                break;
            case R.id.llGoCompany:
                if (AppUtils.getCompanyPoi() == null) {
                    SelectPoiActivity.startIntent(this, 3);
                } else {
                    this.routeLine(MyApplication.currentLocation, AppUtils.getCompanyPoi());
                }
                break;
            case R.id.llGoFavorite:
                // The result comes back in onActivityResult under the same request code.
                startActivityForResult(new Intent(this, FavoriteActivity.class), MainActivity.REQUEST_SEARCH);
                break;
            case R.id.tvHistory:
                initHistoryData();
                break;
            case R.id.tvFavorite:
                initFavoriteData();
                break;
            case R.id.ivDeleteAllHistory:
                showDeleteAllHistoryDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the two places from the stored names and coordinates, and reset puts them in the
     * fields and records a fresh entry. Reloading the list shows that entry before the route is
     * drawn with the current mode.
     */
    @Override
    public void onHistoryItemClick(RouteHistoryBean bean) {
        PoiBean poiStartBean = new PoiBean();
        poiStartBean.setName(bean.getNameStart());
        poiStartBean.setLatitude(bean.getLatStart());
        poiStartBean.setLongitude(bean.getLngStart());
        PoiBean poiEndBean = new PoiBean();
        poiEndBean.setName(bean.getNameEnd());
        poiEndBean.setLatitude(bean.getLatEnd());
        poiEndBean.setLongitude(bean.getLngEnd());
        reset(poiStartBean, poiEndBean);
        initHistoryData();
        routeLine(mNavigationType, poiStartBean, poiEndBean);
    }

    /**
     * Only the favorites tab sets this as the list's click handler. It routes from the current
     * location to the tapped favorite.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (favoriteAdapter != null) {
            routeLine(mNavigationType, MyApplication.currentLocation, favoriteAdapter.getData().get(position));
        }
    }

    /**
     * The page moves up before the search so that searchResult appends instead of replacing.
     */
    @Override
    public void onLoadMore() {
        mPage++;
        search();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppSettings.isScreenLightAlways()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        this.adControl.showBannerAd(viewBinding.adContainer, this);
        // Labels and "more" icons are refreshed on every resume so home and company set on another
        // screen show on return.
        viewBinding.tvGoHome.setText(AppUtils.getHomePoi() == null ? "设置家" : "回家");
        viewBinding.tvGoCompany.setText(AppUtils.getCompanyPoi() == null ? "设置公司" : "去公司");
        viewBinding.ivHomeMore.setVisibility(AppUtils.getHomePoi() == null ? View.INVISIBLE : View.VISIBLE);
        viewBinding.ivCompanyMore.setVisibility(AppUtils.getCompanyPoi() == null ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Removes one stored entry and reloads the tab. A JSON failure only logs and leaves the list
     * unchanged.
     */
    @Override
    public void onRouteHistoryDelete(RouteHistoryBean routeHistoryBean) {
        try {
            AppUtils.deleteRouteHistory(routeHistoryBean);
            initHistoryData();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * A null place or the current-location name becomes MyApplication.currentLocation, shown as a
     * hint over blank text. Any other place is shown as text. History is recorded when both ends
     * end up non-null.
     */
    public void reset(PoiBean startPoiBean, PoiBean endPoiBean) {
        if (startPoiBean == null || "我的位置".equals(startPoiBean.getName())) {
            startPoi = MyApplication.currentLocation;
            viewBinding.etStart.setText("");
            viewBinding.etStart.setHint("我的位置");
        } else {
            startPoi = startPoiBean;
            viewBinding.etStart.setText(startPoiBean.getName());
            viewBinding.etStart.setHint("");
        }
        if (endPoiBean == null || "我的位置".equals(endPoiBean.getName())) {
            endPoi = MyApplication.currentLocation;
            viewBinding.etEnd.setText("");
            viewBinding.etEnd.setHint("我的位置");
        } else {
            endPoi = endPoiBean;
            viewBinding.etEnd.setText(endPoiBean.getName());
            viewBinding.etEnd.setHint("");
        }
        if (startPoi != null && endPoi != null) {
            addRouteHistory();
        }
    }

    /**
     * The argument must be non-null because its name is read for the hint. History is recorded
     * only when a start is already set.
     */
    public void resetEnd(PoiBean poiBean) {
        endPoi = poiBean;
        viewBinding.etEnd.setHint(endPoi.getName());
        if (startPoi != null) {
            addRouteHistory();
        }
    }

    /**
     * Same as resetEnd but for the start. initView passes the current location here, so the start
     * hint shows its name.
     */
    public void resetStart(PoiBean poiBean) {
        startPoi = poiBean;
        viewBinding.etStart.setHint(startPoi.getName());
        if (endPoi != null) {
            addRouteHistory();
        }
    }

    @Override
    public void routeLine(NavigationType type, PoiBean startBean, PoiBean endBean) {
        super.routeLine(type, startBean, endBean);
        // The route's two ends become the fields' places, so history and the fields show this route.
        startPoi = startBean;
        endPoi = endBean;
        addRouteHistory();
        KeyboardUtils.hideKeyboard(viewBinding.etStart, this);
        KeyboardUtils.hideKeyboard(viewBinding.etEnd, this);
    }

    /**
     * Fills whichever end has focus with the selected place, then routes with whatever the other
     * end holds.
     */
    @Override
    public void setPoiEnd(PoiBean bean) {
        if (isStartSearch) {
            startPoi = bean;
        } else {
            endPoi = bean;
        }
        routeLine(mNavigationType, startPoi, endPoi);
    }

    public void setPoiStart(PoiBean bean) {
    }

    /**
     * Used by startFocus and endFocus to move focus and open the soft keyboard on one field, which
     * also makes that field the search target through the focus listeners.
     */
    public void startFocus() {
        viewBinding.etStart.requestFocus();
        KeyboardUtils.showKeyboard(viewBinding.etStart, this);
    }

    /**
     * Stores the mode and shows only its indicator. Any value other than DRIVE, BUS or WALK, null
     * included, shows the drive indicator.
     */
    public void updateView(NavigationType type) {
        mNavigationType = type;
        if (mNavigationType == NavigationType.DRIVE) {
            viewBinding.driveIndicator.setVisibility(View.VISIBLE);
            viewBinding.busIndicator.setVisibility(View.INVISIBLE);
            viewBinding.walkIndicator.setVisibility(View.INVISIBLE);
        } else if (mNavigationType == NavigationType.BUS) {
            viewBinding.driveIndicator.setVisibility(View.INVISIBLE);
            viewBinding.busIndicator.setVisibility(View.VISIBLE);
            viewBinding.walkIndicator.setVisibility(View.INVISIBLE);
        } else if (mNavigationType == NavigationType.WALK) {
            viewBinding.driveIndicator.setVisibility(View.INVISIBLE);
            viewBinding.busIndicator.setVisibility(View.INVISIBLE);
            viewBinding.walkIndicator.setVisibility(View.VISIBLE);
        } else {
            viewBinding.driveIndicator.setVisibility(View.VISIBLE);
            viewBinding.busIndicator.setVisibility(View.INVISIBLE);
            viewBinding.walkIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
