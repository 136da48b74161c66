/*
 * Abstract binding for a magnetic field screen. It holds six text views for the X, Y and Z
 * readings, the maximum, the minimum and a status line, plus a DashboardView gauge and a pointer
 * image. All eight views come from a subclass through one constructor and are final.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalterio.view.DashboardView;

public abstract class FragmentMagneticBinding extends ViewDataBinding {
    public final TextView tvMagneticX, tvMagneticY, tvMagneticZ, tvMaxMagnetic, tvMinMagnetic, tvStatus;
    public final DashboardView magneticDashboard;
    public final ImageView ivPointer;

    /**
     * All six text views share one type, so a swapped argument still compiles but binds the wrong
     * label.
     */
    protected FragmentMagneticBinding(View root, TextView tvMagneticX, TextView tvMagneticY,
            TextView tvMagneticZ, TextView tvMaxMagnetic, TextView tvMinMagnetic, TextView tvStatus,
            DashboardView magneticDashboard, ImageView ivPointer) {
        super(root);
        this.tvMagneticX = tvMagneticX;
        this.tvMagneticY = tvMagneticY;
        this.tvMagneticZ = tvMagneticZ;
        this.tvMaxMagnetic = tvMaxMagnetic;
        this.tvMinMagnetic = tvMinMagnetic;
        this.tvStatus = tvStatus;
        this.magneticDashboard = magneticDashboard;
        this.ivPointer = ivPointer;
    }
}
