/*
 * A profile screen: onClick dispatches each row either straight to another screen or, for actions
 * that need an account, through a login or confirmation dialog whose completion callback continues
 * the action. Login and VIP state are read from CacheUtils at each check rather than cached here.
 * refreshLoginState redraws the header and the visibility of the account buttons from that state;
 * it runs on every resume and after the login, logout and account-cancellation dialogs finish, so
 * the screen follows changes made in dialogs and on other screens.
 */
package com.dalterio.frag;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.haobodaohang.ditu.R;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.constants.FeatureEnum;
import com.dalterio.activity.AboutActivity;
import com.dalterio.activity.DaShangActivity;
import com.dalterio.activity.FavoriteActivity;
import com.dalterio.activity.FeedbackActivity;
import com.dalterio.activity.PayActivity;
import com.dalterio.activity.PrivacyActivity;
import com.dalterio.activity.SettingActivity;
import com.dalterio.activity.ShareActivity;
import com.dalterio.base.BaseFragment;
import com.dalterio.dialog.ConfirmDialog;
import com.dalterio.dialog.LoginDialog;
import com.dalterio.dialog.LogoutDialog;
import com.dalterio.databinding.FragmentMineBinding;

public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener {

    /**
     * Routes each registered row to onClick, which dispatches on the view id.
     */
    @Override
    protected void initView() {
        viewBinding.tvLogout.setOnClickListener(this);
        viewBinding.tvExit.setOnClickListener(this);
        viewBinding.llUserInfoContainer.setOnClickListener(this);
        viewBinding.tvBuyVip.setOnClickListener(this);
        viewBinding.tvUserAgreement.setOnClickListener(this);
        viewBinding.tvPrivacy.setOnClickListener(this);
        viewBinding.tvSetting.setOnClickListener(this);
        viewBinding.tvFavorite.setOnClickListener(this);
        viewBinding.tvShare.setOnClickListener(this);
        viewBinding.tvAboutSystem.setOnClickListener(this);
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.tvFeedback.setOnClickListener(this);
        viewBinding.tvDashang.setOnClickListener(this);
    }


    /**
     * Login-completion callback for the donation row: refreshes the header first so the new login
     * shows, then opens the donation screen.
     */
    private void openDonation() {
        refreshLoginState();
        DaShangActivity.startIntent(requireActivity(), false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.ivBack == id) {
            requireActivity().finish();
        } else if (R.id.rlSetting == id) {
            // 设置
            startActivity(new Intent(requireActivity(), SettingActivity.class));
        } else if (R.id.tvDashang == id) {
            // Donation needs an account: without login, a toast and a login dialog are shown, and
            // the screen opens only when that dialog reports completion.
            if (!CacheUtils.isLogin()) {
                Toast.makeText(requireActivity(), "当前未登录，请先登录", Toast.LENGTH_SHORT).show();
                LoginDialog loginDialog = new LoginDialog(requireActivity());
                loginDialog.setListener(this::openDonation);
                loginDialog.show();
                return;
            }
            DaShangActivity.startIntent(requireActivity(), false);
        } else if (R.id.tvFavorite == id) {
            // 我的收藏
            startActivityForResult(new Intent(requireActivity(), FavoriteActivity.class), 999);
        } else if (R.id.tvAboutSystem == id) {
            // 关于
            startActivity(new Intent(requireActivity(), AboutActivity.class));
        } else if (R.id.tvUserAgreement == id) {
            // 用户协议
            PrivacyActivity.startIntent(requireActivity(), 1);
        } else if (R.id.tvPrivacy == id) {
            // 隐私协议
            PrivacyActivity.startIntent(requireActivity(), 2);
        } else if (R.id.tvFeedback == id) {
            // 意见建议
            startActivity(new Intent(requireActivity(), FeedbackActivity.class));
        } else if (R.id.tvShare == id) {
            // 分享
            startActivity(new Intent(requireActivity(), ShareActivity.class));
        } else if (R.id.tvBuyVip == id) {
            // Buying VIP while logged out goes through two dialogs, confirm then login, and
            // continues with payOrNotify once login completes.
            if (!CacheUtils.isLogin()) {
                ConfirmDialog confirmDialog = new ConfirmDialog(requireActivity());
                confirmDialog.setMessage("当前还未登录，请先登录");
                confirmDialog.setConfirmText("去登录");
                confirmDialog.setCancelText("暂不");
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    private void payOrNotify() {
                        refreshLoginState();
                        // Rechecks access after login, since the account just logged in may
                        // already have VIP; in that case a toast replaces the payment screen.
                        if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                            Toast.makeText(requireActivity(), "当前已是VIP会员", Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(requireActivity(), PayActivity.class));
                        }
                    }

                    @Override
                    public void onConfirm() {
                        LoginDialog loginDialog = new LoginDialog(requireActivity());
                        loginDialog.setListener(() -> payOrNotify());
                        loginDialog.show();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                confirmDialog.show();
                return;
            }
            // A logged-in user who already has VIP access gets a toast and the payment screen is
            // not opened.
            if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                Toast.makeText(requireActivity(), "当前已是VIP会员", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(requireActivity(), PayActivity.class));
        } else if (R.id.llUserInfoContainer == id) {
            // Tapping the header opens login only while logged out; refreshLoginState also
            // disables the header once logged in.
            if (!CacheUtils.isLogin()) {
                LoginDialog loginDialog = new LoginDialog(requireActivity());
                loginDialog.setListener(this::refreshLoginState);
                loginDialog.show();
            }
        } else if (R.id.tvExit == id) {
            // Logging out clears the stored login through CacheUtils and then redraws the header
            // in its logged-out state.
            ConfirmDialog confirmDialog = new ConfirmDialog(requireActivity());
            confirmDialog.setMessage("是否退出当前登录");
            confirmDialog.setConfirmText("退出");
            confirmDialog.setCancelText("取消");
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    CacheUtils.exitLogin();
                    refreshLoginState();
                }

                @Override
                public void onCancel() {

                }
            });
            confirmDialog.show();
        } else if (R.id.tvLogout == id) {
            // Account cancellation asks twice: this confirmation, then LogoutDialog, whose
            // completion callback redraws the header.
            ConfirmDialog confirmDialog = new ConfirmDialog(requireActivity());
            confirmDialog.setTitle("提示");
            confirmDialog.setMessage("是否确定注销该账号？\n注销后将会清除该账号所有数据！");
            confirmDialog.setConfirmText("确定");
            confirmDialog.setCancelText("取消");
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                private void refreshAfterLogout() {
                    refreshLoginState();
                }

                @Override
                public void onConfirm() {
                    LogoutDialog logoutDialog = new LogoutDialog(requireActivity());
                    logoutDialog.setListener(() -> refreshAfterLogout());
                    logoutDialog.show();
                }

                @Override
                public void onCancel() {

                }
            });
            confirmDialog.show();
        } else if (R.id.tvSetting == id) {
            startActivity(new Intent(requireActivity(), SettingActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume, so a login or purchase finished on another screen shows here
        // when the user returns.
        refreshLoginState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    private void refreshLoginState() {
        // Does nothing while viewBinding is null. Logged out shows "去登录" and "你还未登录", hides the
        // exit row, makes the cancellation row invisible but keeps its space, and leaves the
        // header clickable; logged in shows "VIP用户" or "普通用户" depending on MAP_VR access.
        if (null != viewBinding) {
            viewBinding.ivHead.setImageResource(CacheUtils.isLogin() ? R.mipmap.mine_head_s : R.mipmap.mine_head);
            viewBinding.tvExit.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.GONE);
            viewBinding.tvUserType.setText(CacheUtils.isLogin() ? (CacheUtils.canUse(FeatureEnum.MAP_VR) ? "VIP用户" : "普通用户") : "去登录");
            // The colour follows only MAP_VR access, not login: red when usable, blue otherwise.
            viewBinding.tvUserType.setTextColor(Color.parseColor(CacheUtils.canUse(FeatureEnum.MAP_VR) ? "#F54E4E" : "#4E73F5"));
            viewBinding.tvUserName.setText(!CacheUtils.isLogin() ? "你还未登录" : ("" + CacheUtils.getUserPassword().getUserName()));
            // The buy button appears only when payment is required and MAP_VR is not yet usable.
            viewBinding.tvBuyVip.setVisibility(CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR) ? View.VISIBLE : View.GONE);
            viewBinding.llUserInfoContainer.setEnabled(!CacheUtils.isLogin());
            viewBinding.tvLogout.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
