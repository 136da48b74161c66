// Stands in for the AMap search SDK: a path riding at 15 km/h.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RidePath extends Path {
    RidePath(List<LatLonPoint> polyline) {
        super(polyline, 15f / 3.6f);
    }
}
