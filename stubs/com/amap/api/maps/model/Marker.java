// Stands in for the AMap map SDK: a marker on the map (the map overrides the hooks to follow it).
package com.amap.api.maps.model;

public class Marker {
    private final LatLng position;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        position = options.position;
    }

    /** The very LatLng the options were given. */
    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        changed();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        changed();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        hideInfoWindow();
        removed();
    }

    public void destroy() {
        remove();
    }

    protected void changed() {
    }

    protected void removed() {
    }
}
