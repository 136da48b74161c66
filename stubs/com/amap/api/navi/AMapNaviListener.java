// Stands in for the AMap navigation SDK: the engine's reports for init -> calculate route -> start.
package com.amap.api.navi;

public interface AMapNaviListener {
    void onInitNaviSuccess();

    void onInitNaviFailure();

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);
}
