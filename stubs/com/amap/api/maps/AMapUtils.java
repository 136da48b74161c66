// Stands in for the AMap map SDK: geodesic distance (metres) and area (square metres) on the WGS84 mean sphere.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class AMapUtils {
    private static final double R = 6371008.8;

    /** Haversine great-circle distance in metres. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        double p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(b.latitude);
        double dp = p2 - p1, dl = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (float) (2 * R * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /** Area of the closed spherical polygon through the points, in square metres (0 for fewer than 3). */
    public static float calculateArea(List<LatLng> points) {
        int n = points.size();
        if (n < 3) return 0;
        double sum = 0;
        for (int i = 0; i < n; i++) {
            LatLng a = points.get(i), b = points.get((i + 1) % n);
            double dl = Math.toRadians(b.longitude - a.longitude);
            if (dl > Math.PI) dl -= 2 * Math.PI;
            if (dl < -Math.PI) dl += 2 * Math.PI;
            sum += dl * (2 + Math.sin(Math.toRadians(a.latitude)) + Math.sin(Math.toRadians(b.latitude)));
        }
        return (float) Math.abs(sum * R * R / 2);
    }
}
