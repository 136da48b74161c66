package com.dalterio.base;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;
import com.haobodaohang.ditu.R;
import com.dalterio.databinding.ActivityBasicNaviBinding;

/**
 * Base of the walk and ride navigation screens. It reads the two ends from "startLatLng" and
 * "endLatLng" and creates the navigation engine; subclasses calculate their route once the engine
 * is ready (onInitNaviSuccess) and start guidance once it is calculated (onCalculateRouteSuccess).
 * Subclasses create the navigation view with the saved state after super.onCreate.
 */
public abstract class MapBaseActivity extends BaseActivity<ActivityBasicNaviBinding> implements AMapNaviListener, AMapNaviViewListener {

    protected AMapNavi mapNavi;
    protected NaviLatLng st;
    protected NaviLatLng et;

    @Override
    protected int layoutId() {
        return R.layout.activity_basic_navi;
    }

    @Override
    protected void initView() {
        // The ends are read before the listener is added, since the engine reports ready at once.
        st = getIntent().getParcelableExtra("startLatLng");
        et = getIntent().getParcelableExtra("endLatLng");
        mapNavi = AMapNavi.getInstance(getApplicationContext());
        mapNavi.addAMapNaviListener(this);
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onInitNaviFailure() {
        onMessage("导航初始化失败");
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        onMessage("路线规划失败");
    }

    /**
     * The navigation view's exit button.
     */
    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.naviView.onResume();
    }

    @Override
    protected void onPause() {
        viewBinding.naviView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        viewBinding.naviView.onDestroy();
        mapNavi.removeAMapNaviListener(this);
        mapNavi.stopNavi();
        mapNavi.destroy();
        super.onDestroy();
    }
}
