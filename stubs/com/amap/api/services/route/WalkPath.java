// Stands in for the AMap search SDK: a path walking at 4.5 km/h.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkPath extends Path {
    WalkPath(List<LatLonPoint> polyline) {
        super(polyline, 4.5f / 3.6f);
    }
}
