/*
 * Shows the app name, icon, a fixed version label and a customer-service QQ number read through
 * NumberFormatUtils.getMetaData under the key KEFU_QQ, and wires two text links that open
 * PrivacyActivity. The Up button in the toolbar closes the screen like Back.
 */
package com.dalterio.activity;

import android.view.MenuItem;
import android.view.View;

import com.haobodaohang.ditu.R;
import com.dalterio.base.BaseActivity;
import com.dalterio.databinding.ActivityAboutBinding;
import com.dalterio.location.NumberFormatUtils;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {
    /**
     * The two link handlers differ only in the integer passed to PrivacyActivity.startIntent, 4
     * here and 5 for the privacy policy below, and that integer is what separates the two targets.
     */
    private void onUserAgreementClick(View view) {
        PrivacyActivity.startIntent(this, 4);
    }

    private void onPrivacyPolicyClick(View view) {
        PrivacyActivity.startIntent(this, 5);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_about;
    }

    private void initTitle() {
        setCenterTitle("关于我们");
    }

    @Override
    protected void initView() {
        initTitle();
        viewBinding.tvAppName.setText(NumberFormatUtils.getAppName());
        viewBinding.ivAppIcon.setImageResource(NumberFormatUtils.getAppIcon());
        viewBinding.tvVersion.setText("v8.0");
        viewBinding.tvServiceQq.setText("客服QQ:" + NumberFormatUtils.getMetaData("KEFU_QQ"));
        viewBinding.tvUserAgreement.setOnClickListener(view -> onUserAgreementClick(view));
        viewBinding.tvPrivacyPolicy.setOnClickListener(view -> onPrivacyPolicyClick(view));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // android.R.id.home is the toolbar's Up arrow, so it goes back like the system Back key.
        // Every other item falls through to the base class.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
