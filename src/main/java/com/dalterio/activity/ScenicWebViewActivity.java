package com.dalterio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.haobodaohang.ditu.R;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebViewClient;
import com.viewstreetvr.net.net.common.dto.OpenTypeEnum;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;
import com.dalterio.base.BaseActivity;
import com.dalterio.config.AppPaths;
import com.dalterio.databinding.ActivityScenicWebviewBinding;
import com.dalterio.location.PrefUtils;
import com.dalterio.location.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shares mAgentWeb, url and scenicSpotVO between setup, the polling handler and the click
 * handlers.
 */
public class ScenicWebViewActivity extends BaseActivity<ActivityScenicWebviewBinding> implements View.OnClickListener {

    /**
     * The one message ScenicHandler posts; callers check hasMessages so at most one poll is
     * pending at a time.
     */
    private static final int EVENT_HIDE_LOGO = 1;
    /**
     * Created in initView2; every hide script, back navigation and destroy step go through it.
     */
    private AgentWeb mAgentWeb;
    /**
     * Chosen in initView; compared against a fixed URL in initView and onClick to turn the intro
     * button into a close button.
     */
    private String url;
    private ScenicHandler mHandler;
    /**
     * From the launching intent or restored state; when null the views keep their defaults and
     * hideLogoProcess does nothing.
     */
    private ScenicSpotVO scenicSpotVO;
    /**
     * Substrings that make shouldOverrideUrlLoading cancel a navigation.
     */
    private List<String> hooks;

    // Re-runs the logo hiding scripts every 50 ms while the activity is alive
    private static class ScenicHandler extends Handler {
        /**
         * Weak, so a queued poll does not keep a finished activity in memory.
         */
        private WeakReference<ScenicWebViewActivity> activityRef;

        public ScenicHandler(ScenicWebViewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A cleared reference ends the loop, because nothing is posted again.
            if (activityRef.get() == null) return;
            activityRef.get().hideLogoProcess();
            // onPageStarted may already have queued a message; without this guard a second chain
            // would double the rate.
            if (!this.hasMessages(EVENT_HIDE_LOGO)) {
                this.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
            }
        }
    }

    /**
     * Every hide method uses two steps: the first javascript: URL defines a global function in the
     * page, the second calls it. When nothing has the class, adDiv[0] is undefined and the script
     * throws inside the page, so nothing changes until the next poll 50 ms later.
     */
    private void hideAd() {
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideAd() {" +
                "var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');" +
                "adDiv[0].style.display='none'}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideAd()");
    }


    /**
     * Used when the spot's tags equal baidu, ignoring case; hides the element with id pano-logo.
     */
    private void hideBaiduLogo() {
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideBaiduLogo() {" +
                "var btnRight = document.getElementById('pano-logo');" +
                "btnRight.style.display = 'none';}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideBaiduLogo()");
    }

    /**
     * Hides only the first element with this class.
     */
    private void hideBottom() {
        mAgentWeb.getWebCreator().getWebView().
                loadUrl("javascript:function hideBottom() {" +
                        "var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');" +
                        "btnRight[0].style.display='none'}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideBottom()");
    }


    /**
     * Three define-and-call pairs. The first hides every element with class gm-style-cc; the next
     * two hide only the first match of their class.
     */
    private void hideGoogleLogo() {
        mAgentWeb.getWebCreator().getWebView().
                loadUrl("javascript:function hideGoogleBottom() {" +
                        "var btnRight = document.getElementsByClassName('gm-style-cc');" +
                        "for(var i = 0; i < btnRight.length; i++) {" +
                        "btnRight[i].style.display='none'}}");//谷歌地图版权
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideGoogleBottom()");

        mAgentWeb.getWebCreator().getWebView().
                loadUrl("javascript:function hideGoogleTop() {" +
                        "var btnRight = document.getElementsByClassName('gm-iv-address');" +
                        "btnRight[0].style.display='none'}");//谷歌地图文字
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideGoogleTop()");

        mAgentWeb.getWebCreator().getWebView().
                loadUrl("javascript:function hideQQSearch() {" +
                        "var btnRight = document.getElementsByClassName('searchAround');" +
                        "btnRight[0].style.display='none'}");//QQ地图周边
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideQQSearch()");
    }

