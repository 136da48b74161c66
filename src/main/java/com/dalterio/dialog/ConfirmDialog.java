/*
 * Shows a confirm dialog built from the dialog_confirm layout in the dialogTheme style, with the
 * window sized to 85% of the screen width and its height wrapping the content. Callers fill the
 * views through the setters before showing it. The title hides itself when empty, and the icon
 * becomes visible only once setIcon is called. Both buttons lead to onClick, which tells the
 * stored listener which one was pressed and then closes the dialog, so callers never dismiss it
 * themselves.
 */
package com.dalterio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterio.location.ScreenUtils;
import com.haobodaohang.ditu.R;

/**
 * Icon, title, message and two buttons. Either button calls the listener, then closes the dialog.
 * An empty cancel text hides the cancel button.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    private final ImageView ivIcon;
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvConfirm;
    private final TextView tvCancel;
    /**
     * Null until setListener is called; with no listener, a click only dismisses.
     */
    private ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.dialogTheme);
        setContentView(R.layout.dialog_confirm);
        ivIcon = findViewById(R.id.ivIcon);
        tvTitle = findViewById(R.id.tvTitle);
        tvMessage = findViewById(R.id.tvMessage);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        if (getWindow() != null) {
            // For example, a 1080-pixel-wide screen gives a 918-pixel window (1080 × 0.85,
            // truncated by the int cast); the null check skips sizing when there is no window.
            getWindow().setLayout((int) (ScreenUtils.getScreenWidth(context) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
        // The icon keeps its layout visibility until this call, and nothing here hides it again
        // afterwards.
        ivIcon.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setConfirmText(String text) {
        tvConfirm.setText(text);
    }

    public void setCancelText(String text) {
        tvCancel.setText(text);
        tvCancel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Only the two buttons register this listener, so any view other than tvConfirm is the
            // cancel button.
            if (v == tvConfirm) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }
        }
        // The callback runs before dismiss, whichever button was pressed.
        dismiss();
    }
}
