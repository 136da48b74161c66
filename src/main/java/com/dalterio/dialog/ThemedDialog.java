/*
 * Lets subclasses lay a ProgressBar, created on first use and centred, over the dialog's content
 * frame while work is running, and hide it again.
 */
package com.dalterio.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dalterio.base.BaseThemedDialog;

/**
 * A themed dialog that can lay a busy indicator over its own content.
 */
public class ThemedDialog extends BaseThemedDialog {

    /**
     * Created by the first successful showLoading and reused after that; null means it was never
     * added.
     */
    private ProgressBar loading;

    public ThemedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void showLoading() {
        if (loading == null) {
            FrameLayout content = findViewById(android.R.id.content);
            if (content == null) {
                // Without a content frame nothing is shown, and loading stays null so a later call
                // tries again.
                return;
            }
            loading = new ProgressBar(getContext());
            content.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // An existing indicator is only made visible again, never added a second time.
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * Safe when nothing is showing.
     */
    protected void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }
}
