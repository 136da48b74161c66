package com.dalterio.adapter;

import com.amap.api.services.core.SuggestionCity;

/**
 * Holder of the suggested-city click contract that the search screen implements.
 */
public class SearchSuggtionCityAdapter {

    public interface OnSuggestCityClickListener {
        void onClickCity(SuggestionCity item);
    }
}
