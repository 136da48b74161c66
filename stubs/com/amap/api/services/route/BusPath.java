// Stands in for the AMap search SDK: a path by bus at 20 km/h.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusPath extends Path {
    BusPath(List<LatLonPoint> polyline) {
        super(polyline, 20f / 3.6f);
    }
}
