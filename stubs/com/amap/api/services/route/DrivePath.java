// Stands in for the AMap search SDK: a path driving at 40 km/h.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DrivePath extends Path {
    DrivePath(List<LatLonPoint> polyline) {
        super(polyline, 40f / 3.6f);
    }
}
