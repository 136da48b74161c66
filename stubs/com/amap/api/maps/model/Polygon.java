// Stands in for the AMap map SDK: a polygon on the map (the map overrides removed()).
package com.amap.api.maps.model;

import java.util.List;

public class Polygon {
    private final List<LatLng> points;

    public Polygon(PolygonOptions options) {
        points = options.points;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        removed();
    }

    protected void removed() {
    }
}
