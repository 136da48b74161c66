// Stands in for the AMap map SDK: the map view (no tiles are drawn; touches reach the map's listeners).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    /**
     * Empty in this stub; the AMap SDK sets the map up in this call.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        getMap().setLocating(true);
    }

    public void onPause() {
        getMap().setLocating(false);
    }

    public void onDestroy() {
        getMap().setLocating(false);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return getMap().onTouch(event);
    }
}
