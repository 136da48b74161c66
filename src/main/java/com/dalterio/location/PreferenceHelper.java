/*
 * Gives typed string, boolean and int access to the "preference_helper" preferences file.
 */
package com.dalterio.location;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One fixed preferences file, shared by every instance.
 */
public class PreferenceHelper {

    private final SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        // The application context is used, so the helper does not hold on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("preference_helper", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but reads through any instance already see the
        // new value.
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Reading a key stored under another type throws ClassCastException.
     */
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
