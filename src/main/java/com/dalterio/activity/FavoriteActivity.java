package com.dalterio.activity;

import com.dalterio.model.PoiBean;

/**
 * The favourites screen that other screens open: HomeCompanyFavoriteActivity, except that a
 * picked favourite goes back to the caller (route: result code 999 with "poi") and the screen closes.
 */
public class FavoriteActivity extends HomeCompanyFavoriteActivity {

    @Override
    public void setPoiEnd(PoiBean poiBean) {
        route(poiBean);
    }
}
