/*
 * Reads the place from the "poi" extra and titles the screen with its name. It then loads into the
 * web view the URL that AppPaths builds from the place's latitude and longitude. Back first steps
 * through the web view's own history and only leaves the screen when there is none. The web view
 * is destroyed along with the activity.
 */
package com.dalterio.activity;

import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.haobodaohang.ditu.R;
import com.dalterio.base.BaseActivity;
import com.dalterio.config.AppPaths;
import com.dalterio.databinding.ActivityPanoramaBinding;
import com.dalterio.model.PoiBean;

/**
 * The street panorama at the place passed as "poi", in a web view.
 */
public class PanoramaActivity extends BaseActivity<ActivityPanoramaBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_panorama;
    }

    @Override
    protected void initView() {
        PoiBean poi = getIntent().getParcelableExtra("poi");
        setCenterTitle(poi.getName());
        WebSettings settings = viewBinding.webView.getSettings();
        // JavaScript and DOM storage are both switched on for the loaded page, since the platform
        // default leaves them off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this view rather than in a browser.
        viewBinding.webView.setWebViewClient(new WebViewClient());
        viewBinding.webView.loadUrl(AppPaths.googlePanoramaUrl(poi.getLatitude(), poi.getLongitude(), null));
    }

    @Override
    public void onBackPressed() {
        if (viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying the web view here stops its loading and frees its resources together with the
        // screen.
        viewBinding.webView.destroy();
        super.onDestroy();
    }
}
