// Stands in for the AMap search SDK: POI search by keyword in a city or around a point, paged, over pois.json.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers keyword searches in a city, or searches within a radius of a point, from the local
 * PoiStore rather than the online service the AMap SDK queries, and ignores the Context. The
 * listener gets one page of the matches. When a city search finds nothing, it also gets
 * suggestions that count each city's matches found anywhere.
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {
        private final String keyword, category, city;
        private int pageNum = 1, pageSize = 20;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Answers the listener on the main thread; an empty keyword needs a bound. */
    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        if (l == null) return;
        if ((query.keyword == null || query.keyword.trim().isEmpty()) && bound == null) {
            PoiStore.post(() -> l.onPoiSearched(null, PoiStore.INVALID_PARAMS));
            return;
        }
        List<PoiItem> found = bound == null ? PoiStore.find(query.keyword, query.category, query.city, null, 0)
                : PoiStore.find(query.keyword, query.category, null, bound.center, bound.radius);
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (found.isEmpty() && bound == null) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (PoiItem p : PoiStore.find(query.keyword, query.category, null, null, 0)) {
                Integer n = counts.get(p.getCityName());
                counts.put(p.getCityName(), n == null ? 1 : n + 1);
            }
            for (Map.Entry<String, Integer> e : counts.entrySet()) suggestions.add(new SuggestionCity(e.getKey(), e.getValue()));
        }
        int size = Math.max(1, query.pageSize), from = Math.max(0, (query.pageNum - 1) * size);
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())));
        PoiResult result = new PoiResult(page, suggestions, (found.size() + size - 1) / size);
        PoiStore.post(() -> l.onPoiSearched(result, PoiStore.SUCCESS));
    }
}
