/*
 * Runs a keyword search over scenic spots and shows the results in a two-column grid with
 * pull-to-refresh and paged loading. The search button, the keyboard's search/done/Enter action
 * and a refresh all go through search, which builds a SearchScenicSpotDto from the keyword,
 * pageIndex and the isUserUpload flag given at launch. Results arrive as a StreetSearchResultEvent
 * on the main thread. isRequesting and pageIndex are shared between the request and its handler,
 * so only one request is sent at a time and the handler knows which page it got. Tapping a result
 * opens its detail page unless a VIP gate applies.
 */
package com.dalterio.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.haobodaohang.ditu.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.InterfaceManager.StreetViewListInterface;
import com.viewstreetvr.net.net.PagedList;
import com.viewstreetvr.net.net.common.dto.SearchScenicSpotDto;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;
import com.viewstreetvr.net.net.constants.FeatureEnum;
import com.viewstreetvr.net.net.util.PublicUtil;
import com.dalterio.adapter.PanoramaListAdapter;
import com.dalterio.base.BaseActivity;
import com.dalterio.databinding.ActivitySearchStreetBinding;
import com.dalterio.event.StreetSearchResultEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索全景 美景
 */

public class SearchStreetActivity extends BaseActivity<ActivitySearchStreetBinding> implements
        View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    private String searchTag;
    private boolean isUserUpload = false;
    private PanoramaListAdapter vrListAdapter; //美景数据
    /**
     * Set just before a request is sent and cleared when its result event arrives; while it is
     * set, further search calls return without sending anything.
     */
    private boolean isRequesting;
    /**
     * Zero-based page of the current search; 0 makes the result handler replace the grid, and any
     * higher value makes it append.
     */
    private     int  pageIndex=0;
    private int pageSize=20;

    @Override
    protected int layoutId() {
        return R.layout.activity_search_street;
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }

    /**
     * Opens the search with the given tag and isUserUpload left false.
     */
    public static void startMe(Context context, String tag) {
        startMe(context, tag, false);
    }

    /**
     * Both values travel as intent extras and are read back in initView.
     */
    public static void startMe(Context context, String tag, boolean isUserUpload) {
        Intent intent = new Intent(context, SearchStreetActivity.class);
        intent.putExtra("searchTag", tag);
        intent.putExtra("isUserUpload", isUserUpload);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        // Without an intent the defaults stay: searchTag null and isUserUpload false.
        if (getIntent() != null) {
            searchTag = getIntent().getStringExtra("searchTag");
            isUserUpload = getIntent().getBooleanExtra("isUserUpload", false);
        }
        initViews();
        initSearchViews();
    }

    private void initSearchViews() {
        viewBinding.ivClear.setOnClickListener(this);
        viewBinding.btnSearch.setOnClickListener(this);
        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field resets the tip text; typing does not change it, only a search
                // result does.
                if (editable.length() == 0) {
                    viewBinding.tvTip.setText("还未输入信息");
                }
                // The clear button is shown only while there is text to clear.
                viewBinding.ivClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Accepts the soft keyboard's search or done action, or a hardware Enter key;
                // anything else returns false so the default editor handling runs.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE
                        && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                PublicUtil.closeKeyboard(viewBinding.etSearch, SearchStreetActivity.this);
                search(false);
                return true;
            }
        });
    }

    private void initViews() {
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.btnSearch.setOnClickListener(this);

        viewBinding.refreshLayout.setEnableLoadMore(true);
        viewBinding.refreshLayout.setEnableHeaderTranslationContent(false);
        viewBinding.refreshLayout.setOnLoadMoreListener( this);
        viewBinding.refreshLayout.setOnRefreshListener( this);

        // Two columns, so results fill the grid in pairs.
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        vrListAdapter = new PanoramaListAdapter(this);
        vrListAdapter.setOnScenicListener(new PanoramaListAdapter.OnScenicListener() {
            @Override
            public void onClickScenic(ScenicSpotVO panorama) {
                openScenicDetail(panorama);
            }
        });

        viewBinding.recyclerView.setAdapter(vrListAdapter);
    }

    private void openScenicDetail(ScenicSpotVO scenicSpotVO) {
        // A spot is blocked only when all three hold: it is marked VIP, paying is required, and
        // the MAP_VR feature is not usable; in every other case the detail page opens.
        if (scenicSpotVO.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog();
            return;
        }
        ScenicWebViewActivity.startMe(this, scenicSpotVO);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                viewBinding.etSearch.setText("");
                break;
            case R.id.btn_search:
                // This check does not trim, so whitespace-only text gets past it and is then
                // stopped by the trimmed check in search.
                if (TextUtils.isEmpty(viewBinding.etSearch.getText().toString())) {
                    return;
                }
                PublicUtil.closeKeyboard(viewBinding.etSearch, viewBinding.etSearch.getContext());
                search(false);
                break;
            case R.id.ivBack:
                PublicUtil.closeKeyboard(viewBinding.etSearch, viewBinding.etSearch.getContext());
                finish();
                break;
        }
    }

    /**
     * When isMore is false, the search starts again at page 0 and shows progress. When it is true,
     * it asks for the next page; pageIndex advances only when that request is sent.
     */
    private void search(boolean isMore ) {
        if (!isMore) {
            pageIndex=0;// 新上拉  第一次
            showProgress();
        }
        String keyword = viewBinding.etSearch.getText().toString();
        // Whitespace-only keywords count as empty; the refresh and load-more indicators are
        // finished here so a pull gesture does not stay spinning.
        if (TextUtils.isEmpty(keyword.trim())) {
            // 结束刷新与加载状态
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.refreshLayout.finishLoadMore();
            hideProgress();
            return;
        }
        // This gate applies to every search, including load-more and refresh, not only to VIP
        // spots.
        if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {// 需要vip
            hideProgress();
            showVipDialog();
            return;
        }
        if (isRequesting) return;
        isRequesting = true;
        if (isMore) pageIndex++;
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setUserUpload(isUserUpload);
        dto.setKeyword(keyword);
        dto.setPageIndex(pageIndex);
        // The response is handled by getStreetListEvent, which receives StreetSearchResultEvent on
        // the main thread.
        StreetViewListInterface.getStreetListNew(dto, new StreetSearchResultEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetSearchResultEvent event) {
        hideProgress();
        isRequesting = false;

        if (event != null) {
            PagedList data = event.response.getData();
            if (data != null && data.getContent() != null) {
                List<ScenicSpotVO> listResult = data.getContent();
                // Page 0 replaces the grid with this result; later pages append to what is already
                // shown.
                if (pageIndex == 0) {
                    vrListAdapter.setData(listResult);
                } else {
                    vrListAdapter.addData(listResult);
                }
                // Load-more stays enabled while fewer items are shown than the server's total:
                // with 40 items in the adapter and getTotalElements of 45 it stays on, and once
                // all 45 are shown it turns off.
                viewBinding.refreshLayout.setEnableLoadMore(vrListAdapter.getItemCount() < data.getTotalElements());
                // The tip reflects only this response's list, so an empty later page shows the
                // no-result tip even though earlier items remain in the grid.
                if (listResult == null || listResult.isEmpty()) {
                    viewBinding.tvTip.setText("没有检索到信息");
                } else {
                    viewBinding.tvTip.setText("检索到以下信息");
                }
            }
        }

        // 结束刷新与加载状态
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();

        // The empty and result layouts switch on the adapter's total item count, so they update
        // even when the response carried no data.
        viewBinding.layoutEmpty.setVisibility(vrListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        viewBinding.layoutResult.setVisibility(vrListAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);


    }

    @Override
    public boolean isUserADControl() {
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The banner is shown again on every resume, into adLinearLayout.
        adControl.showBanner(viewBinding.adLinearLayout, this);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more and refresh both end in search; their indicators are finished either in
        // search's early exits or when the result event arrives.
        search(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex=0;
        search(false);

    }

}
