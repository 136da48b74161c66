/*
 * Paged list of scenic spots fetched from a street-view list service, shown in a RecyclerView with
 * pull-to-refresh and load-more. loadData builds a search request for the current pageIndex and
 * sends it. The reply arrives as a StreetListEvent in the main-thread EventBus subscriber, which
 * replaces the rows when pageIndex is 0 and appends them otherwise. Refresh resets pageIndex to 0
 * and load-more increments it, so request and reply handling share that field. Tapping a row opens
 * the spot in a web view unless the VIP check blocks it.
 */
package com.dalterio.frag;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.dalterio.adapter.HometownListAdapter;
import com.dalterio.base.BaseFragment;
import com.dalterio.databinding.FragmentHometownScenicBinding;
import com.dalterio.event.StreetListEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 故乡风景
 */
public class HometownScenicFragment extends BaseFragment<FragmentHometownScenicBinding>
        implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Zero-based page number; 0 marks the first page, which decides both the progress spinner and
     * whether results replace or extend the list.
     */
    private int pageIndex = 0;

    private HometownListAdapter listAdapter;

    public static HometownScenicFragment newInstance() {
        Bundle args = new Bundle();
        HometownScenicFragment fragment = new HometownScenicFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void loadData() {
        // The progress spinner appears only for the first page; later pages rely on the refresh
        // layout's own load-more indicator.
        if(pageIndex ==0){
            showProgress();
        }
        SearchScenicSpotDto mSearchScenicSpotDto = new SearchScenicSpotDto();
        mSearchScenicSpotDto.setTag("baidu");
        mSearchScenicSpotDto.setUserUpload(true);
        mSearchScenicSpotDto.setPageIndex(pageIndex);
        // The call returns before data arrives; the result is handled in getStreetListEvent.
        StreetViewListInterface.getStreetListNew(mSearchScenicSpotDto, new StreetListEvent());
    }

    private void initRecyclerView(){
        listAdapter = new HometownListAdapter(this::onItemClick);
        viewBinding.recyclerView.setAdapter(listAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding.recyclerView.setLayoutManager(manager);

        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // Keeps the list content in place while the refresh header is pulled instead of moving it
        // down with the header.
        viewBinding.refreshLayout.setEnableHeaderTranslationContent(false);

    }

    private void onItemClick(ScenicSpotVO vo){
        // The item is blocked only when all three hold: it is VIP, payment is required, and the
        // MAP_VR feature is not usable.
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog();
            return;
        }
        ScenicWebViewActivity.startMe(requireActivity(), vo);
    }

    @Override
    public boolean isUserADControl() {
        return super.isUserADControl();
    }

    @Override
    public boolean isUserEvent() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetListEvent data){
        hideProgress();
        // On a null event it returns after hiding the spinner, leaving the refresh and load-more
        // indicators untouched.
        if(data == null) return;
        PagedList result = data.response.getData();
        if (result != null && result.getContent() != null) {
            List<ScenicSpotVO> list = result.getContent();

            if (pageIndex == 0) {
                listAdapter.setData(list);
            } else {
                listAdapter.addData(list);
            }
            // A page with fewer than 20 items is taken as the last page: 20 items keep load-more
            // enabled, 7 disable it.
            viewBinding.refreshLayout.setEnableLoadMore(list.size() >= 20);
        }
        // The whole list is hidden while the adapter is empty, including after a reply with no
        // content.
        viewBinding.refreshLayout.setVisibility(listAdapter.getItemCount() <= 0 ? View.INVISIBLE : View.VISIBLE);
        // Both indicators are finished on every reply, whichever gesture started the request.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //每次刷新从头开始
        pageIndex = 0;
        loadData();
    }

    @Override
    protected void initView() {

        initRecyclerView();
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hometown_scenic;
    }
}
