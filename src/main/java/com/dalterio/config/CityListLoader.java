/*
 * Fetches city lists over HTTP on the network executor and posts the parsed bean, a CityCodeBean
 * or a CityBean, on the default EventBus from that thread. On an IOException the stack trace is
 * printed and nothing is posted, so subscribers receive no failure event.
 */
package com.dalterio.config;

import com.viewstreetvr.net.net.AppExecutors;
import com.yingyongduoduo.ad.utils.HttpUtils;
import com.dalterio.location.JsonUtils;
import com.dalterio.model.CityBean;
import com.dalterio.model.CityCodeBean;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class CityListLoader {
    private static String cityListUrl = "http://web.chelaile.net.cn/cdatasource/citylist";

    public static void fetchCityCodeList() {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    // The current time in milliseconds fills the uid query parameter, so each
                    // request URL differs.
                    String json = HttpUtils.get(String.format("http://webapi.amap.com/subway/data/citylist.json?uid=%s", System.currentTimeMillis()));
                    CityCodeBean cityList = JsonUtils.fromJson(json, CityCodeBean.class);
                    EventBus.getDefault().post(cityList);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void fetchCityList() {
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = HttpUtils.get(String.format(cityListUrl,System.currentTimeMillis()));
                    CityBean cityList = JsonUtils.fromJson(json, CityBean.class);
                    //返回 CityBean
                    EventBus.getDefault().post(cityList);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
