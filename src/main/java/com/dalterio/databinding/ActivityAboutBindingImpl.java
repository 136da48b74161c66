package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {
    public ActivityAboutBindingImpl(DataBindingComponent component, View root) {
        // Finds each view by id in the inflated root. An id absent from the layout leaves that
        // field null, and the component argument is not used.
        super(root, root.findViewById(R.id.ivAppIcon), root.findViewById(R.id.tvAppName),
                root.findViewById(R.id.tvVersion), root.findViewById(R.id.tvServiceQq),
                root.findViewById(R.id.tvUserAgreement), root.findViewById(R.id.tvPrivacyPolicy));
    }
}
