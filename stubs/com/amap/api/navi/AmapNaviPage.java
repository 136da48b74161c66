// Stands in for the AMap navigation SDK: opens the route page with the route of the params.
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amap.api.maps.model.Poi;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    INaviInfoCallback callback;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /** Starts routeActivity (an AmapRouteActivity) with the two ends; the page reports to callback. */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback, Class<?> routeActivity) {
        this.callback = callback;
        Intent intent = new Intent(context, routeActivity);
        put(intent, AmapRouteActivity.START, params.start);
        put(intent, AmapRouteActivity.END, params.end);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void put(Intent intent, String key, Poi poi) {
        if (poi == null || poi.getCoordinate() == null) return;
        intent.putExtra(key + "Name", poi.getName());
        intent.putExtra(key, new double[]{poi.getCoordinate().latitude, poi.getCoordinate().longitude});
    }
}
