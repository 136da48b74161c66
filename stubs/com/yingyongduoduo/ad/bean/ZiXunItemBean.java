// Stand-in for the ad library's news tab: a name, optional icon URLs and its channels.
package com.yingyongduoduo.ad.bean;

import java.util.List;

public class ZiXunItemBean {
    private String tabName;
    private String icon;
    private String selIcon;
    private List<ZiXunListItemBean> list;

    public String getTabName() {
        return tabName;
    }

    /** URL of the normal icon; empty when the app's own drawable is meant. */
    public String getIcon() {
        return icon;
    }

    /** URL of the selected icon; empty when the app's own drawable is meant. */
    public String getSelIcon() {
        return selIcon;
    }

    public List<ZiXunListItemBean> getList() {
        return list;
    }
}
