package com.dalterio;

import android.app.Application;
import android.content.Context;

import com.dalterio.model.PoiBean;

public class MyApplication extends Application {

    private static Context context;
    /**
     * The user's own position, set from location fixes; null before the first one.
     */
    public static PoiBean currentLocation;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
