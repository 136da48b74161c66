// Stands in for the AMap location SDK: a fix (error code 0, with city and address) or a failure.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;
    int errorCode;
    String city = "", address = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        switch (errorCode) {
            case LOCATION_SUCCESS:
                return "success";
            case ERROR_CODE_FAILURE_LOCATION_PERMISSION:
                return "缺少定位权限";
            default:
                return "定位失败，暂无可用的定位信息";
        }
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
