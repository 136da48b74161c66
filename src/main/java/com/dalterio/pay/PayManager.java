package com.dalterio.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The paying screen and its WeChat api, held for the pay flow. The screen clears its activity
 * when destroyed.
 */
public class PayManager {
    private static final PayManager INSTANCE = new PayManager();
    private Activity activity;
    private IWXAPI api;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setApi(IWXAPI api) {
        this.api = api;
    }
}
