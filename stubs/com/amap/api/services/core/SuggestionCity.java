// Stands in for the AMap search SDK: a city that has matches when the asked city has none.
package com.amap.api.services.core;

public class SuggestionCity {
    private final String cityName;
    private final int suggestionNum;

    public SuggestionCity(String cityName, int suggestionNum) {
        this.cityName = cityName;
        this.suggestionNum = suggestionNum;
    }

    public String getCityName() {
        return cityName;
    }

    public int getSuggestionNum() {
        return suggestionNum;
    }
}
