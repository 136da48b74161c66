/*
 * Defers a page's data load until the page is both prepared and visible. onActivityCreated and
 * each visible hint check both flags, call lazyLoad once both hold, and then clear them. Nothing
 * here sets isPrepared to true, so a subclass must, and each later load needs both flags set
 * again.
 */
package com.dalterio.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 包含是否可见的懒加载方式，即只有相应页面可见的时候才会加载数据
 */
public abstract class LazyBaseFragment<V extends ViewDataBinding> extends BaseFragment<V> {

    //UI是否加载完毕
    protected boolean isPrepared;
    //是否可见
    protected boolean isUserVisible;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoadIfReady();
    }


    /**
     *  是否可见监听
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoadIfReady();
        }
    }

    private void lazyLoadIfReady() {
        if (isPrepared && isUserVisible) {
            //加载数据
            lazyLoad();
            //重置状态 以便下个页面再次展示
            isPrepared = false;
            isUserVisible = false;
        }
    }

    //加载数据的抽象方法
    protected abstract void lazyLoad();
}
