// Stands in for the AMap map SDK: a polyline on the map (the map overrides removed()).
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final List<LatLng> points;

    public Polyline(PolylineOptions options) {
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
