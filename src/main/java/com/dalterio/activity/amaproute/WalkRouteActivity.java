/*
 * Runs walking navigation: once MapBaseActivity's navigation engine reports it is ready, it
 * calculates a walk route from st to et. When that route succeeds, navigation starts at once.
 * startIntent puts the two points under "startLatLng" and "endLatLng".
 */
package com.dalterio.activity.amaproute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.navi.model.NaviLatLng;
import com.dalterio.base.MapBaseActivity;
import com.dalterio.databinding.ActivityBasicNaviBinding;

public class WalkRouteActivity extends MapBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityBasicNaviBinding) viewBinding).naviView.onCreate(savedInstanceState);
        ((ActivityBasicNaviBinding) viewBinding).naviView.setAMapNaviViewListener(this);
    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // This call is the only difference from the ride screen; the result comes back through
        // onCalculateRouteSuccess.
        mapNavi.calculateWalkRoute(st, et);
    }
    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        // Navigation starts only after a route exists, so there is no separate start step.
        super.onCalculateRouteSuccess(ids);
        //启动导航
        mapNavi.startNavi(1);
    }

    public static void startIntent(Activity context, NaviLatLng start, NaviLatLng end) {
        Intent intent = new Intent(context, WalkRouteActivity.class);
        intent.putExtra("startLatLng", start);
        intent.putExtra("endLatLng", end);
        context.startActivity(intent);
    }
}
