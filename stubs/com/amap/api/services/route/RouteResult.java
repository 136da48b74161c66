// Stands in for the AMap search SDK: a route answer with its ends and paths.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteResult<P extends Path> {
    private final LatLonPoint startPos, targetPos;
    private final List<P> paths = new ArrayList<>();

    RouteResult(LatLonPoint startPos, LatLonPoint targetPos, P path) {
        this.startPos = startPos;
        this.targetPos = targetPos;
        paths.add(path);
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    public List<P> getPaths() {
        return paths;
    }
}
