/*
 * Shows the privacy consent dialog, centered at 90 percent of the screen width. It has links to
 * the privacy policy and the user agreement, plus agree and decline buttons that both close it.
 * Because it cannot be cancelled, the user has to pick one of the two buttons. The choice is
 * reported through PrivacyListener after the dialog has dismissed.
 */
package com.dalterio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.haobodaohang.ditu.R;
import com.dalterio.activity.PrivacyActivity;
import com.dalterio.location.NumberFormatUtils;

/**
 * 隐私协议
 */
public class PrivacyDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private PrivacyListener listener;


    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_privacy);
        // With cancelling disabled, the back key and outside touches leave the dialog open, so
        // only btOpen and btClose dismiss it.
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            layoutParams.width = (int) (screenWidth * 0.9);
            window.setAttributes(layoutParams);
        }

        findViewById(R.id.tvPrivacy).setOnClickListener(this);
        findViewById(R.id.tvUserAgreement).setOnClickListener(this);
        findViewById(R.id.btOpen).setOnClickListener(this);
        findViewById(R.id.btClose).setOnClickListener(this);
        TextView tvText = findViewById(R.id.tvWelcome);
        tvText.setText("感谢您使用" + NumberFormatUtils.getAppName());
    }


    public PrivacyDialog setListener(PrivacyListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tvPrivacy:
                // Opening a policy page leaves this dialog showing, so the user returns to the
                // same choice.
                PrivacyActivity.startIntent(context, 2);
                break;
            case R.id.tvUserAgreement:
                PrivacyActivity.startIntent(context, 1);
                break;
            case R.id.btOpen:
                // The dialog is dismissed before the callback, so the listener runs with it
                // already closed. With no listener set, either button only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
                break;
            case R.id.btClose:
                dismiss();
                if (listener != null) {
                    listener.onDecline();
                }
                break;
            default:
        }
    }

    public interface PrivacyListener {

        void onAgree();

        void onDecline();
    }


}
