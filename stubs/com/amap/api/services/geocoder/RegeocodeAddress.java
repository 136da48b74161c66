// Stands in for the AMap search SDK: the address and city of a point, and the places around it.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress, city;
    private final List<PoiItem> pois;

    public RegeocodeAddress(String formatAddress, String city, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    /** Places within the query's radius, nearest first. */
    public List<PoiItem> getPois() {
        return pois;
    }
}
