// Stand-in for the ad library's ad control: accepts the ad containers and shows no ad.
package com.yingyongduoduo.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class ADControl {

    public void showAd(ViewGroup container, Activity activity) {
    }

    public void showBanner(ViewGroup container, Activity activity) {
    }

    public void showBannerAd(ViewGroup container, Activity activity) {
    }

    public void destroy() {
    }
}
