/*
 * Abstract binding holding final references to seven SwitchCompat toggles and one RadioGroup,
 * rgRouteType, each assigned once from the matching constructor argument.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    public final SwitchCompat swNightMode, swOverlook, swRotate, swScreenLight, swScale, swZoom, swControl;
    public final RadioGroup rgRouteType;

    /**
     * The seven switch parameters share one type and are positional, so a subclass that passes two
     * ids in swapped order compiles but ties each switch field to the other toggle.
     */
    protected ActivitySettingBinding(View root, SwitchCompat swNightMode, SwitchCompat swOverlook,
            SwitchCompat swRotate, SwitchCompat swScreenLight, SwitchCompat swScale, SwitchCompat swZoom,
            SwitchCompat swControl, RadioGroup rgRouteType) {
        super(root);
        this.swNightMode = swNightMode;
        this.swOverlook = swOverlook;
        this.swRotate = swRotate;
        this.swScreenLight = swScreenLight;
        this.swScale = swScale;
        this.swZoom = swZoom;
        this.swControl = swControl;
        this.rgRouteType = rgRouteType;
    }
}
