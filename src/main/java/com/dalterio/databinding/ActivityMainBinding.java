/*
 * Abstract binding for the main screen that keeps final references to a drawer layout, a
 * coordinator layout, three linear layouts, a bottom navigation view, seven text views and one
 * nested binding, layMore. Unlike the plain view fields, layMore is a BottomSettingBinding object,
 * so its own child views are reached through it rather than through this class. All fields are
 * assigned once in the constructor and never reassigned.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout layContainer, layBottomSheetPoi, layBottomSheetSetting;
    public final BottomNavigationView navigation;
    public final TextView tvPoiName, tvPoiAddress, tvPoiDistance, tvPoiFavorite, tvPanorama, tvRoute,
            tvNavigation;
    public final BottomSettingBinding layMore;

    /**
     * Fourteen positional arguments follow field order; the seven TextView slots are adjacent, so
     * swapped ids in a subclass compile but bind the wrong field.
     */
    protected ActivityMainBinding(View root, DrawerLayout drawerLayout, CoordinatorLayout coordinatorLayout,
            LinearLayout layContainer, LinearLayout layBottomSheetPoi, LinearLayout layBottomSheetSetting,
            BottomNavigationView navigation, TextView tvPoiName, TextView tvPoiAddress,
            TextView tvPoiDistance, TextView tvPoiFavorite, TextView tvPanorama, TextView tvRoute,
            TextView tvNavigation, BottomSettingBinding layMore) {
        super(root);
        this.drawerLayout = drawerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.layContainer = layContainer;
        this.layBottomSheetPoi = layBottomSheetPoi;
        this.layBottomSheetSetting = layBottomSheetSetting;
        this.navigation = navigation;
        this.tvPoiName = tvPoiName;
        this.tvPoiAddress = tvPoiAddress;
        this.tvPoiDistance = tvPoiDistance;
        this.tvPoiFavorite = tvPoiFavorite;
        this.tvPanorama = tvPanorama;
        this.tvRoute = tvRoute;
        this.tvNavigation = tvNavigation;
        this.layMore = layMore;
    }
}
