/*
 * Concrete welcome screen binding that only forwards the root view to the base constructor.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {
    public ActivityWelcomeBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}
