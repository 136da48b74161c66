/*
 * Shows a paged two-column grid of scenic spots for one source tag, optionally limited to user
 * uploads. requestScenicList builds a SearchScenicSpotDto from the tag, page index and country,
 * then sends it through StreetViewListInterface with an event class chosen by tag. Replies arrive
 * as EventBus events on the main thread, and each handler acts only when the event type matches
 * this fragment's tag, so several instances can share the same event types. The loading flag
 * blocks new requests until a matching reply clears it, and pageIndex decides whether handleResult
 * replaces or extends the accumulated list.
 */
package com.dalterio.frag;

import android.os.Bundle;
import android.view.View;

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
import com.dalterio.activity.ScenicWebViewActivity;
import com.dalterio.adapter.PanoramaListAdapter;
import com.dalterio.base.BaseFragment;
import com.dalterio.databinding.FragmentScenicListBinding;
import com.dalterio.event.BaiduStreetListEvent;
import com.dalterio.event.GoogleStreetListEvent;
import com.dalterio.event.HometownStreetListEvent;
import com.dalterio.event.SearchStreetListEvent;
import com.dalterio.event.StreetListEvent;
import com.dalterio.event.Yun720StreetListEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScenicListFragment extends BaseFragment<FragmentScenicListBinding> implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {
    private PanoramaListAdapter adapter;
    /**
     * Zero-based page to request; 0 means the reply replaces the list.
     */
    private int pageIndex = 0;
    private int pageCursor = 0;
    /**
     * Set from sending a request until a matching reply arrives; requestScenicList sends nothing
     * while it is true.
     */
    private boolean loading;
    /**
     * Sent in the request only when positive.
     */
    private long countryId;//國家ID
    private String searchTag;//搜索標簽：baidu等
    /**
     * Collects every page since the last page-0 reply and is given whole to the adapter.
     */
    private List<ScenicSpotVO> scenicSpots = new ArrayList<>();
    private boolean isHometown = false;//是否請求家鄉信息


    /**
     * The arguments are read back in initView, so these values take effect only once the view is
     * built.
     */
    public static ScenicListFragment newInstance(boolean isInternational, String tag, boolean isHometown) {
        ScenicListFragment fragment = new ScenicListFragment();
        Bundle args = new Bundle();
        args.putBoolean("isInternational", isInternational);
        args.putString("searchTag", tag);
        args.putBoolean("isHometown", isHometown);
        fragment.setArguments(args);
        return fragment;
    }

    public static ScenicListFragment createWithArgs(boolean isInternational, String tag, boolean isHometown) {
        return newInstance(isInternational, tag, isHometown);
    }


    @Override
    public boolean isUserEvent() {
        return true;
    }

    @Override
    public void initView() {
        // Without arguments, isHometown stays false and searchTag stays null, which
        // requestScenicList routes to StreetListEvent and getStreetListEvent(StreetListEvent)
        // accepts.
        Bundle args = getArguments();
        if (args != null) {
            args.getBoolean("isInternational", false);
            isHometown = args.getBoolean("isHometown", false);
            searchTag = args.getString("searchTag", "");
        }

        setupAdapter();
        requestScenicList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 0 so handleResult clears the list; while a request is still running, the
        // refresh sends nothing.
        pageIndex = 0;
        requestScenicList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is advanced before the request, so the reply is appended; not while a
        // request is in flight, as requestScenicList then sends none.
        if (!loading) pageIndex++;
        requestScenicList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scenic_list;
    }

    private void setupAdapter() {
        adapter = new PanoramaListAdapter(getActivity());
        adapter.setOnScenicListener(scenic -> onScenicClick(scenic));
        viewBinding.recyclerView.setAdapter(adapter);

        // Both branches set a two-column grid.
        if (isHometown) {
            viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }

        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        viewBinding.refreshLayout.setEnableHeaderTranslationContent(false);
    }

    private void onScenicClick(ScenicSpotVO scenic) {
        // VIP spots are blocked only when payment is required and the MAP_VR feature cannot be
        // used; every other spot opens in ScenicWebViewActivity.
        if (scenic.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog();
            return;
        }
        ScenicWebViewActivity.startMe(getActivity(), scenic);
    }

    private void requestScenicList() {
        if (loading) return;
        loading = true;

        // Only first-page loads call showProgress; every reply handler calls hideProgress.
        if (pageIndex == 0) {
            showProgress();
        }

        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        // The international flag is true only for the "google" tag, and hometown requests ask for
        // user uploads.
        dto.setInternational("google".equals(searchTag));
        dto.setUserUpload(isHometown);
        dto.setTag(searchTag);
        dto.setKeyword("");
        if ("720yun".equals(searchTag)) {
            dto.setTag(searchTag);
        }
        dto.setPageIndex(pageIndex);
        if (countryId > 0) {
            dto.setCountryId(countryId);
        }

        // The event class sent with the request matches the handler that accepts the reply.
        // Hometown and plain requests under "baidu" get separate events, and any tag outside the
        // three known ones uses StreetListEvent.
        if ("baidu".equals(searchTag)) {
            if (isHometown) {
                StreetViewListInterface.getStreetListNew(dto, new HometownStreetListEvent());
            } else {
                StreetViewListInterface.getStreetListNew(dto, new BaiduStreetListEvent());
            }
        } else if ("720yun".equals(searchTag)) {
            StreetViewListInterface.getStreetListNew(dto, new Yun720StreetListEvent());
        } else if ("google".equals(searchTag)) {
            StreetViewListInterface.getStreetListNew(dto, new GoogleStreetListEvent());
        } else {
            StreetViewListInterface.getStreetListNew(dto, new StreetListEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSearchStreetListEvent(SearchStreetListEvent event) {
        hideProgress();
        loading = false;
        if (event != null) {
            // This handler keys on pageCursor, not pageIndex: 0 replaces the adapter data and any
            // other value appends. Load-more stays enabled while the adapter holds fewer items
            // than the reported total.
            PagedList<ScenicSpotVO> scenicPageList = event.response.getData();
            if (scenicPageList != null && scenicPageList.getContent() != null) {
                List<ScenicSpotVO> list = scenicPageList.getContent();
                if (pageCursor == 0) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                viewBinding.refreshLayout.setEnableLoadMore(adapter.getItemCount() < scenicPageList.getTotalElements());
            } else {
                // A reply without page content empties the adapter.
                adapter.setData(null);
            }
        }

        // The views are updated even for a null event, and both finish calls stop any refresh or
        // load-more animation that is running.
        viewBinding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE :
                View.INVISIBLE);
        viewBinding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetListEvent event) {
        // Only the tags that post StreetListEvent (see requestScenicList) take it.
        if (!"baidu".equals(searchTag) && !"720yun".equals(searchTag) && !"google".equals(searchTag)) {
            hideProgress();
            loading = false;
            handleResult(event.response.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(HometownStreetListEvent event) {
        // Accepts the event only when both the tag and the hometown flag match the values
        // requestScenicList used to choose this event.
        if ("baidu".equals(searchTag)  && isHometown) {
            hideProgress();
            loading = false;
            handleResult(event.response.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(BaiduStreetListEvent event) {
        if ("baidu".equals(searchTag) && !isHometown) {
            hideProgress();
            loading = false;
            handleResult(event.response.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(Yun720StreetListEvent event) {
        if ("720yun".equals(searchTag)) {
            hideProgress();
            loading = false;
            handleResult(event.response.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(GoogleStreetListEvent event) {
        if ("google".equals(searchTag)) {
            hideProgress();
            loading = false;
            handleResult(event.response.getData());
        }
    }

    private void handleResult(PagedList<ScenicSpotVO> pageList) {
        if (pageList != null && pageList.getContent() != null) {
            List<ScenicSpotVO> list = pageList.getContent();
            // Example: with a total of 45 and pages of 20, the adapter holds 20 and then 40 items,
            // so load-more stays on; after the third page it holds 45 and load-more turns off.
            int total = pageList.getTotalElements();

            // Page 0 (the first load or a refresh) drops earlier pages before the new ones are
            // added.
            if (pageIndex == 0) {
                scenicSpots.clear();
            }

            // An empty page leaves both the list and the load-more setting as they were.
            if (list != null && !list.isEmpty()) {
                scenicSpots.addAll(list);
                adapter.setData(scenicSpots);

                boolean hasMore = adapter.getItemCount() < total;
                viewBinding.refreshLayout.setEnableLoadMore(hasMore);
            }
        }

        // Called even when the reply carries no data, so the refresh and load-more spinners always
        // stop.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
