/*
 * Hosts a pager of web pages, one per channel bean handed to newInstance, and exposes its adapter
 * so a caller can reach the page now on screen. The channel list travels through the arguments
 * Bundle and is read back in initView. It is then shared by index with the adapter for pages,
 * count and titles. PageAdapter records each fragment the pager makes primary, and
 * getCurrentFragment returns that record.
 */
package com.dalterio.frag;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.haobodaohang.ditu.R;
import com.yingyongduoduo.ad.bean.ZiXunListItemBean;
import com.dalterio.base.BaseFragment;
import com.dalterio.databinding.FragmentZixunBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * One news tab: a pager with one ZiXunItemFragment per channel of the tab.
 */
public class ZiXunFragment extends BaseFragment<FragmentZixunBinding> {
    private PageAdapter fragmentAdapter;

    public static ZiXunFragment newInstance(List<ZiXunListItemBean> list) {
        ZiXunFragment fragment = new ZiXunFragment();
        Bundle args = new Bundle();
        // A null list is stored as empty, which gives a pager with no pages. The list is copied
        // into an ArrayList so that it is Serializable.
        args.putSerializable("list", list == null ? new ArrayList<>() : new ArrayList<>(list));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zixun;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        // Reads back the ArrayList stored by newInstance. The cast is unchecked because the Bundle
        // returns a plain Serializable.
        List<ZiXunListItemBean> list = (List<ZiXunListItemBean>) getArguments().getSerializable("list");
        fragmentAdapter = new PageAdapter(getChildFragmentManager(), list);
        viewBinding.viewPager.setAdapter(fragmentAdapter);
    }

    /**
     * Null until initView has run.
     */
    public PageAdapter getFragmentAdapter() {
        return fragmentAdapter;
    }

    /**
     * Remembers the page now shown, so Back can walk that page's history.
     */
    public static class PageAdapter extends FragmentPagerAdapter {
        private final List<ZiXunListItemBean> list;
        /**
         * The page the pager last made primary. Null before the first setPrimaryItem call.
         */
        private Fragment currentFragment;

        PageAdapter(FragmentManager fm, List<ZiXunListItemBean> list) {
            super(fm);
            this.list = list;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page loads the URL of the channel at the same index, and getPageTitle gives
            // that channel's name.
            return ZiXunItemFragment.newInstance(list.get(position).getUrl());
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getName();
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager calls this as it settles on a page, so the field follows swipes.
            currentFragment = (Fragment) object;
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }
    }
}