    /**
     * Hides the first element with this title class.
     */
    private void hideLogo() {
        mAgentWeb.getWebCreator().getWebView().
                loadUrl("javascript:function hideLogo() {" +
                        "var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');" +
                        "btnRight[0].style.display='none'}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideLogo()");
    }

    /**
     * Open type is checked before tags, so a GOOGLE spot gets hideGoogleLogo whatever its tags.
     * Tag matches ignore case, and any other spot falls through to hideOtherJS. Example: a
     * URL-type spot tagged BAIDU runs hideBaiduLogo.
     */
    private void hideLogoProcess() {
        if (scenicSpotVO != null) {
            if (scenicSpotVO.getOpenType() == OpenTypeEnum.GOOGLE) {
                hideGoogleLogo();
            } else if ("720yun".equalsIgnoreCase(scenicSpotVO.getTags())) {
                hideVRLogo();
            } else if ("baidu".equalsIgnoreCase(scenicSpotVO.getTags())) {
                hideBaiduLogo();
            } else {
                hideOtherJS();
            }
        }
    }

    /**
     * Five define-and-call pairs run in turn. Four of them reuse the name hideEarthLogo; each
     * definition replaces the previous one and is called right after it.
     */
    private void hideOtherJS() {
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideMoonLogo() {" +
                "var btnRight = document.getElementById('logo');" +
                "btnRight.style.display = 'none';}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideMoonLogo()");

        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideEarthLogo() {" +
                "var btnRight = document.getElementsByClassName('goto-opn');" +
                "for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideEarthLogo()");

        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideEarthLogo() {" +
                "var btnRight = document.getElementsByClassName('more');" +
                "for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideEarthLogo()");

        // Stops at length - 1, so the last table in the page stays visible; a page with a single
        // table has nothing hidden.
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideEarthLogo() {" +
                "var btnRight = document.getElementsByTagName('table');" +
                "for(var index = 0; index < btnRight.length - 1; index++) {btnRight[index].style.display = 'none';}}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideEarthLogo()");

        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideEarthLogo() {" +
                "var btnRight = document.getElementsByClassName('leaflet-bottom leaflet-right');" +
                "for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideEarthLogo()");

        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideEarthLogo() {" +
                "var btnRight = document.getElementsByClassName('leaflet-control-attribution leaflet-control');" +
                "for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideEarthLogo()");
    }

    /**
     * Hides the first element with this right-side container class.
     */
    private void hideRight() {
        mAgentWeb.getWebCreator().getWebView().
                loadUrl("javascript:function hideRight() {" +
                        "var btnRight = document.getElementsByClassName('RightBtnContainer_container_2TnlAa');" +
                        "btnRight[0].style.display = 'none'}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideRight()");
    }

    /**
     * Unlike hideRight, this loops over every match.
     */
    private void hideTop() {
        mAgentWeb.getWebCreator().getWebView().
                loadUrl("javascript:function hideTop() {" +
                        "var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');" +
                        "for(var index = 0; index < btnRight.length; index++) {" +
                        "btnRight[index].style.display = 'none';}}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideTop()");
    }


    /**
     * Runs for spots tagged 720yun, in this order: ad, bottom bar, title, author lines.
     */
    private void hideVRLogo() {
        hideAd();
        hideBottom();
        hideLogo();
        hideTop();
    }

    private boolean interecptUrl(String url) {

        if (url == null) return true;

        for (String hook : hooks) {
            if (url.contains(hook)) {
                return true;
            }
        }

        return false;

    }

    /**
     * True for the domain itself or any subdomain, ignoring case. Example: img.en90.com has length
     * 12, so the compared region starts at 12 - 8 - 1 = 3 and reads .en90.com. xen90.com has
     * length 9, so the region starts at 0 and fails because x is not a dot.
     */
    private static boolean isEn90Host(String host) {
        if (host == null) return false;
        String domain = "en90.com";
        return host.equalsIgnoreCase(domain)
                || (host.length() > domain.length()
                && host.regionMatches(true, host.length() - domain.length() - 1, "." + domain, 0, domain.length() + 1));
    }

