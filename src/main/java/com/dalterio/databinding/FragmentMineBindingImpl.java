/*
 * Looks up all sixteen views by id under the root and passes them in the base constructor's order.
 * An id absent from the inflated layout yields a null field here, and the failure only shows when
 * that field is first used.
 */
package com.dalterio.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.haobodaohang.ditu.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {
    public FragmentMineBindingImpl(DataBindingComponent component, View root) {
        super(root, root.findViewById(R.id.ivBack), root.findViewById(R.id.ivHead),
                root.findViewById(R.id.llUserInfoContainer), root.findViewById(R.id.tvUserName),
                root.findViewById(R.id.tvUserType), root.findViewById(R.id.tvBuyVip),
                root.findViewById(R.id.tvFavorite), root.findViewById(R.id.tvDashang),
                root.findViewById(R.id.tvSetting), root.findViewById(R.id.tvShare),
                root.findViewById(R.id.tvFeedback), root.findViewById(R.id.tvUserAgreement),
                root.findViewById(R.id.tvPrivacy), root.findViewById(R.id.tvAboutSystem),
                root.findViewById(R.id.tvLogout), root.findViewById(R.id.tvExit));
    }
}
