package com.dalterio.config;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dalterio.callback.PoiSearchCallback;
import com.dalterio.model.PoiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's POI search over AMap search, 20 results a page, pages from 1. Every answer comes on
 * the main thread: setSearchResult(a fresh list) then onShowData; a first page without results
 * also gets onNoData("search"), or setSuggestCityList and onNoData("city") when other cities
 * have matches; a failed search gets onMessage.
 */
public class PoiSearcher {
    private static final int PAGE_SIZE = 20;
    private static final int NEARBY_RADIUS = 5000;
    private static final int LATLNG_RADIUS = 200;
    private final Context context;

    public PoiSearcher(Context context) {
        this.context = context;
    }

    /** Places matching the keyword in the city (an empty city searches every city). */
    public void searchByKeyword(String keyword, String city, int page, PoiSearchCallback callback) {
        search(keyword, city, null, page, "search", callback);
    }

    /** Places matching the keyword within 5 km of the centre, nearest first. */
    public void searchNearby(PoiBean center, String keyword, int page, PoiSearchCallback callback) {
        search(keyword, center.getCity(), new LatLonPoint(center.getLatitude(), center.getLongitude()), page, "search", callback);
    }

    /** All places within 5 km of a map point, nearest first; answered with onShowData("change") when change is set. */
    public void searchAround(double lat, double lng, int page, boolean change, PoiSearchCallback callback) {
        search("", null, new LatLonPoint(lat, lng), page, change ? "change" : "search", callback);
    }

    /**
     * The point itself as a one-item list, named after the place within 200 m of it, else after
     * its address. The zoom is not used.
     */
    public void searchByLatLng(double lng, double lat, int zoom, PoiSearchCallback callback) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener((result, rCode) -> {
            RegeocodeAddress address = result.getRegeocodeAddress();
            PoiBean poi = new PoiBean();
            poi.setName(!address.getPois().isEmpty() ? address.getPois().get(0).getTitle()
                    : address.getFormatAddress().isEmpty() ? lng + "," + lat : address.getFormatAddress());
            poi.setAddress(address.getFormatAddress());
            poi.setCity(address.getCity());
            poi.setLatitude(lat);
            poi.setLongitude(lng);
            List<PoiBean> list = new ArrayList<>();
            list.add(poi);
            callback.setSearchResult(list);
            callback.onShowData("search");
        });
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(lat, lng), LATLNG_RADIUS, GeocodeSearch.AMAP));
    }

    private void search(String keyword, String city, LatLonPoint center, int page, String kind, PoiSearchCallback callback) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(page);
        PoiSearch poiSearch = new PoiSearch(context, query);
        if (center != null) poiSearch.setBound(new PoiSearch.SearchBound(center, NEARBY_RADIUS));
        poiSearch.setOnPoiSearchListener((result, rCode) -> answer(result, rCode, page, kind, callback));
        poiSearch.searchPOIAsyn();
    }

    /** The app's place for one search hit. */
    public static PoiBean toPoi(PoiItem item) {
        PoiBean poi = new PoiBean();
        poi.setName(item.getTitle());
        poi.setAddress(item.getSnippet());
        poi.setCity(item.getCityName());
        poi.setLatitude(item.getLatLonPoint().getLatitude());
        poi.setLongitude(item.getLatLonPoint().getLongitude());
        return poi;
    }

    private static void answer(PoiResult result, int rCode, int page, String kind, PoiSearchCallback callback) {
        if (rCode != 1000) {
            callback.onMessage("搜索失败，错误码：" + rCode);
            return;
        }
        List<PoiBean> list = new ArrayList<>();
        for (PoiItem item : result.getPois()) {
            list.add(toPoi(item));
        }
        callback.setSearchResult(list);
        callback.onShowData(kind);
        if (!list.isEmpty() || page > 1) return;
        if (result.getSearchSuggestionCitys().isEmpty()) {
            callback.onNoData("search");
        } else {
            callback.setSuggestCityList(result.getSearchSuggestionCitys());
            callback.onNoData("city");
        }
    }
}
