/*
 * Abstract binding for the user profile screen. It holds back and avatar images, a user info
 * container, and thirteen text views: name and type, plus entries for buying VIP, favorites,
 * tvDashang, settings, share, feedback, user agreement, privacy, about, logout and exit. A
 * subclass passes all sixteen views through one constructor, and they stay final.
 */
package com.dalterio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentMineBinding extends ViewDataBinding {
    public final ImageView ivBack, ivHead;
    public final LinearLayout llUserInfoContainer;
    public final TextView tvUserName, tvUserType, tvBuyVip, tvFavorite, tvDashang, tvSetting, tvShare,
            tvFeedback, tvUserAgreement, tvPrivacy, tvAboutSystem, tvLogout, tvExit;

    /**
     * Parameter order follows the field declarations; with thirteen TextViews in a row, a
     * misordered argument compiles but binds the wrong label.
     */
    protected FragmentMineBinding(View root, ImageView ivBack, ImageView ivHead,
            LinearLayout llUserInfoContainer, TextView tvUserName, TextView tvUserType, TextView tvBuyVip,
            TextView tvFavorite, TextView tvDashang, TextView tvSetting, TextView tvShare,
            TextView tvFeedback, TextView tvUserAgreement, TextView tvPrivacy, TextView tvAboutSystem,
            TextView tvLogout, TextView tvExit) {
        super(root);
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.llUserInfoContainer = llUserInfoContainer;
        this.tvUserName = tvUserName;
        this.tvUserType = tvUserType;
        this.tvBuyVip = tvBuyVip;
        this.tvFavorite = tvFavorite;
        this.tvDashang = tvDashang;
        this.tvSetting = tvSetting;
        this.tvShare = tvShare;
        this.tvFeedback = tvFeedback;
        this.tvUserAgreement = tvUserAgreement;
        this.tvPrivacy = tvPrivacy;
        this.tvAboutSystem = tvAboutSystem;
        this.tvLogout = tvLogout;
        this.tvExit = tvExit;
    }
}
