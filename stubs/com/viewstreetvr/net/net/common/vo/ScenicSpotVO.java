// Stand-in for the network library's scenic spot, read from spots.json.
package com.viewstreetvr.net.net.common.vo;

import com.viewstreetvr.net.net.common.dto.OpenTypeEnum;

import java.io.Serializable;

public class ScenicSpotVO implements Serializable {
    private String title;
    private String description;
    private String url;
    private String image;
    private String tags;
    private OpenTypeEnum openType;
    private String panoId;
    private double latitude;
    private double longitude;
    private boolean userUpload;
    private boolean international;
    private boolean vip;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    /** Image URL; empty when none is shipped. */
    public String getImage() {
        return image == null ? "" : image;
    }

    /** Source tag: "baidu", "720yun" or "google". */
    public String getTags() {
        return tags;
    }

    public OpenTypeEnum getOpenType() {
        return openType;
    }

    /** Panorama id; empty when none is shipped. */
    public String getPanoId() {
        return panoId == null ? "" : panoId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isUserUpload() {
        return userUpload;
    }

    public boolean isInternational() {
        return international;
    }

    public boolean isVip() {
        return vip;
    }
}
