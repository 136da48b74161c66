// Stands in for the AMap navigation SDK: what the navigation view reports (its exit button).
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviCancel();
}
