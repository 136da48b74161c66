package com.dalterio.activity;

import com.amap.api.navi.AmapRouteActivity;

/**
 * The route page that MainActivity hands to AmapNaviPage: the SDK's route and navigation page.
 */
public class MyRouteActivity extends AmapRouteActivity {
}
