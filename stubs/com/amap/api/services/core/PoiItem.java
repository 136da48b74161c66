// Stands in for the AMap search SDK: one place of a search answer.
package com.amap.api.services.core;

public class PoiItem {
    private final String title, snippet, cityName, typeDes;
    private final LatLonPoint latLonPoint;
    private int distance = -1;

    public PoiItem(String title, String snippet, String cityName, String typeDes, LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.typeDes = typeDes;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    /** The street address. */
    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** Metres from the centre of a search around a point, else -1. */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
