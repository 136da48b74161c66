package com.dalterio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.haobodaohang.ditu.R;
import com.dalterio.base.BaseActivity;
import com.dalterio.databinding.ActivityPrivacyBinding;
import com.dalterio.location.NumberFormatUtils;

/**
 * User agreement (type 1, or 4 from About) or privacy policy (type 2, or 5 from About).
 */
public class PrivacyActivity extends BaseActivity<ActivityPrivacyBinding> {

    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        // The dialogs pass their own Context, which need not be an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        int type = getIntent().getIntExtra("type", 1);
        boolean policy = type == 2 || type == 5;
        setCenterTitle(policy ? "隐私政策" : "用户协议");
        viewBinding.tvContent.setText(getString(policy ? R.string.privacy_policy_text : R.string.user_agreement_text,
                NumberFormatUtils.getAppName()));
    }
}
