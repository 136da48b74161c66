// Stands in for the AMap navigation SDK: a location during guidance (only named by the app).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
