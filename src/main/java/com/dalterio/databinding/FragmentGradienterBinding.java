/*
 * Abstract binding holding a custom GradienterView and two text views for the X and Y angles. All
 * three are fixed at construction by a subclass.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalterio.view.GradienterView;

public abstract class FragmentGradienterBinding extends ViewDataBinding {
    public final GradienterView gradienterView;
    public final TextView tvAngleX, tvAngleY;

    protected FragmentGradienterBinding(View root, GradienterView gradienterView, TextView tvAngleX,
            TextView tvAngleY) {
        super(root);
        this.gradienterView = gradienterView;
        this.tvAngleX = tvAngleX;
        this.tvAngleY = tvAngleY;
    }
}
