package com.dalterio.location;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dalterio.MyApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatUtils {

    public static String getAppName() {
        Context context = MyApplication.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getAppIcon() {
        return MyApplication.getContext().getApplicationInfo().icon;
    }

    /**
     * A manifest meta-data value as text; "" when absent. Numeric values are stored as numbers.
     */
    public static String getMetaData(String key) {
        Context context = MyApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * This app's package info, or null on failure.
     */
    public static PackageInfo getPackageInfo() {
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Exactly scale decimals, rounded half up: formatDecimal(1.5, 2) gives "1.50".
     */
    public static String formatDecimal(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Degrees, minutes and seconds of the absolute value: 39.9075 gives 39°54'27". The caller
     * names the hemisphere.
     */
    public static String formatCoordinate(double value) {
        long totalSeconds = Math.round(Math.abs(value) * 3600);
        return totalSeconds / 3600 + "°" + totalSeconds % 3600 / 60 + "'" + totalSeconds % 60 + "\"";
    }
}
