// Stands in for the AMap map SDK: an icon for a marker or the my-location dot.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
