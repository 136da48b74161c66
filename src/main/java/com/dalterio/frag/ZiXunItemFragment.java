package com.dalterio.frag;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.haobodaohang.ditu.R;
import com.dalterio.base.BaseFragment;
import com.dalterio.databinding.CpuwebfragBinding;

/**
 * The web page of one news channel. Links open inside it, so Back can walk its history.
 */
public class ZiXunItemFragment extends BaseFragment<CpuwebfragBinding> {

    public static ZiXunItemFragment newInstance(String url) {
        ZiXunItemFragment fragment = new ZiXunItemFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cpuwebfrag;
    }

    @Override
    protected void initView() {
        WebView webView = viewBinding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
    }

    public boolean canGoBack() {
        return viewBinding.webView.canGoBack();
    }

    public void goBack() {
        viewBinding.webView.goBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is kept across view re-creation, so the web view is released only here.
        if (viewBinding != null) {
            viewBinding.webView.destroy();
        }
    }
}
