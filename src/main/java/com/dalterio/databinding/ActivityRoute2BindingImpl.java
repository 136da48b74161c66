/*
 * Concrete binding that finds the seven views under the root by id and passes them in constructor
 * order. Snake-case ids map to camel-case fields here, e.g. R.id.text_start feeds textStart.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivityRoute2BindingImpl extends ActivityRoute2Binding {
    public ActivityRoute2BindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.text_start),
                root.findViewById(R.id.text_end), root.findViewById(R.id.ivQiehuan),
                root.findViewById(R.id.driveIndicator), root.findViewById(R.id.busIndicator),
                root.findViewById(R.id.walkIndicator));
    }
}
