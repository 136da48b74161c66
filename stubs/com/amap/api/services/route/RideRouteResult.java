// Stands in for the AMap search SDK: the answer to a ride route query.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RideRouteResult extends RouteResult<RidePath> {
    RideRouteResult(LatLonPoint start, LatLonPoint target, RidePath path) {
        super(start, target, path);
    }
}
