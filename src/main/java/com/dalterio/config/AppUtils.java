/*
 * Keeps the app's small persistent settings in PrefUtils under fixed string keys. Lists are stored
 * as JSON array strings, places as JSON through JsonUtils, and coordinates as decimal strings.
 * Each add or delete on a list reads the whole stored array, edits it in memory and writes it all
 * back, so the newest entry is at index 0. The nickname comes from a text file under AppPaths.DIR
 * instead.
 */
package com.dalterio.config;

import android.text.TextUtils;

import com.dalterio.MyApplication;
import com.dalterio.location.FileUtils;
import com.dalterio.location.JsonUtils;
import com.dalterio.location.PrefUtils;
import com.dalterio.model.PoiBean;
import com.dalterio.model.RouteHistoryBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stored search city, search and route history, home and company places and the last position.
 */
public class AppUtils {

    /**
     * The city to search in: the saved default city, else the city of the current location, else "".
     */
    public static String getCity() {
        // A saved city always wins. For example, with nothing saved and a current location in city
        // X, the result is X.
        String city = (String) PrefUtils.get("default_city", "");
        if (TextUtils.isEmpty(city) && MyApplication.currentLocation != null
                && MyApplication.currentLocation.getCity() != null) {
            city = MyApplication.currentLocation.getCity();
        }
        return city;
    }

    public static void saveDefaultCity(String city) {
        PrefUtils.put("default_city", city);
    }

    public static void setProvinceName(String province) {
        PrefUtils.put("province", province);
    }

