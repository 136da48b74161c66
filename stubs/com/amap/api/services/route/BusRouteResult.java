// Stands in for the AMap search SDK: the answer to a bus route query.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class BusRouteResult extends RouteResult<BusPath> {
    BusRouteResult(LatLonPoint start, LatLonPoint target, BusPath path) {
        super(start, target, path);
    }
}
