/*
 * Holds final, typed references to the about screen's views: the icon image, plus tvAppName,
 * tvVersion, tvServiceQq, tvUserAgreement and tvPrivacyPolicy. A subclass constructor looks them
 * up in the root and fills them once.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
    public final ImageView ivAppIcon;
    public final TextView tvAppName, tvVersion, tvServiceQq, tvUserAgreement, tvPrivacyPolicy;

    protected ActivityAboutBinding(View root, ImageView ivAppIcon, TextView tvAppName, TextView tvVersion,
            TextView tvServiceQq, TextView tvUserAgreement, TextView tvPrivacyPolicy) {
        super(root);
        this.ivAppIcon = ivAppIcon;
        this.tvAppName = tvAppName;
        this.tvVersion = tvVersion;
        this.tvServiceQq = tvServiceQq;
        this.tvUserAgreement = tvUserAgreement;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }
}
