/*
 * Concrete binding that finds the seven switches and the radio group under the root by id, using
 * ids equal to the field names, and passes them in constructor order.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {
    public ActivitySettingBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.swNightMode), root.findViewById(R.id.swOverlook),
                root.findViewById(R.id.swRotate), root.findViewById(R.id.swScreenLight),
                root.findViewById(R.id.swScale), root.findViewById(R.id.swZoom),
                root.findViewById(R.id.swControl), root.findViewById(R.id.rgRouteType));
    }
}
