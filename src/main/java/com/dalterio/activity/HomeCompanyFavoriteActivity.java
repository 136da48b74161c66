/*
 * Shows a screen with two tabs: a list of saved favorite places and a panel for the home and
 * company addresses. Favorites are read from a FavoritePoiConfig into a FavoriteAdapter2, and
 * every change reloads the list through initFavoriteData. Home and company addresses are read from
 * AppUtils. They are set or changed by launching SelectPoiActivity, or cleared through a
 * ChangeLocationPopup, and showHomeView then redraws the panel. The options menu can clear all
 * favorites or request storage write permission.
 */
package com.dalterio.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.haobodaohang.ditu.R;
import com.dalterio.MyApplication;
import com.dalterio.adapter.FavoriteAdapter2;
import com.dalterio.base.BaseActivity;
import com.dalterio.config.AppUtils;
import com.dalterio.config.FavoritePoiConfig;
import com.dalterio.databinding.ActivityHomeCompanyFavoriteBinding;
import com.dalterio.dialog.ChangeLocationPopup;
import com.dalterio.dialog.ConfirmDialog;
import com.dalterio.location.PermissionUtils2;
import com.dalterio.model.PoiBean;

public class HomeCompanyFavoriteActivity extends BaseActivity<ActivityHomeCompanyFavoriteBinding> implements FavoriteAdapter2.OnFavoriteActionListener, View.OnClickListener {

    /**
     * Created on the first initFavoriteData call and reused afterwards. The delete dialog checks
     * it for null before it deletes anything.
     */
    private FavoritePoiConfig favoriteConfig;
    /**
     * Built only once. Later reloads swap its data instead of building a new adapter, so the
     * recycler's animator, divider decoration and layout manager are added once and dividers do
     * not stack up.
     */
    private FavoriteAdapter2 favoriteAdapter;

    @Override
    protected void initView() {
        this.viewBinding.ivBack.setOnClickListener(this);
        this.viewBinding.ivDeleteAll.setOnClickListener(this);
        this.viewBinding.tvTabFavorite.setOnClickListener(this);
        this.viewBinding.tvTabUseful.setOnClickListener(this);
        this.viewBinding.llHomeMore.setOnClickListener(this);
        this.viewBinding.llCompanyMore.setOnClickListener(this);
        // initFavoriteData ends with showFavoriteView, so the favorites tab is the one shown when
        // the screen opens.
        initFavoriteData();
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    public void onResult(int requestCode, String msg) {
        // 666 reloads the favorites; 1 is consumed without passing it on
        if (666 == requestCode) {
            initFavoriteData();
        } else if (1 != requestCode) {
            // Any other code, besides 666 and 1, goes to the base class.
            super.onResult(requestCode, msg);
        }
    }

    /**
     * Loads the favorite list and puts it in the recycler. The first call creates the config and
     * adapter and wires the recycler. Later calls reuse them and refresh the adapter's data. It
     * then switches to the favorites tab.
     */
    private void initFavoriteData() {
        if (this.favoriteConfig == null) {
            this.favoriteConfig = new FavoritePoiConfig(this);
        }
        if (this.favoriteAdapter == null) {
            this.favoriteAdapter = new FavoriteAdapter2(this, this.favoriteConfig.getFavoriteList());
            this.favoriteAdapter.setOnFavoriteActionListener(this);
            this.viewBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.viewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            this.viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            this.viewBinding.recyclerView.setAdapter(this.favoriteAdapter);
        } else {
            this.favoriteAdapter.setData(this.favoriteConfig.getFavoriteList());
            this.favoriteAdapter.notifyDataSetChanged();
        }

        // Must come after the data is set, because the empty-state choice reads the adapter's item
        // count.
        showFavoriteView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // refresh the home/company view
        if (requestCode == SelectPoiActivity.REQUEST_SETTING_HOME && resultCode == RESULT_OK) {
            showHomeView();
        }
    }

    @Override
    public void setPoiEnd(PoiBean poiBean) {
        // Routes from the location held in MyApplication to the chosen place, through the base
        // class's routeLine.
        routeLine(MyApplication.currentLocation, poiBean);
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen. Delete-all passes a null place, which means clear everything.
        // The company "more" row opens the popup with isHome false. The rest are handled in the
        // switch, and ids it does not match do nothing. The address text views only get this
        // listener while their address is unset, so those two cases fire only then.
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.ivDeleteAll) {
            showDeleteDialog("是否确定删除所有收藏选点？", null);
        } else if (id != R.id.llCompanyMore) {
            switch (id) {
                case R.id.llHomeMore:
                    showChangeLocationPopup(view, true);
                    return;
                case R.id.tvCompanyAddress:
                    // Request kind 3 is used for the company address and 2 for home, both here and
                    // in the popup's onChange.
                    SelectPoiActivity.startIntent(this, 3);
                    return;
                case R.id.tvHomeAddress:
                    SelectPoiActivity.startIntent(this, 2);
                    return;
                case R.id.tvTabFavorite:
                    showFavoriteView();
                    return;
                case R.id.tvTabUseful:
                    showHomeView();
                    return;
            }
        } else {
            showChangeLocationPopup(view, false);
        }
    }

