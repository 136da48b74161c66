// Stands in for the AMap map SDK: makes camera changes.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    private static final float KEEP = Float.NaN;

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom, 0, KEEP, KEEP);
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(target, KEEP, 0, KEEP, KEEP);
    }

    public static CameraUpdate newCameraPosition(CameraPosition p) {
        return new CameraUpdate(p.target, p.zoom, 0, p.tilt, p.bearing);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, 0, KEEP, KEEP);
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, KEEP, 1, KEEP, KEEP);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(null, KEEP, -1, KEEP, KEEP);
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate(null, KEEP, 0, tilt, KEEP);
    }

    public static CameraUpdate changeBearing(float bearing) {
        return new CameraUpdate(null, KEEP, 0, KEEP, bearing);
    }
}
