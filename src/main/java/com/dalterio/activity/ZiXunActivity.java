/*
 * Shows a tabbed news screen whose bottom tabs are built at runtime, one per entry in
 * AdConfig.ziXunItems, each backed by its own ZiXunFragment. initView inflates a tab view per item
 * and tags it with its index. A tab click goes through setCurrentClick, which swaps icons and text
 * colors and updates the toolbar title. It then calls setTabSelection, which hides every cached
 * fragment and adds or shows the one for that index in a single transaction. onResume reselects
 * currentClick, so the first tab appears on open. Back first steps back inside the inner item
 * fragment, otherwise it asks before leaving.
 */
package com.dalterio.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.haobodaohang.ditu.R;
import com.yingyongduoduo.ad.bean.ZiXunItemBean;
import com.yingyongduoduo.ad.bean.ZiXunListItemBean;
import com.yingyongduoduo.ad.config.AdConfig;
import com.dalterio.base.BaseActivity;
import com.dalterio.databinding.ActivityZixunBinding;
import com.dalterio.frag.ZiXunFragment;
import com.dalterio.frag.ZiXunItemFragment;

import java.util.List;

public class ZiXunActivity extends BaseActivity<ActivityZixunBinding> implements View.OnClickListener {
    /**
     * Fallback selected icons for items with no selIcon URL, picked by tab index modulo 5, so a
     * sixth tab reuses the first icon.
     */
    private int[] selectDrawable = new int[]{
            R.drawable.foot_icon1, R.drawable.foot_icon2, R.drawable.foot_icon3, R.drawable.foot_icon4, R.drawable.foot_icon5};
    /**
     * Fallback normal icons for items with no icon URL, indexed the same way as selectDrawable.
     */
    private int[] normalDrawable = new int[]{
            R.drawable.foot_icon1n, R.drawable.foot_icon2n, R.drawable.foot_icon3n, R.drawable.foot_icon4n, R.drawable.foot_icon5n};
    private FragmentManager fragmentManager;
    /**
     * Fragments keyed by tab index, each created on its first selection and reused afterwards; the
     * map is null until the first setTabSelection call.
     */
    private SparseArray<ZiXunFragment> fragments;
    private FragmentTransaction fragmentTransaction;
    private ZiXunFragment currentFragment;
    /**
     * Index of the selected tab; it starts at 0, so the first onResume call selects tab 0 and
     * skips the previous-tab reset because index equals currentClick.
     */
    private int currentClick;


    @Override
    protected int layoutId() {
        return R.layout.activity_zixun;
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        initBottom();
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
    }

