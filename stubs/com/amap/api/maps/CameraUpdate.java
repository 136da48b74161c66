// Stands in for the AMap map SDK: a change of the camera (NaN keeps the current value).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom, zoomBy, tilt, bearing;

    CameraUpdate(LatLng target, float zoom, float zoomBy, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    CameraPosition apply(CameraPosition p, float minZoom, float maxZoom) {
        float z = Math.max(minZoom, Math.min(maxZoom, Float.isNaN(zoom) ? p.zoom + zoomBy : zoom));
        return new CameraPosition(target == null ? p.target : target, z,
                Float.isNaN(tilt) ? p.tilt : tilt, Float.isNaN(bearing) ? p.bearing : bearing);
    }
}
