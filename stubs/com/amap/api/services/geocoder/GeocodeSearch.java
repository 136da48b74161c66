// Stands in for the AMap search SDK: reverse geocoding to the nearest place of pois.json and its city.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PoiStore;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers the listener on the main thread. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        if (l == null) return;
        RegeocodeResult result = new RegeocodeResult(query, PoiStore.regeocode(query.getPoint(), query.getRadius()));
        PoiStore.post(() -> l.onRegeocodeSearched(result, PoiStore.SUCCESS));
    }
}