    //隐藏全部fragment
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // Hidden fragments stay added to the manager, so their state survives until they are shown
        // again.
        for (int i = 0; i < fragments.size(); i++) {
            int key = fragments.keyAt(i);
            ZiXunFragment fragment = fragments.get(key);
            if (fragment != null) {
                fragmentTransaction.hide(fragment);
            }
        }
    }

    //动态初始化底部按钮
    private void initBottom() {
        int size = AdConfig.ziXunItems.size();

        for (int i = 0; i < size; i++) {
            View view = View.inflate(this, R.layout.tab_item, null);
            ZiXunItemBean itemBean = AdConfig.ziXunItems.get(i);
            String tabName = itemBean.getTabName();
            // Zero width with weight 1 splits the container equally, e.g. four tabs each get a
            // quarter of it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            ImageView imageView = view.findViewById(R.id.itemImage);
            if (TextUtils.isEmpty(itemBean.getIcon())) {
                imageView.setImageResource(normalDrawable[i % normalDrawable.length]);
            } else {
                Glide.with(this).load(itemBean.getIcon()).into(imageView);
            }
            TextView tvTabName = view.findViewById(R.id.itemText);
            tvTabName.setText(tabName);
            viewBinding.tabContainer.addView(view, layoutParams);
            // The tag carries the tab index, which also matches the view's child position in
            // tabContainer, so setCurrentClick can find both the item and its view.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentClick((Integer) v.getTag());
                }
            });
        }

    }

    private void setCurrentClick(Integer index) {
        List<ZiXunItemBean> items = AdConfig.ziXunItems;
        // Returns early with no items, because the lookups below index both the list and the tab
        // container.
        if (items == null || items.size() == 0) return;
        //设置选中图片
        ImageView imageView = viewBinding.tabContainer.getChildAt(index).findViewById(R.id.itemImage);
        ZiXunItemBean selItem = AdConfig.ziXunItems.get(index);
        if (TextUtils.isEmpty(selItem.getSelIcon())) {
            imageView.setImageResource(selectDrawable[index % selectDrawable.length]);
        } else {
            Glide.with(this).load(selItem.getSelIcon()).into(imageView);
        }

        //设置选中文字颜色
        TextView selectedText = viewBinding.tabContainer.getChildAt(index).findViewById(R.id.itemText);
        if (selectedText != null) selectedText.setTextColor(Color.parseColor("#ff7e00"));
        //非当前点击的设置为没选中状态
        if (index != currentClick && currentClick >= 0 && currentClick < AdConfig.ziXunItems.size()) {
            ZiXunItemBean bean = AdConfig.ziXunItems.get(currentClick);
            ImageView previousImage = viewBinding.tabContainer.getChildAt(currentClick).findViewById(R.id.itemImage);
            if (previousImage != null) {
                if (TextUtils.isEmpty(bean.getIcon())) {
                    previousImage.setImageResource(normalDrawable[currentClick % normalDrawable.length]);
                } else {
                    Glide.with(this).load(bean.getIcon()).into(previousImage);
                }
            }
            TextView previousText = viewBinding.tabContainer.getChildAt(currentClick).findViewById(R.id.itemText);
            if (previousText != null) previousText.setTextColor(Color.parseColor("#a5a5a5"));
        }
        setTabSelection(index, selItem.getList());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(selItem.getTabName());
        // Recorded last so that the check above compares against the tab that was selected before
        // this call.
        currentClick = index;
    }

    private void setTabSelection(int pos, List<ZiXunListItemBean> list) {
        // Uses one new transaction per switch: hide all cached fragments, then add or show the
        // chosen one, then commit.
        fragmentTransaction = fragmentManager.beginTransaction();
        if (fragments == null) fragments = new SparseArray<>();
        hideFragments(fragmentTransaction);
        //先将所有的Fragment隐藏，防止重叠
        ZiXunFragment fragment = fragments.get(pos);
        if (fragment == null) {
            // The item's list is passed only when the fragment is created; later selections reuse
            // the cached fragment as it is.
            fragment = ZiXunFragment.newInstance(list);
            fragments.put(pos, fragment);
            fragmentTransaction.add(R.id.fragment_container, fragment);
        } else {
            //有则显示
            fragmentTransaction.show(fragment);
        }
        currentFragment = fragment;
        // Allows the switch to commit even after the activity state has been saved, in which case
        // the change is not part of the saved state.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, the same as the navigation click set in
        // initView.
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<ZiXunItemBean> items = AdConfig.ziXunItems;
        if (items == null || items.size() == 0) return;
        // Reapplies the current selection on every resume, including the first, when it shows tab
        // 0.
        setCurrentClick(currentClick);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the inner item fragment's own history while it can go back; in every other
        // case, including no fragment yet, it shows the exit dialog.
        if (currentFragment != null) {
            //当前子fragment
            ZiXunItemFragment itemFragment = (ZiXunItemFragment) currentFragment.getFragmentAdapter().getCurrentFragment();
            if (itemFragment != null) {
                if (itemFragment.canGoBack()) {
                    itemFragment.goBack();
                } else {
                    //返回
                    showBackDialog(this);
                }
            } else {
                //返回
                showBackDialog(this);
            }
        } else {
            //返回
            showBackDialog(this);
        }
    }

    private void showBackDialog(Activity activity) {
        // The positive button finishes the activity, and the negative one only dismisses the
        // dialog.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("确定退出资讯？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
