// Stands in for the AMap search SDK: the answer to a drive route query.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class DriveRouteResult extends RouteResult<DrivePath> {
    DriveRouteResult(LatLonPoint start, LatLonPoint target, DrivePath path) {
        super(start, target, path);
    }
}
