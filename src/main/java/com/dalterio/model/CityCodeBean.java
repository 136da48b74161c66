/*
 * Gson model for the subway city list. Only the name of each city entry is read.
 */
package com.dalterio.model;

import java.util.List;

/**
 * The AMap subway city list: {"citylist":[{"cityname":"北京", ...}, ...]}.
 */
public class CityCodeBean {

    /**
     * Null when the JSON has no citylist key.
     */
    private List<CitylistBean> citylist;

    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    public static class CitylistBean {
        private String cityname;

        public String getCityname() {
            return cityname;
        }
    }
}
