// Stand-in for the ad library's news channel: a name and the page to show.
package com.yingyongduoduo.ad.bean;

import java.io.Serializable;

public class ZiXunListItemBean implements Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
