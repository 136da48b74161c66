/*
 * Builds an invite screen that shows a QR code and a share button, both based on the
 * "app_download_url" value in the cached login config. Tapping the button calls shareApp, which
 * chooses a ShareHelper variant depending on whether that URL is set. Each time the screen
 * resumes, a banner ad is placed in its adLinearLayout.
 */
package com.dalterio.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.haobodaohang.ditu.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.viewstreetvr.net.net.CacheUtils;
import com.dalterio.base.BaseActivity;
import com.dalterio.databinding.ActivityShareBinding;
import com.dalterio.location.NumberFormatUtils;
import com.dalterio.location.QrCodeUtils;
import com.dalterio.location.ShareHelper;

public class ShareActivity extends BaseActivity<ActivityShareBinding> implements View.OnClickListener {

    /**
     * An empty or missing "app_download_url" (the default here is "") leads to the share variant
     * without a download link. Any non-empty value leads to the variant with the link.
     */
    private void shareApp() {
        String content_url = CacheUtils.getLoginData().getConfig("app_download_url", "");
        if (TextUtils.isEmpty(content_url)) {
            ShareHelper.shareWithoutDownloadUrl(this);
        } else {
            ShareHelper.shareWithDownloadUrl(this);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        setCenterTitle("邀请分享");
        viewBinding.btShare.setOnClickListener(this);
        // QR code of the download link, falling back to the app name
        viewBinding.ivQrCode.setImageBitmap(QrCodeUtils.createQrCode(
                CacheUtils.getLoginData().getConfig("app_download_url"
                        , NumberFormatUtils.getAppName()), SmartUtil.dp2px(120.0F), SmartUtil.dp2px(120.0F), null));
    }

    @Override
    public void onClick(View v) {
        // Only btShare is handled here; a click from any other view matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.btShare:
                shareApp();
                break;
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    /**
     * Runs on every resume, so adControl.showBanner is called again each time this screen returns to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The banner goes into the adLinearLayout view of activity_share, so that layout must
        // contain a LinearLayout with this id.
        adControl.showBanner((LinearLayout) this.findViewById(R.id.adLinearLayout), this);
    }

}