    @Override
    public void onDelete(PoiBean poiBean) {
        // Passing the place makes the confirm step delete only this entry.
        showDeleteDialog("是否确定删除该收藏选点？", poiBean);
    }

    @Override
    public void onMessage(String message) {
        // The progress indicator is hidden before the snackbar shows, so a finished delete does
        // not leave it spinning.
        hideProgress();
        Snackbar.make(this.viewBinding.recyclerView, message, Snackbar.LENGTH_SHORT).show();
    }

    private void showFavoriteView() {
        this.viewBinding.tvTabFavorite.setTextColor(getResources().getColor(R.color.white));
        this.viewBinding.tvTabFavorite.setBackgroundResource(R.drawable.primary_background);
        this.viewBinding.tvTabUseful.setTextColor(getResources().getColor(R.color.colorPrimary));
        this.viewBinding.tvTabUseful.setBackgroundResource(R.drawable.white_bg_selector);
        this.viewBinding.llUseful.setVisibility(View.GONE);
        // With 3 items the list is VISIBLE and the empty view INVISIBLE. With 0 items it is the
        // other way round. INVISIBLE keeps the view's layout space, unlike GONE.
        this.viewBinding.llFavorite.setVisibility(favoriteAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        this.viewBinding.llEmpty.setVisibility(favoriteAdapter.getItemCount() > 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void showHomeView() {
        PoiBean home = AppUtils.getHomePoi();
        PoiBean company = AppUtils.getCompanyPoi();
        // When an address is saved, its text is shown disabled with no click listener, so it can
        // only be changed through the "more" popup. When no address is saved, the text becomes a
        // blue prompt that opens the place picker.
        if (home != null) {
            this.viewBinding.tvHomeAddress.setOnClickListener(null);
            this.viewBinding.tvHomeAddress.setEnabled(false);
            this.viewBinding.tvHomeAddress.setText(home.getName());
            this.viewBinding.tvHomeAddress.setTextColor(getResources().getColor(R.color.colorSettingInfo));
        } else {
            this.viewBinding.tvHomeAddress.setOnClickListener(this);
            this.viewBinding.tvHomeAddress.setEnabled(true);
            this.viewBinding.tvHomeAddress.setText("点击设置家里位置");
            this.viewBinding.tvHomeAddress.setTextColor(getResources().getColor(R.color.blue));
        }
        if (company != null) {
            this.viewBinding.tvCompanyAddress.setOnClickListener(null);
            this.viewBinding.tvCompanyAddress.setEnabled(false);
            this.viewBinding.tvCompanyAddress.setText(company.getName());
            this.viewBinding.tvCompanyAddress.setTextColor(getResources().getColor(R.color.colorSettingInfo));
        } else {
            this.viewBinding.tvCompanyAddress.setOnClickListener(this);
            this.viewBinding.tvCompanyAddress.setEnabled(true);
            this.viewBinding.tvCompanyAddress.setText("点击设置公司位置");
            this.viewBinding.tvCompanyAddress.setTextColor(getResources().getColor(R.color.blue));
        }
        this.viewBinding.tvTabUseful.setTextColor(getResources().getColor(R.color.white));
        this.viewBinding.tvTabUseful.setBackgroundResource(R.drawable.primary_background);
        this.viewBinding.tvTabFavorite.setTextColor(getResources().getColor(R.color.colorPrimary));
        this.viewBinding.tvTabFavorite.setBackgroundResource(R.drawable.white_bg_selector);
        this.viewBinding.llUseful.setVisibility(View.VISIBLE);
        this.viewBinding.llFavorite.setVisibility(View.GONE);
        this.viewBinding.llEmpty.setVisibility(View.GONE);
    }

    /**
     * Asks for confirmation before deleting. A null poiBean means clear all favorites, and
     * otherwise only that one place is deleted. Cancel does nothing.
     */
    private void showDeleteDialog(final String message, final PoiBean poiBean) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage(message);
        confirmDialog.setConfirmText("确定");
        confirmDialog.setCancelText("暂不");
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // A null poiBean clears all, else only that one. Nothing is shown or reloaded when
                // there is no config or when the delete returns false.
                if (HomeCompanyFavoriteActivity.this.favoriteConfig != null && (poiBean == null
                        ? favoriteConfig.clearFavorites() : favoriteConfig.deleteFavorite(poiBean))) {
                    HomeCompanyFavoriteActivity.this.onMessage(poiBean == null ? "收藏夹已清空" : "已删除该收藏选点");
                    initFavoriteData();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show();
    }

    /**
     * Offers clear or change for one saved address, anchored to the tapped row. isHome picks home
     * rather than company for both actions.
     */
    private void showChangeLocationPopup(final View view, final boolean isHome) {
        ChangeLocationPopup changeLocationPopup = new ChangeLocationPopup(this);
        changeLocationPopup.setOnLocationActionListener(new ChangeLocationPopup.OnLocationActionListener() {
            @Override
            public void onClear() {
                if (isHome) {
                    AppUtils.saveHomePoi(null);
                } else {
                    AppUtils.saveCompanyPoi(null);
                }
                // Redraws the panel so the cleared entry turns back into its prompt.
                showHomeView();
            }

            @Override
            public void onChange() {
                if (isHome) {
                    // No redraw happens here. The panel refreshes in onActivityResult when the
                    // picker returns OK.
                    SelectPoiActivity.startIntent(HomeCompanyFavoriteActivity.this, 2);
                } else {
                    SelectPoiActivity.startIntent(HomeCompanyFavoriteActivity.this, 3);
                }
            }
        });
        changeLocationPopup.setAnchorView(view);
        changeLocationPopup.show();
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, PERMISSIONS_STOEAGE, REQUEST_STOEAGE);
    }

    /**
     * Hands the place back to the activity that started this one, under the extra "poi" with
     * result code 999, and then closes.
     */
    protected void route(PoiBean poiBean) {
        Bundle extras = new Bundle();
        extras.putParcelable("poi", poiBean);
        Intent intent = new Intent();
        intent.putExtras(extras);
        setResult(999, intent);
        finish();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_home_company_favorite;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the ad view in adLinearLayout is refreshed each time the screen
        // returns to the front.
        this.adControl.showAd(findViewById(R.id.adLinearLayout), this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The toolbar home item closes the screen and returns true. Import checks storage
        // permission on API 23 and later. Clear opens the clear-all dialog. Export and any other
        // item only reach the base class.
        if (android.R.id.home != itemId) {
            if (R.id.action_import == itemId) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    verifyPermissions();
                }
            } else if (R.id.action_export != itemId && R.id.action_clear == itemId) {
                showDeleteDialog("是否确定删除所有收藏选点？", null);
            }
        } else {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void verifyPermissions() {
        // A request is made only when write access is not yet granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only this screen's storage request is handled here. A denial shows a message, and a
        // grant triggers nothing further.
        if (requestCode == REQUEST_STOEAGE) {
            if (!PermissionUtils2.allGranted(grantResults)) {
                onMessage("您没有授予所需权限");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Request code shared by requestPermissions and onRequestPermissionsResult, so results can be
     * matched to the storage request.
     */
    private static final int REQUEST_STOEAGE = 200;
    private static final String[] PERMISSIONS_STOEAGE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
}
