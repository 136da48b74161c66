// Stands in for the AMap navigation SDK: the route page, showing start, end and route length as text.
package com.amap.api.navi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class AmapRouteActivity extends Activity {
    static final String START = "naviStart", END = "naviEnd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        INaviInfoCallback callback = AmapNaviPage.getInstance().callback;
        double[] start = getIntent().getDoubleArrayExtra(START), end = getIntent().getDoubleArrayExtra(END);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView route = new TextView(this);
        layout.addView(route);
        if (start == null || end == null) {
            route.setText("路线规划失败");
            if (callback != null) callback.onCalculateRouteFailure(1);
        } else {
            // A straight-line distance in this stub, where the AMap SDK plans a road route between
            // the two ends.
            float metres = AMapUtils.calculateLineDistance(new LatLng(start[0], start[1]), new LatLng(end[0], end[1]));
            route.setText("起点：" + getIntent().getStringExtra(START + "Name") + "\n终点：" + getIntent().getStringExtra(END + "Name")
                    + "\n距离：" + Math.round(metres) + "米");
            // The route id 1 is fixed in this stub.
            if (callback != null) callback.onCalculateRouteSuccess(new int[]{1});
            Button navi = new Button(this);
            navi.setText("开始导航");
            navi.setOnClickListener(v -> {
                v.setEnabled(false);
                route.append("\n导航中");
                if (callback != null) callback.onStartNavi(1);
            });
            layout.addView(navi);
        }
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        INaviInfoCallback callback = AmapNaviPage.getInstance().callback;
        if (isFinishing() && callback != null) {
            AmapNaviPage.getInstance().callback = null;
            callback.onExitPage(1);
        }
    }
}
