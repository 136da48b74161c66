package com.dalterio.callback;

import com.amap.api.services.core.SuggestionCity;
import com.dalterio.base.BaseView;
import com.dalterio.model.PoiBean;

import java.util.List;

/**
 * Answers of PoiSearcher: the results (a fresh list), the suggested cities, and through BaseView
 * onShowData / onNoData / onMessage.
 */
public interface PoiSearchCallback extends BaseView {
    void setSearchResult(List<PoiBean> result);

    void setSuggestCityList(List<SuggestionCity> suggestionCities);
}
