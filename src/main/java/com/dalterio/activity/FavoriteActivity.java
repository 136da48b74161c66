package com.dalterio.activity;

import android.content.Intent;

import com.dalterio.model.PoiBean;

/**
 * The favourites screen that other screens open: HomeCompanyFavoriteActivity, except that a
 * picked favourite goes back to the caller as result code 999 with the Parcelable "poi", and the
 * screen closes.
 */
public class FavoriteActivity extends HomeCompanyFavoriteActivity {

    @Override
    public void setPoiEnd(PoiBean poiBean) {
        Intent data = new Intent();
        data.putExtra("poi", poiBean);
        setResult(999, data);
        finish();
    }
}