    /**
     * Passes the VO as a Serializable extra under the key that initView reads back.
     */
    public static void startMe(Context context, ScenicSpotVO vo) {
        Intent intent = new Intent(context, ScenicWebViewActivity.class);
        intent.putExtra("ScenicSpotVO", vo);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Created first so onPageStarted always finds it.
        mHandler = new ScenicHandler(this);
        if (getIntent() != null) {
            scenicSpotVO = (ScenicSpotVO) getIntent().getSerializableExtra("ScenicSpotVO");
            if (scenicSpotVO != null) {
                // True for every spot not tagged baidu. In that case the title bar is transparent,
                // is neither clickable nor focusable, and the intro button may appear.
                boolean tranStatusBar = !"baidu".equalsIgnoreCase(scenicSpotVO.getTags());
                // GOOGLE builds a URL from latitude, longitude and pano id; every other open type
                // uses the VO's own URL.
                if (scenicSpotVO.getOpenType() == OpenTypeEnum.GOOGLE) {
                    url = AppPaths.googlePanoramaUrl(scenicSpotVO.getLatitude(), scenicSpotVO.getLongitude()
                            , scenicSpotVO.getPanoId());
                } else if (scenicSpotVO.getOpenType() == OpenTypeEnum.BAIDU) {
                    url = scenicSpotVO.getUrl();
                } else if (scenicSpotVO.getOpenType() == OpenTypeEnum.URL) {
                    url = scenicSpotVO.getUrl();
                } else {
                    url = scenicSpotVO.getUrl();
                }
                viewBinding.titleBar.setBackgroundColor(tranStatusBar ? Color.TRANSPARENT : getResources().getColor(R.color.blue));
                viewBinding.titleBar.setClickable(!tranStatusBar);
                viewBinding.titleBar.setFocusable(!tranStatusBar);
                if (!TextUtils.isEmpty(scenicSpotVO.getTitle())) {
                    viewBinding.tvTitle.setText(scenicSpotVO.getTitle());
                }
                viewBinding.layoutIntroduce.setVisibility(View.GONE);
                // Needs a description longer than 20 characters and a spot not tagged baidu. A
                // 21-character text shows the button; a 20-character one hides it.
                viewBinding.ivIntroduce.setVisibility(!TextUtils.isEmpty(scenicSpotVO.getDescription()) && scenicSpotVO.getDescription().length() > 20 && tranStatusBar ? View.VISIBLE : View.GONE);
                viewBinding.tvIntroduce.setText(scenicSpotVO.getDescription());
                // For this one URL the back arrow is hidden and the intro button always shows,
                // with a close icon. onClick then finishes the activity instead of toggling the
                // panel.
                if ("https://www.earthol.com/g/".equals(url)) {
                    viewBinding.ivBack.setVisibility(View.INVISIBLE);
                    viewBinding.ivIntroduce.setVisibility(View.VISIBLE);
                    viewBinding.ivIntroduce.setImageResource(R.mipmap.close_dialog);
                }
            }
        }

        // Built before initView2 because loading the page can reach shouldOverrideUrlLoading,
        // which iterates this list.
        hooks = new ArrayList<>();
        hooks.add("https://map.baidu.com/zt/client/index");
        hooks.add("http://map.baidu.com/zt/client/index");
        hooks.add("https://itunes.apple.com/cn/app/");
        hooks.add("http://itunes.apple.com/cn/app/");
        hooks.add("https://scenes.map.baidu.com/static/h5-project/map-unauth");
        hooks.add("https://clientmap.baidu.com/map/");
        hooks.add("http://clientmap.baidu.com/map/");
        hooks.add("itms-appss://apps.apple.com/cn/app/");
        initView2();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_scenic_webview;
    }

