/*
 * Reads and writes single values in the "app_config" preferences file. The typed setter is picked
 * from the runtime type of the value. getValue and putValue only forward to get and put, and
 * writes are applied asynchronously.
 */
package com.dalterio.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalterio.MyApplication;

/**
 * Application-wide preferences. A value comes back with the type it was stored with.
 */
public class PrefUtils {

    private static SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        // Looks the key up through getAll, so no type has to be named. The caller casts, and an
        // Integer stored by put comes back as an Integer.
        Object value = prefs().getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // Null removes the key, so a later get returns the default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text, so a Double 1.5 reads back as the
            // String "1.5".
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object getValue(String key, Object defaultValue) {
        return get(key, defaultValue);
    }

    public static void putValue(String key, Object value) {
        put(key, value);
    }
}
