// Stands in for the AMap navigation SDK: the navigation engine (ready at once, routes as the crow flies).
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    static AMapNavi instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private float routeMetres = -1;
    AMapNaviView view;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    /** The listener hears onInitNaviSuccess (posted). */
    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
        main.post(() -> {
            if (listeners.contains(listener)) listener.onInitNaviSuccess();
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, to);
    }

    /** Starts guidance on the calculated route; the navigation view shows it. */
    public boolean startNavi(int naviType) {
        if (routeMetres < 0) return false;
        if (view != null) view.showGuidance("导航中，全程" + Math.round(routeMetres) + "米");
        return true;
    }

    public void stopNavi() {
        if (view != null) view.showGuidance("");
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }

    /** Answers every listener (posted) with onCalculateRouteSuccess, or with a failure when an end is missing. */
    private boolean calculate(NaviLatLng from, NaviLatLng to) {
        boolean ok = from != null && to != null;
        routeMetres = ok ? AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude())) : -1;
        for (AMapNaviListener l : new ArrayList<>(listeners)) main.post(() -> {
            if (!listeners.contains(l)) return;
            if (ok) l.onCalculateRouteSuccess(new int[]{12});
            else l.onCalculateRouteFailure(3);
        });
        return ok;
    }
}