    protected void initView2() {
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.ivIntroduce.setOnClickListener(this);
        viewBinding.ivCloseIntroduce.setOnClickListener(this);
        // Places the WebView inside webContainer with the client and settings below, then loads
        // url right away.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(viewBinding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Each page start restarts the poll unless a message is already pending.
                        if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                            mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
                        }
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        String url = request.getUrl().toString();
                        // Local and bundled asset requests are never fetched here.
                        if (!(url.startsWith("http://localhost")
                                || url.startsWith("file:///android_asset"))) {
                            // Only en90.com and its subdomains are fetched by hand; every other
                            // request goes to the default handling at the end.
                            if (isEn90Host(request.getUrl().getHost())) {
                                // Load these resources directly and answer with permissive CORS headers
                                try {
                                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                                    // Only the connect timeout is set; reads use the connection's
                                    // default. The WebView calls this method off the UI thread.
                                    connection.setConnectTimeout(5000);
                                    connection.setRequestMethod("GET");
                                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                        InputStream inputStream = connection.getInputStream();
                                        // Tries both header spellings, then guesses from the
                                        // stream when the server sends none. The type can still
                                        // end up null.
                                        String type = connection.getHeaderField("Content-Type");
                                        if (StringUtils.isEmpty(type)) {
                                            type = connection.getHeaderField("content-type");
                                        }
                                        if (StringUtils.isEmpty(type)) {
                                            type = URLConnection.guessContentTypeFromStream(inputStream);
                                        }
                                        // Added to the response so that scripts from another
                                        // origin may read these resources.
                                        Map<String, String> headers = new HashMap<>();
                                        headers.put("Access-Control-Allow-Origin", "*");
                                        headers.put("Access-Control-Allow-Headers", "X-Requested-With");
                                        headers.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                                        headers.put("Access-Control-Allow-Credentials", "true");
                                        // The WebView reads the body from this open stream. The
                                        // charset is always reported as UTF-8, whatever the server
                                        // sent.
                                        return new WebResourceResponse(type, "UTF-8", HttpURLConnection.HTTP_OK, "ok", headers, inputStream);
                                    } else {
                                        // A null response makes the WebView load the resource
                                        // itself. The same happens after any exception caught
                                        // below.
                                        return null;
                                    }
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                } catch (ProtocolException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        }
                        return super.shouldInterceptRequest(view, request);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String tempUrl = request.getUrl().toString();
                        // Returning true cancels the navigation.
                        if (TextUtils.isEmpty(tempUrl)) {
                            return true;
                        }
                        Log.e(ScenicWebViewActivity.class.getSimpleName(), "tempUrl = " + tempUrl);
                        if (interecptUrl(tempUrl)) {
                            Log.e(ScenicWebViewActivity.class.getSimpleName(), "interecptUrl = " + true);
                            return true;
                        }
                        // This one app-launch link reloads the current page every time instead of
                        // leaving it.
                        if (tempUrl.startsWith("baidumap://map?src=webapp.default.all.callnaopen_UCBrowser")) {
                            mAgentWeb.getUrlLoader().reload();
                            return true;
                        }
                        if (tempUrl.startsWith("baidumap://")) {
                            boolean isFirstLoad = (boolean) PrefUtils.get("isFirstLoad", true);
                            if (isFirstLoad) {
                                mAgentWeb.getUrlLoader().reload();
                                PrefUtils.put("isFirstLoad", false);
                            }
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        IAgentWebSettings agentWebSettings = super.toSetting(agentWeb.getWebCreator().getWebView());
                        // Applies AgentWeb's default settings first, then the overrides below.
                        // JavaScript must stay enabled for the injected javascript: URLs to run.
                        WebSettings webSettings = agentWebSettings.getWebSettings();
                        //支持js
                        webSettings.setJavaScriptEnabled(true);
                        //开启 DOM storage API 功能
                        webSettings.setDomStorageEnabled(true);
                        //自动加载图片
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setBlockNetworkImage(false);
                        webSettings.setUseWideViewPort(true);   //将图片调整到适合webView的大小
                        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                        //缓存模式：不使用缓存
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        // Sends a mobile Safari user agent instead of the WebView's own. Together
                        // with LOAD_NO_CACHE, every load goes to the network.
                        webSettings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
                    }
                }).createAgentWeb().ready().go(url);
    }

    @Override
    public void onBackPressed() {
        // Goes back in the web history first, and leaves the activity only when there is no
        // history left.
        if (mAgentWeb.back()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivIntroduce:
                if ("https://www.earthol.com/g/".equals(url)) {
                    finish();
                } else {
                    // Toggles the intro panel, which initView started hidden.
                    viewBinding.layoutIntroduce.setVisibility(viewBinding.layoutIntroduce.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.ivCloseIntroduce:
                viewBinding.layoutIntroduce.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the poll before destroying the WebView, so no queued message calls loadUrl on it
        // afterwards.
        if (mHandler != null) {
            mHandler.removeMessages(EVENT_HIDE_LOGO);
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adControl comes from BaseActivity; the ad is shown again each time the activity resumes.
        adControl.showAd(viewBinding.adContainer, this);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the launch extra.
        outState.putSerializable("ScenicSpotVO", scenicSpotVO);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so it replaces the VO that initView read. The URL and views
        // built from the earlier value stay as they were.
        scenicSpotVO = (ScenicSpotVO) savedInstanceState.getSerializable("ScenicSpotVO");

    }
}
