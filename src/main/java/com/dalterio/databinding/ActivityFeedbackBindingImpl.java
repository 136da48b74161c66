/*
 * Concrete binding that looks up the etFeedback, btCommit and adContainer views under the root by
 * id and passes them in constructor order.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {
    public ActivityFeedbackBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.etFeedback), root.findViewById(R.id.btCommit),
                root.findViewById(R.id.adContainer));
    }
}
