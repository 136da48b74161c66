// Stand-in for AMap's search servers (own helper): the places of pois.json, matched, measured and answered on the main thread.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PoiStore {
    /** AMap's answer code for success. */
    public static final int SUCCESS = 1000;
    /** AMap's answer code for invalid parameters. */
    public static final int INVALID_PARAMS = 1901;
    private static final int CITY_RANGE = 60000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static List<PoiItem> places;

    private PoiStore() {
    }

    public static void post(Runnable answer) {
        MAIN.post(answer);
    }

    public static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    /**
     * Places whose name, address or type contain the keyword (all for an empty one) and whose type
     * contains the category. With a centre: those within radius metres, nearest first, with their
     * distance. Else those of the city (every city for an empty one), name matches first.
     */
    public static List<PoiItem> find(String keyword, String category, String city, LatLonPoint center, int radius) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase();
        List<PoiItem> byName = new ArrayList<>(), others = new ArrayList<>();
        for (PoiItem p : all()) {
            if (category != null && !p.getTypeDes().contains(category)) continue;
            if (center == null && !sameCity(city, p.getCityName())) continue;
            PoiItem item = new PoiItem(p.getTitle(), p.getSnippet(), p.getCityName(), p.getTypeDes(), p.getLatLonPoint());
            if (center != null) {
                float d = distance(center, p.getLatLonPoint());
                if (d > radius) continue;
                item.setDistance(Math.round(d));
            }
            if (p.getTitle().toLowerCase().contains(k)) byName.add(item);
            else if (p.getSnippet().contains(k) || p.getTypeDes().contains(k)) others.add(item);
        }
        byName.addAll(others);
        if (center != null) Collections.sort(byName, (a, b) -> a.getDistance() - b.getDistance());
        return byName;
    }

    /** The city of the nearest place (within 60 km), and its address when it lies within radius metres. */
    public static RegeocodeAddress regeocode(LatLonPoint point, float radius) {
        List<PoiItem> near = find("", null, null, point, CITY_RANGE);
        String city = near.isEmpty() ? "" : near.get(0).getCityName();
        String address = !near.isEmpty() && near.get(0).getDistance() <= radius ? city + near.get(0).getSnippet() : city;
        List<PoiItem> within = new ArrayList<>();
        for (PoiItem p : near) if (p.getDistance() <= radius) within.add(p);
        return new RegeocodeAddress(address, city, within);
    }

    /** "深圳", "深圳市" and "广东省深圳市" all name 深圳市; an empty name names every city. */
    private static boolean sameCity(String asked, String city) {
        if (asked == null || asked.trim().isEmpty()) return true;
        String a = asked.trim().replaceAll("市$", ""), c = city.replaceAll("市$", "");
        return a.endsWith(c) || c.endsWith(a);
    }

    private static synchronized List<PoiItem> all() {
        if (places != null) return places;
        places = new ArrayList<>();
        try (InputStream in = PoiStore.class.getResourceAsStream("/com/amap/api/services/core/pois.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            JSONArray rows = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < rows.length(); i++) {
                JSONArray r = rows.getJSONArray(i);
                places.add(new PoiItem(r.getString(0), r.getString(1), r.getString(2), r.getString(3),
                        new LatLonPoint(r.getDouble(4), r.getDouble(5))));
            }
        } catch (Exception e) {
            throw new IllegalStateException("pois.json", e);
        }
        return places;
    }
}
