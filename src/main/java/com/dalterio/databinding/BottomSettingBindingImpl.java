/*
 * Looks up the three icons and three labels by id under the root and passes them in the order the
 * base constructor expects: all images first, then all labels.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class BottomSettingBindingImpl extends BottomSettingBinding {
    public BottomSettingBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.ivStandard), root.findViewById(R.id.ivAngle),
                root.findViewById(R.id.ivSatellite), root.findViewById(R.id.tvStandard),
                root.findViewById(R.id.tvAngle), root.findViewById(R.id.tvSatellite));
    }
}
