package com.dalterio;

import android.content.Intent;

import com.haobodaohang.ditu.R;
import com.dalterio.activity.MainActivity;
import com.dalterio.base.BaseActivity;
import com.dalterio.databinding.ActivityWelcomeBinding;
import com.dalterio.dialog.PrivacyDialog;
import com.dalterio.location.PrefUtils;

/**
 * Start screen. The first run asks for privacy consent; once agreed, later runs go straight on to
 * MainActivity.
 */
public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding> {

    private static final String KEY_PRIVACY_AGREED = "privacyAgreed";

    @Override
    protected int layoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        if ((Boolean) PrefUtils.get(KEY_PRIVACY_AGREED, false)) {
            openMain();
            return;
        }
        new PrivacyDialog(this).setListener(new PrivacyDialog.PrivacyListener() {
            @Override
            public void onAgree() {
                PrefUtils.put(KEY_PRIVACY_AGREED, true);
                openMain();
            }

            @Override
            public void onDecline() {
                // Declining closes the app; consent is asked again on the next start.
                finish();
            }
        }).show();
    }

    /**
     * The launch data (e.g. "search" from the app shortcut) is handed on, so MainActivity can act
     * on it after the first location fix.
     */
    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }
}
