/*
 * Builds a recommendation text around the app's label, with or without a download link from the
 * cached login config. Both variants go through share, which sends the text as a plain-text
 * intent.
 */
package com.dalterio.location;

import android.app.Activity;
import android.content.Intent;

import com.viewstreetvr.net.net.CacheUtils;

/**
 * Shares a recommendation of the app as plain text through the system chooser.
 */
public class ShareHelper {

    public static void shareWithDownloadUrl(Activity activity) {
        share(activity, "推荐你使用【" + NumberFormatUtils.getAppName() + "】，下载地址："
                + CacheUtils.getLoginData().getConfig("app_download_url", ""));
    }

    public static void shareWithoutDownloadUrl(Activity activity) {
        share(activity, "推荐你使用【" + NumberFormatUtils.getAppName() + "】，快去应用市场搜索下载吧！");
    }

    private static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the target app on every share.
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
