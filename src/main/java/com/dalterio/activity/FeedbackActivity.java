/*
 * Shows a feedback screen that accepts only non-blank text, then runs a two-second progress
 * countdown that ends in a confirmation toast and closes the screen. A banner ad is requested
 * every time the screen resumes.
 */
package com.dalterio.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.haobodaohang.ditu.R;
import com.dalterio.base.BaseActivity;
import com.dalterio.databinding.ActivityFeedbackBinding;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> implements View.OnClickListener{
    @Override
    protected int layoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setCenterTitle("意见反馈");
        viewBinding.btCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btCommit) {
            // Input is trimmed first, so text made only of whitespace counts as empty and
            // submission stops with a snackbar anchored to the field.
            if (TextUtils.isEmpty(viewBinding.etFeedback.getEditableText().toString().trim())) {
                Snackbar.make(viewBinding.etFeedback,"请输入反馈内容",Snackbar.LENGTH_SHORT).show();
                return;
            }
            commitInfo();
        }
    }
    // Nothing is sent; shows progress for two seconds, then confirms and closes.
    private void commitInfo() {
        showProgress();
        // The total is 2000 ms with 1000 ms ticks, but onTick is empty, so only onFinish has any
        // effect.
        new CountDownTimer(2000, 1000)
        {
            @Override
            public void onFinish() {
                hideProgress();
                Toast.makeText(FeedbackActivity.this, "提交成功，谢谢您的反馈！", Toast.LENGTH_SHORT).show();
                finish();
            }
            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the banner is requested into adContainer each time the
        // screen returns to the foreground.
        adControl.showBannerAd(viewBinding.adContainer, this);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
