/*
 * Gson model for the real-time bus city list, filled by field name. Only each city's name is kept.
 */
package com.dalterio.model;

import java.util.List;

/**
 * The real-time bus city list: {"data":{"allRealtimeCity":[{"cityName":"..."}, ...]}}.
 */
public class CityBean {

    /**
     * Null when the response has no data object, so it must be checked before getAllRealtimeCity.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AllRealtimeCityBean> allRealtimeCity;

        public List<AllRealtimeCityBean> getAllRealtimeCity() {
            return allRealtimeCity;
        }

        public static class AllRealtimeCityBean {
            private String cityName;

            public String getCityName() {
                return cityName;
            }
        }
    }
}
