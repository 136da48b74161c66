package com.dalterio.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.dalterio.activity.DaShangActivity;
import com.dalterio.location.NumberFormatUtils;
import com.dalterio.location.PreferenceHelper;

/**
 * Invites the user to tip. "不再提醒" stores the "notWarn" flag with the current version code under
 * "version", which silences the reminder until the next version.
 */
public class DonateDialog extends AlertDialog {

    public DonateDialog(Context context) {
        super(context);
        setTitle("打赏支持");
        setMessage("如果觉得好用，欢迎打赏支持我们继续改进！");
        setButton(BUTTON_POSITIVE, "去打赏", (dialog, which) -> DaShangActivity.startIntent(context, false));
        setButton(BUTTON_NEUTRAL, "不再提醒", (dialog, which) -> {
            PackageInfo info = NumberFormatUtils.getPackageInfo();
            PreferenceHelper pref = new PreferenceHelper(context);
            pref.putBoolean("notWarn", true);
            pref.putInt("version", info == null ? 0 : info.versionCode);
        });
        setButton(BUTTON_NEGATIVE, "下次再说", (dialog, which) -> dismiss());
    }
}
