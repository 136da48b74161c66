// Stand-in for the ad library's config: ads on, no notice or tip, news tabs from zixun.json.
package com.yingyongduoduo.ad.config;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yingyongduoduo.ad.bean.ZiXunItemBean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AdConfig {
    /** The news tabs; never null (empty when the file cannot be read). */
    public static List<ZiXunItemBean> ziXunItems = readZiXunItems();

    private static List<ZiXunItemBean> readZiXunItems() {
        try (Reader reader = new InputStreamReader(
                AdConfig.class.getResourceAsStream("/com/yingyongduoduo/ad/config/zixun.json"), StandardCharsets.UTF_8)) {
            List<ZiXunItemBean> items = new Gson().fromJson(reader, new TypeToken<ArrayList<ZiXunItemBean>>() {}.getType());
            if (items != null) return items;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static boolean isAdEnabled() {
        return true;
    }

    public static boolean isNoticeVisible() {
        return false;
    }

    public static String getNoticeText(Context context) {
        return "";
    }

    public static boolean isShowTip() {
        return false;
    }

    public static String getTipText(Context context) {
        return "";
    }
}
