/*
 * Serves as both the header and the footer of SmartRefreshLayout. It shows one centred text line,
 * 50 dp tall, whose wording follows the layout's refresh state.
 */
package com.dalterio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Header and footer of the refresh layouts: the refresh kernel has none, and without them it never
 * finishes a refresh or a load.
 */
public class RefreshTip extends SimpleComponent implements RefreshHeader, RefreshFooter {
    private final TextView text;

    /**
     * This is the only constructor, so instances come from XML inflation or from code that
     * supplies attrs.
     */
    public RefreshTip(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, SmartUtil.dp2px(50)));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Header states show the refreshing text only while Refreshing, and the pull hint
        // otherwise. Footer states do the same with Loading. A state that is neither leaves the
        // text unchanged.
        if (newState.isHeader) {
            text.setText(newState == RefreshState.Refreshing ? "正在刷新..." : "下拉刷新");
        } else if (newState.isFooter) {
            text.setText(newState == RefreshState.Loading ? "正在加载..." : "上拉加载更多");
        }
    }
}