    /**
     * Newest first; empty when nothing is stored.
     */
    public static List<String> getSearchHistory() {
        List<String> list = new ArrayList<>();
        try {
            // If the text is not a JSON array, the error is only logged and an empty list is
            // returned. A failure partway through returns the entries read so far.
            JSONArray array = new JSONArray((String) PrefUtils.get("search_history", "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * A null list clears the history.
     */
    public static void setSearchHistory(List<String> list) {
        // new JSONArray(list) serialises the strings, so ["a","b"] is stored as that exact text.
        PrefUtils.put("search_history", list == null ? null : new JSONArray(list).toString());
    }

    /**
     * Puts the keyword first, dropping an earlier copy of it.
     */
    public static void addSearchHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> list = getSearchHistory();
        // remove(Object) drops only the first equal entry. For example, [b, a, c] with keyword a
        // becomes [a, b, c]. No length limit is applied.
        list.remove(keyword);
        list.add(0, keyword);
        setSearchHistory(list);
    }

    public static void deleteSearchHistory(String keyword) {
        List<String> list = getSearchHistory();
        // Removes only the first match; an absent keyword still rewrites the unchanged list.
        list.remove(keyword);
        setSearchHistory(list);
    }

    public static PoiBean getHomePoi() {
        return getPoi("home_poi");
    }

    /**
     * A null place clears it.
     */
    public static void saveHomePoi(PoiBean poi) {
        PrefUtils.put("home_poi", poi == null ? null : JsonUtils.toJson(poi));
    }

    public static PoiBean getCompanyPoi() {
        return getPoi("company_poi");
    }

    public static void saveCompanyPoi(PoiBean poi) {
        PrefUtils.put("company_poi", poi == null ? null : JsonUtils.toJson(poi));
    }

    private static PoiBean getPoi(String key) {
        String json = (String) PrefUtils.get(key, "");
        // An empty or missing value means no place is saved; otherwise JsonUtils decodes the
        // stored text.
        return TextUtils.isEmpty(json) ? null : JsonUtils.fromJson(json, PoiBean.class);
    }

    /**
     * Newest first; an empty list when nothing is stored.
     */
    public static List<RouteHistoryBean> getRouteHistoryList() throws JSONException {
        // Names fall back to "" through optString. A missing coordinate or time makes getDouble or
        // getLong throw, and the whole read fails.
        JSONArray array = new JSONArray((String) PrefUtils.get("route_history", "[]"));
        List<RouteHistoryBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            RouteHistoryBean bean = new RouteHistoryBean();
            bean.setNameStart(o.optString("nameStart"));
            bean.setLatStart(o.getDouble("latStart"));
            bean.setLngStart(o.getDouble("lngStart"));
            bean.setNameEnd(o.optString("nameEnd"));
            bean.setLatEnd(o.getDouble("latEnd"));
            bean.setLngEnd(o.getDouble("lngEnd"));
            bean.setTime(o.getLong("time"));
            list.add(bean);
        }
        return list;
    }

    /**
     * Replaces the stored route history; null clears it.
     */
    public static void setRouteHistoryList(List<RouteHistoryBean> list) throws JSONException {
        if (list == null) {
            PrefUtils.put("route_history", null);
            return;
        }
        JSONArray array = new JSONArray();
        for (RouteHistoryBean bean : list) {
            array.put(new JSONObject()
                    .put("nameStart", bean.getNameStart())
                    .put("latStart", bean.getLatStart())
                    .put("lngStart", bean.getLngStart())
                    .put("nameEnd", bean.getNameEnd())
                    .put("latEnd", bean.getLatEnd())
                    .put("lngEnd", bean.getLngEnd())
                    .put("time", bean.getTime()));
        }
        PrefUtils.put("route_history", array.toString());
    }

    /**
     * Puts the route first; an earlier entry with the same two ends is dropped.
     */
    public static void saveRouteHistory(RouteHistoryBean bean) throws JSONException {
        List<RouteHistoryBean> list = getRouteHistoryList();
        // Walks backwards so removing index i does not shift entries still to be checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            // The time is not compared, so the same trip saved again replaces the old entry
            // instead of duplicating it.
            if (sameRoute(list.get(i), bean)) {
                list.remove(i);
            }
        }
        list.add(0, bean);
        setRouteHistoryList(list);
    }

    /**
     * Removes the entry equal in value (both ends and time) to the given one.
     */
    public static void deleteRouteHistory(RouteHistoryBean bean) throws JSONException {
        List<RouteHistoryBean> list = getRouteHistoryList();
        for (int i = list.size() - 1; i >= 0; i--) {
            // The time must match as well, so only that exact saved entry is removed and other
            // trips with the same ends stay.
            if (sameRoute(list.get(i), bean) && list.get(i).getTime() == bean.getTime()) {
                list.remove(i);
            }
        }
        setRouteHistoryList(list);
    }

    private static boolean sameRoute(RouteHistoryBean a, RouteHistoryBean b) {
        // Coordinates are compared with ==, so they must match exactly after the JSON round trip.
        // TextUtils.equals treats two null names as equal.
        return TextUtils.equals(a.getNameStart(), b.getNameStart()) && TextUtils.equals(a.getNameEnd(), b.getNameEnd())
                && a.getLatStart() == b.getLatStart() && a.getLngStart() == b.getLngStart()
                && a.getLatEnd() == b.getLatEnd() && a.getLngEnd() == b.getLngEnd();
    }

    public static void saveLatitude(double latitude) {
        // Kept as a string and parsed back by getLastLatitude.
        PrefUtils.put("last_latitude", String.valueOf(latitude));
    }

    public static void saveLongitude(double longitude) {
        PrefUtils.put("last_longitude", String.valueOf(longitude));
    }

    public static double getLastLatitude() {
        // The default "0" gives 0.0 before any position has been saved.
        return Double.parseDouble((String) PrefUtils.get("last_latitude", "0"));
    }

    public static double getLastLongitude() {
        return Double.parseDouble((String) PrefUtils.get("last_longitude", "0"));
    }

    /**
     * The nickname saved on the donation screen, else the timestamp that screen falls back to.
     */
    public static String getDefaultNickName() {
        String saved = FileUtils.readText(new File(AppPaths.DIR, "nickname.txt"));
        // The fallback is a 14-digit year-to-second timestamp that is not saved, so calls without
        // the file can return different values.
        return TextUtils.isEmpty(saved) ? new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) : saved;
    }
}
