/*
 * Shows the user centre by putting a new MineFragment into the fragment_container of the content
 * layout when the view is set up.
 */
package com.dalterio.activity;

import com.haobodaohang.ditu.R;
import com.dalterio.base.BaseActivity;
import com.dalterio.databinding.ActivityContentBinding;
import com.dalterio.frag.MineFragment;

/**
 * User centre: hosts MineFragment, whose own back button closes this screen.
 */
public class MineActivity extends BaseActivity<ActivityContentBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_content;
    }

    @Override
    protected void initView() {
        // replace, not add: whatever already sits in the container is swapped out, so two
        // fragments are never stacked there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MineFragment()).commit();
    }
}
