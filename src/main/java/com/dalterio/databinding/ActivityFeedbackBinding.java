/*
 * Abstract binding holding final references to the etFeedback input, the btCommit text view and a
 * linear layout named adContainer, each assigned once from the matching constructor argument.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    public final EditText etFeedback;
    public final TextView btCommit;
    public final LinearLayout adContainer;

    protected ActivityFeedbackBinding(View root, EditText etFeedback, TextView btCommit,
            LinearLayout adContainer) {
        super(root);
        this.etFeedback = etFeedback;
        this.btCommit = btCommit;
        this.adContainer = adContainer;
    }
}
