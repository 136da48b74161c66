// Stands in for the AMap navigation SDK: the navigation view (guidance as text and an exit button).
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AMapNaviView extends FrameLayout {
    private final TextView guidance;
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context) {
        this(context, null);
    }

    /**
     * Builds only a guidance text line and an exit button, where the AMap SDK draws a full
     * navigation map.
     */
    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        guidance = new TextView(context);
        Button exit = new Button(context);
        exit.setText("退出导航");
        exit.setOnClickListener(v -> {
            if (listener != null) listener.onNaviCancel();
        });
        column.addView(guidance);
        column.addView(exit);
        addView(column);
    }

    public void onCreate(Bundle savedInstanceState) {
        AMapNavi.getInstance(getContext()).view = this;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        AMapNavi navi = AMapNavi.instance;
        if (navi != null && navi.view == this) navi.view = null;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    void showGuidance(String text) {
        guidance.setText(text);
    }
}
