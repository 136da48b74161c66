// Stands in for the AMap map SDK: the map's controls and gestures (kept as set).
package com.amap.api.maps;

/**
 * Unlike AMap, where these settings change the live map's controls, gestures and logo, this stub
 * only stores each value.
 */
public class UiSettings {
    private boolean zoomControls = true, scaleControls, myLocationButton, indoorSwitch = true;
    private boolean zoomGestures = true, tiltGestures = true, rotateGestures = true;
    private int logoPosition, logoLeftMargin, logoBottomMargin;

    public void setZoomControlsEnabled(boolean b) { zoomControls = b; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setScaleControlsEnabled(boolean b) { scaleControls = b; }
    public boolean isScaleControlsEnabled() { return scaleControls; }
    public void setMyLocationButtonEnabled(boolean b) { myLocationButton = b; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setIndoorSwitchEnabled(boolean b) { indoorSwitch = b; }
    public boolean isIndoorSwitchEnabled() { return indoorSwitch; }
    public void setZoomGesturesEnabled(boolean b) { zoomGestures = b; }
    public boolean isZoomGesturesEnabled() { return zoomGestures; }
    public void setTiltGesturesEnabled(boolean b) { tiltGestures = b; }
    public boolean isTiltGesturesEnabled() { return tiltGestures; }
    public void setRotateGesturesEnabled(boolean b) { rotateGestures = b; }
    public boolean isRotateGesturesEnabled() { return rotateGestures; }
    public void setLogoPosition(int position) { logoPosition = position; }
    public int getLogoPosition() { return logoPosition; }
    public void setLogoLeftMargin(int margin) { logoLeftMargin = margin; }
    public void setLogoBottomMargin(int margin) { logoBottomMargin = margin; }
}
