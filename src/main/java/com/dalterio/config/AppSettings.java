/*
 * Static accessors for app preferences kept through PrefUtils. Each getter supplies a default for
 * an unset key and casts the stored value to the expected type. getDirectory falls back to the
 * first app storage directory that is available.
 */
package com.dalterio.config;

import com.dalterio.MyApplication;
import com.dalterio.location.PrefUtils;

import java.io.File;

public class AppSettings {

    public static String getDirectory() {
        File file = pickStorageDir();
        // A saved path wins. The default is still computed on every call, and it becomes an empty
        // string when no storage directory is found.
        return (String) PrefUtils.get("directory", file == null ? "" : file.getPath());
    }

    private static File pickStorageDir() {
        // Tried in order: external files, external cache, internal files, internal cache. The
        // external ones are null when shared storage is unavailable.
        File storage = MyApplication.getContext().getExternalFilesDir("");
        if (storage == null) {
            storage = MyApplication.getContext().getExternalCacheDir();
        }
        if (storage == null) {
            storage = MyApplication.getContext().getFilesDir();
        }
        if (storage == null) {
            storage = MyApplication.getContext().getCacheDir();
        }
        return storage;
    }

    public static int getNightMode() {
        return (Integer) PrefUtils.get("nightMode", 0);

    }

    public static int getRouteType() {
        return (Integer) PrefUtils.get("type_route", 0);
    }


    public static boolean isControl() {
        // Boolean flags default to true except satellite and screenLightAlways, which default to
        // false. Each cast relies on the key having been stored with its default's type, as the
        // setters below do.
        return (Boolean) PrefUtils.get("control", Boolean.TRUE);
    }

    public static boolean isPoi() {
        return (Boolean) PrefUtils.get("poi", Boolean.TRUE);
    }

    public static boolean isOverlook() {
        return (Boolean) PrefUtils.get("overlook", Boolean.TRUE);
    }

    public static boolean isRotate() {
        return (Boolean) PrefUtils.get("rotate", Boolean.TRUE);
    }

    public static boolean isSatellite() {
        return (Boolean) PrefUtils.get("satellite", Boolean.FALSE);
    }

    public static boolean isScreenLightAlways() {
        return (Boolean) PrefUtils.get("screenLightAlways", Boolean.FALSE);
    }

    public static boolean isScale() {
        return (Boolean) PrefUtils.get("scale", Boolean.TRUE);
    }

    public static boolean isTraffic() {
        return (Boolean) PrefUtils.get("traffic", Boolean.TRUE);
    }

    public static boolean isZoom() {
        return (Boolean) PrefUtils.get("zoom", Boolean.TRUE);
    }

    public static void setDirectory(String value) {
        PrefUtils.put("directory", value);
    }

    public static void setPoi(boolean value) {
        PrefUtils.put("poi", value);
    }

    public static void setNightMode(int value) {
        PrefUtils.put("nightMode", value);
    }

    public static void setOverlook(boolean value) {
        PrefUtils.put("overlook", value);
    }

    public static void setRotate(boolean value) {
        PrefUtils.put("rotate", value);
    }

    public static void setSatellite(boolean value) {
        PrefUtils.put("satellite", value);
    }

    public static void setScreenLightAlways(boolean value) {
        PrefUtils.put("screenLightAlways", value);
    }

    public static void setSearchNearby(boolean value) {
        PrefUtils.put("search_nearby", value);
    }

    public static void setScale(boolean value) {
        PrefUtils.put("scale", value);
    }

    public static void setTraffic(boolean value) {
        PrefUtils.put("traffic", value);
    }

    public static void setRouteType(int value) {
        // Written under type_route, the key getRouteType reads.
        PrefUtils.put("type_route", value);
    }


    public static void setControl(boolean value) {
        PrefUtils.put("control", value);
    }

    public static void setZoom(boolean value) {
        PrefUtils.put("zoom", value);
    }
}
