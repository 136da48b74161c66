/*
 * Abstract binding for a settings panel that holds three icon and label pairs: standard, angle and
 * satellite. Subclasses supply all six views in one constructor call, and the fields are final, so
 * the views never change afterwards.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomSettingBinding extends ViewDataBinding {
    public final ImageView ivStandard, ivAngle, ivSatellite;
    public final TextView tvStandard, tvAngle, tvSatellite;

    protected BottomSettingBinding(View root, ImageView ivStandard, ImageView ivAngle, ImageView ivSatellite,
            TextView tvStandard, TextView tvAngle, TextView tvSatellite) {
        super(root);
        this.ivStandard = ivStandard;
        this.ivAngle = ivAngle;
        this.ivSatellite = ivSatellite;
        this.tvStandard = tvStandard;
        this.tvAngle = tvAngle;
        this.tvSatellite = tvSatellite;
    }
}
