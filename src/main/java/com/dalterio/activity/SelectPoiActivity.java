/*
 * Lets the user pick a point of interest from a map fragment and a list of candidates, then either
 * stores it as home or company or hands it back to the caller. initView reads the selection type,
 * prepares the list and places MapSelectPoiFragment into lay_content. setPoiList fills the list
 * and marks the current POI in mPoi; tapping a row moves the map to it. Confirming from the menu
 * returns mPoi with result code 999, while a row's navigation action saves by type and returns
 * RESULT_OK.
 */
package com.dalterio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.haobodaohang.ditu.R;
import com.dalterio.MyApplication;
import com.dalterio.adapter.SelectHomeCompanyAdapter;
import com.dalterio.base.BaseActivity;
import com.dalterio.config.AppUtils;
import com.dalterio.databinding.ActivitySelectPoiBinding;
import com.dalterio.frag.MapSelectPoiFragment;
import com.dalterio.model.PoiBean;

import java.util.List;

/**
 * poi搜索
 */

public class SelectPoiActivity extends BaseActivity<ActivitySelectPoiBinding> implements SelectHomeCompanyAdapter.OnSelectPoiListener{
    /**
     * Poi
     */
    private PoiBean mPoi;
    /**
     * 地图选择Poi
     */
    private MapSelectPoiFragment mAmapFragment;
    /**
     * 选择显示类型: 标注; 首页; 公司
     */
    private int type = 1;


    /**
     * 搜索结果列表适配器
     */
    public SelectHomeCompanyAdapter searchResultAdapter;
    private LinearLayoutManager linearLayoutManager;


    @Override
    protected int layoutId() {
        return R.layout.activity_select_poi;
    }

    /**
     * Request code used by startIntent; the launching activity gets it back with the result.
     */
    public static final int REQUEST_SETTING_HOME = 124;
    /**
     * 开启界面
     *
     * @param activity 当前activity
     */
    public static void startIntent(Activity activity, int selectType) {
        Intent searchIntent = new Intent(activity, SelectPoiActivity.class);
        searchIntent.putExtra("selectType", selectType);

        activity.startActivityForResult(searchIntent, REQUEST_SETTING_HOME);
    }

    @Override
    protected void initView() {
        if (getExtras() != null) {
            // Bundle.getInt returns 0 for a missing key, so extras without selectType set type to
            // 0 rather than keeping the default 1.
            type = getExtras().getInt("selectType");
        }

        initRecyclerView();
        mAmapFragment = MapSelectPoiFragment.newInstance();
        getSupportFragmentManager().
                beginTransaction().
                replace(R.id.lay_content, mAmapFragment).
                commit();
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        viewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }


    @Override
    public void onClickNavigation(PoiBean pb) {
        // Type 3 saves the POI as the company place and type 2 as home; any other type saves
        // nothing but still returns RESULT_OK.
        if (type == 3) {
            AppUtils.saveCompanyPoi(pb);
        } else if (type == 2) {
            AppUtils.saveHomePoi(pb);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClickPoi(int position, PoiBean pb) {
        mPoi = pb;
        if (mAmapFragment != null) {
            mAmapFragment.moveToPoi(pb);
            // The skip flag is set after the camera move has been requested, and only when the
            // fragment exists.
            mAmapFragment.setSkipCameraSearch(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home == id) {
            finish();
            return true;
        } else if (R.id.action_ok == id) {

            Bundle bundle = new Bundle();
            // mPoi stays null until a list is set or a row is tapped, in which case the caller
            // gets a null value under the key poi.
            bundle.putParcelable("poi", mPoi);

            Intent intent = new Intent();
            intent.putExtras(bundle);

            // The confirm path returns the custom code 999 rather than RESULT_OK, and then still
            // falls through to the superclass call.
            setResult(999, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The ad container is looked up by id here rather than through the binding.
        adControl.showBanner(findViewById(R.id.adLinearLayout), this);
    }


    /**
     * 设置Poi 列表
     *
     * @param poiList 搜索结果列表
     */

    public void setPoiList(int position, List<PoiBean> poiList) {
        setSearchResultAdapter(position, poiList);
    }

    /**
     * 设置搜索结果列表以及监听器
     *
     * @param poiList  poi列表
     */
    public void setSearchResultAdapter(int position, List<PoiBean> poiList) {
        // The adapter is built once with the current location and type; later calls only swap its
        // list and redraw.
        if (searchResultAdapter == null) {
            searchResultAdapter = new SelectHomeCompanyAdapter(this, poiList, MyApplication.currentLocation);
            searchResultAdapter.setSelectType( type);
            searchResultAdapter.setOnSelectSearchResultListener( this);
            viewBinding.recyclerView.setAdapter(searchResultAdapter);

        } else {
            searchResultAdapter.setPoiList(poiList);
            searchResultAdapter.notifyDataSetChanged();
        }
        // A position past the end yields no selected POI: with three results, position 3 sets mPoi
        // to null. The list is then scrolled so that row sits at the top.
        mPoi = position < poiList.size() ? poiList.get(position) : null;
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
        showView(true);
        if (mAmapFragment != null) {
            mAmapFragment.showResults(false);
        }
    }

    /**
     * 显示相关视图: 中心图标; 底部列表
     *
     * @param isShow isShow
     */
    public void showView(boolean isShow) {
        // The bottom list shows only when requested and the adapter holds at least one item; the
        // center marker follows isShow alone.
        viewBinding.layoutList.setVisibility(isShow && searchResultAdapter != null && searchResultAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        viewBinding.ivCenter.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }



}
