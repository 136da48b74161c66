// Stands in for the AMap search SDK: a route path, its length along the polyline and its time at the mode's speed.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiStore;

import java.util.List;

public class Path {
    private final List<LatLonPoint> polyline;
    private final float distance;
    private final long duration;

    Path(List<LatLonPoint> polyline, float metresPerSecond) {
        this.polyline = polyline;
        float d = 0;
        for (int i = 1; i < polyline.size(); i++) d += PoiStore.distance(polyline.get(i - 1), polyline.get(i));
        distance = d;
        duration = Math.round(d / metresPerSecond);
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
