// Stands in for the AMap navigation SDK: the travel mode of the navigation page.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
