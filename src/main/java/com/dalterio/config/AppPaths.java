package com.dalterio.config;

import android.net.Uri;

import java.io.File;

public final class AppPaths {

    /**
     * The app's own data directory under its storage directory.
     */
    public static final String DIR = new File(AppSettings.getDirectory(), "data").getPath();

    /**
     * A Google Maps street-view page at the point, showing the given panorama when its id is known.
     */
    public static String googlePanoramaUrl(double lat, double lng, String panoId) {
        Uri.Builder builder = Uri.parse("https://www.google.com/maps/@").buildUpon()
                .appendQueryParameter("api", "1")
                .appendQueryParameter("map_action", "pano")
                .appendQueryParameter("viewpoint", lat + "," + lng);
        if (panoId != null && !panoId.isEmpty()) {
            builder.appendQueryParameter("pano", panoId);
        }
        return builder.build().toString();
    }
}
