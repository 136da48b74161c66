/*
 * Decides whether to show a DonateDialog and records when it did. showDonateReminder runs a chain
 * of preference checks, isFirstRun among them, and shows the dialog at most once per calendar day,
 * keyed by a yyyyMMdd string that it stores right after showing.
 */
package com.dalterio.donate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.yingyongduoduo.ad.config.AdConfig;
import com.dalterio.location.DateUtils;
import com.dalterio.location.NumberFormatUtils;
import com.dalterio.location.PreferenceHelper;
import com.dalterio.view.DonateDialog;

public class DonateReminder {

    /**
     * Stores the current yyMMddHHmm time on the first call and returns true. Later calls return
     * false only once the stored value is strictly smaller: stored 2401011200 against now
     * 2401011201 gives 1, so false. A call within the same minute, or a stored value that
     * Long.valueOf cannot parse, returns true.
     */
    private static boolean isFirstRun(Context context) {
        PreferenceHelper pref = new PreferenceHelper(context);
        String firstInstall = pref.getString("firstInstall", "");
        if (TextUtils.isEmpty(firstInstall)) {
            pref.putString("firstInstall", DateUtils.formatNow("yyMMddHHmm"));
            return true;
        }
        try {
            // yyMMddHHmm values exceed the int range, so compare them as long
            long out = Long.valueOf(DateUtils.formatNow("yyMMddHHmm")) - Long.valueOf(firstInstall);
            if (out > 0) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void showDonateReminder(Activity context) {
        PreferenceHelper pref = new PreferenceHelper(context);
        if (!AdConfig.isAdEnabled()) {
            return;
        }
        if (pref.getBoolean("dashang", false)) {
        } else {
            PackageInfo packageInfo = NumberFormatUtils.getPackageInfo();
            int versionCode = 0;
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
            // The reminder is skipped only if notWarn is set and the stored version equals the
            // current versionCode, so a new versionCode re-enables it; a null package info counts
            // as 0.
            if (pref.getBoolean("notWarn", false) && pref.getInt("version", 0) == versionCode) {
            } else {
                // The first-run check comes before the date check, so the very first call only
                // records the install time and never shows the dialog.
                if (isFirstRun(context)) {
                } else if (pref.getString("dashangDate", "").equals(DateUtils.formatNow("yyyyMMdd"))) {
                } else {
                    new DonateDialog(context).show();
                    // Writing today's date after showing sends any second call on the same day
                    // into the empty branch above.
                    pref.putString("dashangDate", DateUtils.formatNow("yyyyMMdd"));
                }
            }
        }
    }
}
