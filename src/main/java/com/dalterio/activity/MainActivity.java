/*
 * Runs the app's main screen: a map tab and a scenic tab swapped inside lay_content, a side
 * drawer, and two bottom sheets, one for map settings and one for a selected place. MapFragment is
 * the shared collaborator: this activity switches its map type, tilt and traffic layer, passes it
 * search results, and asks it for the selected place and the favourites store. Search, route and
 * navigation actions first check location permission, and search or favourite results come back
 * through onActivityResult. Map type, traffic, route type and keep-screen-on are read from
 * AppSettings. The EventBus subscription lasts from initView to onDestroy, and the map fragment is
 * created only by setCurrentIndex(0) at the end of initView, so many methods check it for null
 * first.
 */
package com.dalterio.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.haobodaohang.ditu.R;
import com.viewstreetvr.net.net.CacheUtils;
import com.viewstreetvr.net.net.event.ResetLoginEvent;
import com.dalterio.MyApplication;
import com.dalterio.activity.amaproute.RideRouteActivity;
import com.dalterio.activity.amaproute.WalkRouteActivity;
import com.dalterio.base.BaseActivity;
import com.dalterio.config.AppSettings;
import com.dalterio.databinding.ActivityMainBinding;
import com.dalterio.dialog.ConfirmDialog;
import com.dalterio.dialog.LoginDialog;
import com.dalterio.donate.DonateReminder;
import com.dalterio.event.IntBean;
import com.dalterio.frag.BottomSheetMoreFragment;
import com.dalterio.frag.MapFragment;
import com.dalterio.frag.ScenicTabFragment;
import com.dalterio.location.PermissionUtils2;
import com.dalterio.location.PrefUtils;
import com.dalterio.model.NavigationType;
import com.dalterio.model.PoiBean;
import com.dalterio.model.SearchType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 主入口
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener,DrawerLayout.DrawerListener {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * recognise the location permission answer.
     */
    private static final int REQUEST_LOCATION = 101;
    /**
     * Used both as the request code when starting search or favourites and as the result code that
     * onActivityResult checks, so a child screen must finish with 999 for its result to reach the
     * map.
     */
    public static final int REQUEST_SEARCH = 999;

    /**
     * Static flag read in onDestroy; when it is true, the whole process is ended right after the
     * activity is torn down.
     */
    public static boolean isExit;

    /**
     * Tracks whether the 3D tilted view is active; it changes only in setAMapAngel, which also
     * applies the matching camera tilt.
     */
    private boolean isLookAngel;

    private FragmentManager fragmentManager;
    private BottomSheetMoreFragment bottomSheetDialogFragment;
    private MapFragment mapFragment;
    private ScenicTabFragment scenicTabFragment;
    private BottomSheetBehavior bottomSheetSetting;
    private BottomSheetBehavior bottomSheetPoi;

    private TextView tvName;
    private ImageView ivBuyVip;
    private ImageView tvVipType;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long backTime;
    private View llHeadContainer;
    private View exitView;
    private View logoutView;

    /**
     * Both location permissions are requested together, but checkPermission only tests the coarse
     * one when it gates actions.
     */
    private static final String[] PERMISSIONS_LOCATION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Data string of the launching intent, compared with "search" in firstLocationComplete to
     * decide whether to open search right away.
     */
    private String mTypeShortcuts;

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected void initView() {
        try {
            // Loads the WeChat payment entry class by name under this app's package; if it cannot
            // be found, a blocking dialog is shown that does not close on an outside touch.
            Class.forName(getPackageName() + ".wxapi.WXPayEntryActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Dialog wxPayDialog = new AlertDialog.Builder(this)
                    .setMessage("还未添加微信支付 WXPayEntryActivity").create();
            wxPayDialog.setCanceledOnTouchOutside(false);
            wxPayDialog.show();
        }
        // Registers for EventBus events such as ResetLoginEvent; onDestroy unregisters, so the two
        // calls must stay paired.
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        viewBinding.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Consumes long presses on the map tab so that nothing else reacts to them.
        viewBinding.navigation.findViewById(R.id.navigation_map).setOnLongClickListener(disableLongClick);
        findViewById(R.id.llMore1).setOnClickListener(this);
        findViewById(R.id.llMore2).setOnClickListener(this);
        findViewById(R.id.llMore3).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.tvFavorite).setOnClickListener(this);
        findViewById(R.id.tvUserCenter).setOnClickListener(this);
        findViewById(R.id.tvOffLineMap).setOnClickListener(this);
        findViewById(R.id.tvSetting).setOnClickListener(this);
        findViewById(R.id.tvDashang).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
        viewBinding.tvNavigation.setOnClickListener(this);
        viewBinding.tvRoute.setOnClickListener(this);
        viewBinding.drawerLayout.addDrawerListener(this);
        initAMapAngel(isLookAngel());
        // mapFragment is still null here because setCurrentIndex(0) runs below, so the menu starts
        // on the standard map; the map fragment marks the restored type through changeMapType.
        initMapType(isSatelliteMap());
        initBottomSheet();
        // After two seconds the place sheet is hidden and the map marker is cleared; by then
        // setCurrentIndex(0) below has created the map fragment that showPoiLayout uses.
        viewBinding.layContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPoiLayout(null, -1);
            }
        }, 2000);
        // Reads the shortcut data before the map fragment exists, so it is ready when the first
        // location fix calls firstLocationComplete.
        initIntent();
        setCurrentIndex(0);
    }

    private void initIntent() {
        // Both checks are needed because an intent started without a URI returns a null data
        // string.
        if (getIntent()!=null&&getIntent().getDataString()!=null){
            mTypeShortcuts=getIntent().getDataString();
        }
    }


    public boolean isSatelliteMap() {
        // Any map type other than normal or night counts as satellite; with no map fragment yet,
        // the result is false.
        return mapFragment != null && mapFragment.getMapType() != AMap.MAP_TYPE_NORMAL && mapFragment.getMapType() != AMap.MAP_TYPE_NIGHT;
    }

    public boolean isLookAngel() {
        return isLookAngel;
    }

    /**
     * 默认是平视角度
     */
    public void initAMapAngel(boolean isLookAngel) {
        // Updates only the labels and icon of the more menu; the camera tilt itself is changed in
        // setAMapAngel.
        if (isLookAngel) {
            viewBinding.layMore.ivAngle.setSelected(true);
            viewBinding.layMore.tvAngle.setTextColor(getResources().getColor(R.color.more_text_color_s));
            viewBinding.layMore.tvAngle.setText("俯视3D");
        } else {
            viewBinding.layMore.ivAngle.setSelected(false);
            viewBinding.layMore.tvAngle.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            viewBinding.layMore.tvAngle.setText("平视角度");
        }
    }

    /**
     * 初始化 地图类型
     */
    public void initMapType(boolean isSatellite) {
        // Keeps the standard and satellite entries mutually exclusive: exactly one icon is
        // selected and one label is highlighted.
        if (!isSatellite) {
            viewBinding.layMore.ivSatellite.setSelected(false);
            viewBinding.layMore.tvSatellite.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            viewBinding.layMore.tvStandard.setTextColor(getResources().getColor(R.color.more_text_color_s));
            //更多菜单默认为标准地图
            viewBinding.layMore.ivStandard.setSelected(true);
        } else {
            viewBinding.layMore.ivSatellite.setSelected(true);
            viewBinding.layMore.tvSatellite.setTextColor(getResources().getColor(R.color.more_text_color_s));
            viewBinding.layMore.tvStandard.setTextColor(getResources().getColor(R.color.ad_prefix_black));
            viewBinding.layMore.ivStandard.setSelected(false);
        }
    }

    private void initBottomSheet() {
        // Both sheets start hidden; the place sheet is opened only by showPoiLayout and the
        // settings sheet only by showBottomMore.
        bottomSheetPoi = BottomSheetBehavior.from(viewBinding.layBottomSheetPoi);
        bottomSheetPoi.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetPoi.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Hiding the place sheet brings back the map's side tool bars and goes through
                // showPoiLayout(null, -1), which also clears the place shown on the map; this
                // callback reads mapFragment without a null check.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mapFragment.viewBinding.layToolsLeft.setVisibility(View.VISIBLE);
                    mapFragment.viewBinding.layToolsRight.setVisibility(View.VISIBLE);
                    showPoiLayout(null, -1);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // While the place sheet is fully expanded, the tool bars are made invisible
                    // but still take up space, so the map layout does not shift.
                    mapFragment.viewBinding.layToolsLeft.setVisibility(View.INVISIBLE);
                    mapFragment.viewBinding.layToolsRight.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        bottomSheetSetting = BottomSheetBehavior.from(viewBinding.layBottomSheetSetting);
        bottomSheetSetting.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetSetting.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The content area turns blue behind the settings sheet in every state except
                // hidden, and goes back to transparent when the sheet is hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    findViewById(R.id.lay_content).setBackgroundColor(getResources().getColor(android.R.color.transparent));
                } else {
                    findViewById(R.id.lay_content).setBackgroundColor(getResources().getColor(R.color.blue));
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }



    /**
     * Returning true marks the long press as handled.
     */
    private View.OnLongClickListener disableLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    };

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            return handleNavigationItem(item);
        }
    };

    /**
     * Returning true makes the bottom navigation show the tapped item as selected; other item ids
     * return false and leave the selection as it was.
     */
    private boolean handleNavigationItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_map:
                setCurrentIndex(0);
                return true;
            case R.id.navigation_scenic:
                setCurrentIndex(1);
                return true;
            default:
                break;
        }
        return false;
    }


    /**
     * Hides every fragment that exists, then adds the requested one on its first visit (with a
     * tag) or shows it again, so only one tab is visible and each fragment keeps its state between
     * switches.
     */
    private void setCurrentIndex(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (mapFragment == null) {
                    mapFragment = MapFragment.newInstance();
                    transaction.add(R.id.lay_content, mapFragment, "mapFragment");
                } else {
                    transaction.show(mapFragment);
                }
                break;
            case 1:
                if (scenicTabFragment == null) {
                    scenicTabFragment = new ScenicTabFragment();
                    transaction.add(R.id.lay_content, scenicTabFragment, "scenicTabFragment");
                } else {
                    transaction.show(scenicTabFragment);
                }
                break;
        }
        // Commits even if the activity's state has already been saved, at the cost of losing this
        // transaction should the activity be recreated.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (mapFragment != null) {
            transaction.hide(mapFragment);
        }
        if (scenicTabFragment != null) {
            transaction.hide(scenicTabFragment);
        }
    }

    private void showBottomDialogFragment() {
        // The isAdded checks keep the dialog fragment from being shown twice or dismissed when it
        // is not showing.
        if (!bottomSheetDialogFragment.isAdded()) {
            bottomSheetDialogFragment.show(getSupportFragmentManager(), BottomSheetMoreFragment.class.getSimpleName());
        }
    }

    private void hideBottomDialogFragment() {
        if (bottomSheetDialogFragment.isAdded()) {
            bottomSheetDialogFragment.dismiss();
        }
    }

    /**
     * 打开打赏
     */
    private void openDaShang() {
        DaShangActivity.startIntent(MainActivity.this, false);
    }

    /**
     * Turns on the my-location layer when both permissions are granted; otherwise it asks again at
     * most once a day, tracked by "permissionTime" in PrefUtils.
     */
    public void verifyPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ContextCompat
                .checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (mapFragment != null) {
                mapFragment.enableMyLocation();
            }
        } else {
            // Defaults to 0, so the first denial always shows the dialog; the window is 24 * 60 *
            // 60 * 1000 = 86,400,000 ms, so a dialog shown at 09:00 will not reappear before 09:00
            // the next day.
            long perTime = (long) PrefUtils.get("permissionTime", 0L);
            if (System.currentTimeMillis() - perTime > 24 * 60 * 60 * 1000) {
                showPermissionDialog();
                // The timestamp is saved when the dialog is shown, not when the user answers, so
                // dismissing it still starts the 24-hour wait.
                PrefUtils.put("permissionTime", System.currentTimeMillis());
            }
        }
    }

    /**
     * 检测是否已经授予权限
     */
    public boolean checkPermission() {
        // Only coarse location is checked, so an action goes ahead when coarse access is granted
        // even if fine access is not.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The positive button sends the system permission request for both location permissions; the
     * negative button does nothing, and the result arrives in onRequestPermissionsResult under
     * REQUEST_LOCATION.
     */
    public void showPermissionDialog() {
        showAlertDialog("权限申请", "感谢使用，该功能需要申请定位权限，用于显示位置信息，请授予应用获取定位权限，否则您无法正常使用，谢谢您的支持。",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(MainActivity.this,
                                PERMISSIONS_LOCATION,
                                REQUEST_LOCATION);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * Without permission, the method shows the rationale dialog and returns; the user has to start
     * the action again after granting.
     */
    private void gotoSearch() {
        if (!checkPermission()) {
            showPermissionDialog();
            return;
        }
        Bundle bundle = new Bundle();
        // Opens address search limited to a city and names this screen as the caller; the chosen
        // place returns through onActivityResult.
        bundle.putSerializable("type", SearchType.CITY);
        bundle.putString("from", "MainActivity");
        Intent intent = new Intent(this, SearchAddressActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SEARCH);
    }

    public void searchClick() {
        gotoSearch();
    }

    public void onActivityResultBundle(int requestCode, int resultCode, Intent data) {
        // Only a result with extras is passed on; the map fragment receives the whole intent and
        // reads the place from it itself.
        if (data != null && data.getExtras() != null) {
            PoiBean poiBean = data.getExtras().getParcelable("poi");
            //搜索结果
            List<PoiBean> poiAll = data.getExtras().getParcelableArrayList("poiAll");
            int poiIndex = data.getExtras().getInt("position");
            if (mapFragment != null) {
                mapFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 请求以获取权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_LOCATION) {
            // When every permission was granted, the map fragment enables the location layer and
            // also starts locating; a denial shows a Snackbar through onMessage.
            if (PermissionUtils2.allGranted(grantResults)) {
                if (mapFragment != null) {
                    mapFragment.enableMyLocation();
                    mapFragment.startLocation();
                }
            } else {
                onMessage("您没有授予所需权限");
            }
        } else {
            // Other request codes go to the superclass so that fragments and the base class still
            // get their results.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 第一次定位完成后，由搜索快捷方式启动时打开搜索
     */
    public void firstLocationComplete() {
        // Called by the map code after the first fix; it opens the same city search as gotoSearch
        // but skips the permission check, since a fix has already been obtained.
        if ("search".equals(mTypeShortcuts)){
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", SearchType.CITY);
            bundle.putString("from", "MainActivity");
            Intent intent = new Intent(this, SearchAddressActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_SEARCH);
        }
    }

    /**
     * 直接跳转路径规划
     */
    public void routeLine() {
        if (!checkPermission()) {
            showPermissionDialog();
            return;
        }
        // Opens route planning from the current location with no destination, defaulting to
        // driving.
        RouteActivity.startIntent(MainActivity.this, MyApplication.currentLocation, null, NavigationType.DRIVE);
    }

    /**
     * 路线导航
     */
    public void routeNavigation(PoiBean end, int distance) {
        if (!checkPermission()) {
            showPermissionDialog();
            return;
        }
        Bundle bundle = new Bundle();
        // Maps the saved route preference to a mode: 0 chooses by distance, 1 walk, 2 bus, 3 bike,
        // 4 drive, and any other value falls back to HISTORY.
        int routeType = AppSettings.getRouteType();
        NavigationType navigationType;
        if (routeType == 0) {
            // With preference 0, a target 800 m away walks and one 1500 m away drives; exactly
            // 1000 m still walks.
            if (distance <= 1000) {
                navigationType = NavigationType.WALK;
                bundle.putSerializable("typeNavi", NavigationType.WALK);
            } else {
                navigationType = NavigationType.DRIVE;
                bundle.putSerializable("typeNavi", NavigationType.DRIVE);
            }
        } else if (routeType == 1) {
            navigationType = NavigationType.WALK;
            bundle.putSerializable("typeNavi", NavigationType.WALK);
        } else if (routeType == 3) {
            navigationType = NavigationType.BIKE;
            bundle.putSerializable("typeNavi", NavigationType.BIKE);
        } else if (routeType == 4) {
            navigationType = NavigationType.DRIVE;
            bundle.putSerializable("typeNavi", NavigationType.DRIVE);
        } else if (routeType == 2) {
            navigationType = NavigationType.BUS;
            bundle.putSerializable("typeNavi", NavigationType.BUS);
        } else {
            navigationType = NavigationType.HISTORY;
        }
        if (MyApplication.currentLocation != null) {
            bundle.putParcelable("start", MyApplication.currentLocation);
        }
        bundle.putParcelable("start", MyApplication.currentLocation);
        bundle.putParcelable("end", end);
        // Hands the chosen mode, the current location and the target to the three-argument
        // routeLine.
        routeLine(navigationType, MyApplication.currentLocation, end);
    }

    @Override
    protected void onDestroy() {
        // The superclass is torn down and EventBus unregistered before a possible System.exit, so
        // the subscription is removed either way.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (isExit) {
            System.exit(0);
        }
    }

    @Override
    public void onMessage(String message) {
        // Any progress indicator is hidden first, so a result message never shows underneath a
        // spinner.
        hideProgress();
        Snackbar.make(viewBinding.coordinatorLayout, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 切换地图类型(卫星，普通，黑夜)
     */

    public void changeMapType(boolean isSatellite) {
        // Updates the more-menu highlight, then the map, then saves the choice; the menu and the
        // saved setting change even while the map fragment is null.
        initMapType(isSatellite);
        if (mapFragment != null) {
            if (!isSatellite) {
                // For the non-satellite choice, night-mode setting 2 gives the night map and any
                // other value gives the normal map.
                if (AppSettings.getNightMode() == 2) {
                    mapFragment.setMapType(AMap.MAP_TYPE_NIGHT);
                } else {
                    mapFragment.setMapType(AMap.MAP_TYPE_NORMAL);
                }
            } else {
                mapFragment.setMapType(AMap.MAP_TYPE_SATELLITE);
            }
        }
        AppSettings.setSatellite(isSatellite);
    }

    /**
     * 改变地图角度
     */
    private void changeAngle(boolean isLookAngle) {
        setAMapAngel(isLookAngle);
    }


    /**
     * Flips the current tilt and then switches the location button icon to match; nothing happens
     * until the map fragment exists.
     */
    public void changeAngle() {
        if (mapFragment != null) {
            setAMapAngel(!isLookAngel);
            setAMapAngelIcon(isLookAngel);
        }
    }


    /**
     * 改变地图视角
     */
    private void setAMapAngel(boolean isLookAngle) {
        // Requires a non-null mapFragment, since the tilt is applied to it directly: 45 degrees
        // for the 3D view and 0 for the flat view.
        initAMapAngel(isLookAngle);
        this.isLookAngel = isLookAngle;
        if (isLookAngle) {
            mapFragment.setCameraTilt(45.0f);//3D视角
        } else {
            mapFragment.setCameraTilt(0.0f);//平视角度
        }
    }

    public void setAMapAngelIcon(boolean isLookAngle) {
        if (mapFragment != null) {
            // The location button shows the compass-style icon while the 3D tilt is on and the
            // plain location icon otherwise.
            mapFragment.viewBinding.ivLocation.setImageResource(isLookAngle ? R.drawable.ic_explore : R.mipmap.ic_location);
        }
    }


    public void changeTraffic(MenuItem menuItem) {
        if (mapFragment != null) {
            // Flips the map's current traffic state, ticks the menu item if one was given, and
            // saves the new value so onResume can restore it.
            boolean isTraffic = !mapFragment.isTrafficEnabled();
            mapFragment.setTrafficEnabled(isTraffic);
            if (menuItem != null) {
                menuItem.setChecked(isTraffic);
            }
            AppSettings.setTraffic(isTraffic);
        }
        initUiConfig();
    }

    private void initUiConfig() {
        // Re-applies the saved traffic setting to the map, so the layer follows AppSettings after
        // a resume or a toggle.
        if (mapFragment != null)
            mapFragment.setTrafficEnabled(AppSettings.isTraffic());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a change made on the settings screen takes effect when the user
        // comes back.
        if (AppSettings.isScreenLightAlways()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        initUiConfig();
        //支持按钮
        DonateReminder.showDonateReminder(this);
    }

    private void refreshUserInfo() {
    }

    @Override
    public void onBackPressed() {
        // Back closes the most recent layer first: the drawer, then the settings sheet, then the
        // place sheet, and only then counts toward leaving.
        if (viewBinding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            viewBinding.drawerLayout.closeDrawer(GravityCompat.END);
        } else if (bottomSheetSetting.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetSetting.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (bottomSheetPoi.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetPoi.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            // Two presses within 1500 ms leave the screen: a press at t = 0 shows the hint, a
            // second at t = 1200 calls super, but one at t = 2000 shows the hint again and
            // restarts the window.
            if (System.currentTimeMillis() - backTime > 1500) {
                backTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次返回退出", Toast.LENGTH_SHORT).show();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        refreshUserInfo();
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.llMore1 == id) {
            changeMapType(false);
        } else if (R.id.llMore2 == id) {
            // Passes the opposite of the angle icon's current selection, so every tap toggles
            // between flat and 3D.
            changeAngle(!viewBinding.layMore.ivAngle.isSelected());
        } else if (R.id.llMore3 == id) {
            changeMapType(true);
        } else if (R.id.ivClose == id) {//收回底部设置
            bottomSheetSetting.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (R.id.tvDashang == id) {//打赏
            // Donating needs a logged-in user; with an empty user id, a login dialog opens
            // donation only after a successful login.
            if (TextUtils.isEmpty(CacheUtils.getLoginData().getUserId())) {
                LoginDialog loginDialog = new LoginDialog(this);
                loginDialog.setListener(new LoginDialog.LoginListener() {
                    @Override
                    public void onSuccess() {
                        openDaShang();
                    }
                });
                loginDialog.show();
            } else {
                openDaShang();
            }
        } else if (R.id.tvFavorite == id) {
            // Favourites is started for a result so that a chosen favourite comes back through the
            // same path as a search result.
            startActivityForResult(new Intent(this, FavoriteActivity.class), REQUEST_SEARCH);
        }  else if (R.id.tvRoute == id) {
            if (!checkPermission()) {
                showPermissionDialog();
                return;
            }
            // The start is the application-wide current location; the destination is the place
            // selected on the map, or null, in which case RouteActivity receives no destination.
            PoiBean start = MyApplication.currentLocation;

            RouteActivity.startIntent(MainActivity.this, start, mapFragment != null ? mapFragment.getSelectedPoi() : null, NavigationType.DRIVE);
        } else if (R.id.tvNavigation == id) {
            if (!checkPermission()) {
                showPermissionDialog();
                return;
            }
            PoiBean start = MyApplication.currentLocation;
            PoiBean end = mapFragment != null ? mapFragment.getSelectedPoi() : null;
            // startNavigation stops with a "choose a destination" toast if either end is missing,
            // for example before the first location fix.
            startNavigation(start, end);
        } else if (R.id.tvUserCenter == id) {
            startActivity(new Intent(this, MineActivity.class));
        } else if (R.id.tvSetting == id) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    private void shareMyLocation() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "我在这里");
        intent.putExtra(Intent.EXTRA_TEXT, "我在这里 http://maps.google.com/maps?q=" + MyApplication.currentLocation.getLatitude() + ","
                + MyApplication.currentLocation.getLongitude());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    private void startNavigation(PoiBean start, PoiBean end) {
        // Both ends must be present because their coordinates are read straight away to build the
        // navigation points.
        if (start == null || end == null) {
            Toast.makeText(MainActivity.this, "请选择目的地", Toast.LENGTH_SHORT).show();
            return;
        }
        NaviLatLng startLatLng = new NaviLatLng(start.getLatitude(), start.getLongitude());
        NaviLatLng endLatLng = new NaviLatLng(end.getLatitude(), end.getLongitude());
        NavigationType type = NavigationType.DRIVE;
        switch (type) {
            case WALK:
                WalkRouteActivity.startIntent(this, startLatLng, endLatLng);
                break;
            case DRIVE:
                // Builds the AMap navigation request for driving from start to end with no
                // waypoint, passing each place's name and coordinates.
                AmapNaviParams params = new AmapNaviParams(new Poi(start.getName(),new LatLng(start.getLatitude(),start.getLongitude()),""), null,
                        new Poi(end.getName(),new LatLng(end.getLatitude(),end.getLongitude()),""), AmapNaviType.DRIVER);
                //是否使用内置语音
                params.setUseInnerVoice(true);
                //是否开启交通播报
                params.setTrafficEnabled(true);
                //是否是多路线引导功能
                params.setMultipleRouteNaviMode(true);
                //页面右上方的“路线”按钮是否可见
                params.setSecondActionVisible(true);
                /**设置路口放大图**/
                params.setShowCrossImage(true);
                //是否显示路线选择按钮
                params.setRouteStrategy(10);
                params.setShowRouteStrategyPreferenceView(true);
                // Opens the AMap route page with MyRouteActivity as the activity class; the
                // callback only reacts to navigation starting and to the page closing.
                AmapNaviPage.getInstance().showRouteActivity(MainActivity.this, params, new INaviInfoCallback() {
                    @Override
                    public void onInitNaviFailure() {

                    }

                    @Override
                    public void onGetNavigationText(String s) {

                    }

                    @Override
                    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

                    }

                    @Override
                    public void onArriveDestination(boolean b) {

                    }

                    @Override
                    public void onStartNavi(int i) {
                        // Posts IntBean(2) on EventBus when guidance starts, for any subscriber
                        // listening for that value.
                        EventBus.getDefault().post(new IntBean(2));
                    }

                    @Override
                    public void onCalculateRouteSuccess(int[] ints) {

                    }

                    @Override
                    public void onCalculateRouteFailure(int i) {

                    }

                    @Override
                    public void onStopSpeaking() {

                    }

                    @Override
                    public void onReCalculateRoute(int i) {

                    }

                    @Override
                    public void onExitPage(int pageType) {
                        // Only page type 1 posts IntBean(1) when the page is closed; other page
                        // types post nothing.
                        if (pageType == 1) {
                            EventBus.getDefault().post(new IntBean(1));
                        }
                    }

                    @Override
                    public void onStrategyChanged(int i) {

                    }

                    @Override
                    public void onArrivedWayPoint(int i) {

                    }

                    @Override
                    public void onMapTypeChanged(int i) {

                    }

                    @Override
                    public void onScaleAutoChanged(boolean b) {

                    }

                    @Override
                    public View getCustomNaviBottomView() {
                        return null;
                    }

                    @Override
                    public View getCustomMiddleView() {
                        return null;
                    }

                    @Override
                    public void onNaviDirectionChanged(int i) {

                    }

                    @Override
                    public void onDayAndNightModeChanged(int i) {

                    }

                    @Override
                    public void onBroadcastModeChanged(int i) {

                    }

                    @Override
                    public View getCustomNaviView() {
                        return null;
                    }
                },MyRouteActivity.class);
                break;
            case BUS:

                break;
            case BIKE:
                RideRouteActivity.startIntent(this, startLatLng, endLatLng);
                break;
        }
        // Saves that navigation has been used once; this runs whichever mode was chosen.
        PrefUtils.put("first_navigation", false);
    }

    /**
     * 显示/隐藏 更多控件
     */
    public void showBottomMore(boolean isShowBottom) {
        // The settings sheet is made visible before expanding, so it also opens if its view was
        // hidden; closing it only changes the sheet state.
        if (isShowBottom) {
            viewBinding.layBottomSheetSetting.setVisibility(View.VISIBLE);
            bottomSheetSetting.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheetSetting.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are recognised by result code, not request code, so only a screen finishing with
        // 999 closes the drawer and reaches the map fragment.
        if (REQUEST_SEARCH == resultCode) {
            if (viewBinding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
                viewBinding.drawerLayout.closeDrawer(GravityCompat.END);
            }
            onActivityResultBundle(requestCode, resultCode, data);
        }
    }

    /**
     * A non-null place closes the settings sheet, opens the place sheet, fills it and shows the
     * place on the map; null hides the sheet, detaches the button listeners and clears the map
     * marker.
     */
    public void showPoiLayout(PoiBean poiBean, int distance) {
        if (poiBean != null) {
            if (bottomSheetSetting.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetSetting.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            bottomSheetPoi.setState(BottomSheetBehavior.STATE_EXPANDED);
            if (mapFragment != null) {
                // The favourite button's icon and label come from whether the map's favourites
                // store already holds this place.
                boolean isFavorite = mapFragment.getFavorites().isFavorite(poiBean);
                viewBinding.tvPoiFavorite.setCompoundDrawablesRelativeWithIntrinsicBounds(null, viewBinding.getRoot().getContext()
                        .getResources().getDrawable(isFavorite ? R.mipmap.ic_main_favorite_s : R.mipmap.ic_main_favorite), null, null);
                viewBinding.tvPoiFavorite.setText(isFavorite ? "已收藏" : "收藏");

            }
            viewBinding.tvPoiName.setText(poiBean.getName());
            viewBinding.tvPoiAddress.setText(poiBean.getAddress());
            viewBinding.tvPoiDistance.setVisibility(View.VISIBLE);
            // Distances under 1000 m show in metres (850 gives "850米"); from 1000 up they are
            // divided as integers, so 2600 gives "2公里"; 0 or a negative value such as the -1 used
            // by callers hides the label.
            if (distance < 1000 && distance > 0) {
                viewBinding.tvPoiDistance.setText(distance + "米");
            } else if (distance >= 1000) {
                viewBinding.tvPoiDistance.setText(distance / 1000 + "公里");
            } else {
                viewBinding.tvPoiDistance.setVisibility(View.GONE);
            }
            // For the user's own position, the distance line is replaced by accuracy and altitude:
            // accuracy 12.7 and altitude 0 give "精度12米以内", since zero altitude is left out and
            // decimals are cut off.
            if ("我的位置".equals(poiBean.getName())) {
                StringBuilder builder = new StringBuilder();
                if (poiBean.getAccuracy() > 0) {
                    builder.append("精度").append((int) poiBean.getAccuracy()).append("米以内");
                }
                if (poiBean.getAltitude() != 0) {
                    builder.append("  海拔").append((int) poiBean.getAltitude()).append("米");
                }
                viewBinding.tvPoiDistance.setText(builder.toString());
                viewBinding.tvPoiDistance.setVisibility(View.VISIBLE);
            }
            if (mapFragment != null) {
                mapFragment.showPoi(poiBean, distance);
            }
            // The panorama entry is hidden for a single name-and-address pair and shown for every
            // other place.
            if (poiBean.getName().equals("莲花山公园")&&poiBean.getAddress().equals("红荔路6030号")) {
                viewBinding.tvPanorama.setVisibility(View.GONE);
            } else {
                viewBinding.tvPanorama.setVisibility(View.VISIBLE);
            }
            // New listeners are set on each call, so both buttons always act on the place that was
            // shown last.
            viewBinding.tvPanorama.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("poi", poiBean);
                    openActivity(PanoramaActivity.class, bundle, false);
                }
            });
            viewBinding.tvPoiFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFavorite(poiBean);
                }
            });
        } else {
            bottomSheetPoi.setState(BottomSheetBehavior.STATE_HIDDEN);
            viewBinding.tvPanorama.setOnClickListener(null);
            viewBinding.tvPoiFavorite.setOnClickListener(null);
            if (mapFragment != null) {
                mapFragment.clearPoi();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetLoginEvent(ResetLoginEvent loginEvent) {
        // Runs on the main thread because it shows a dialog; only a failed login-reset event shows
        // a dialog, and a null or successful event is ignored.
        if (loginEvent != null && !loginEvent.isSuccess()) {
            showAlertDialog("提示", "获取数据失败，请退出应用重新进入！", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
        }
    }

    private void addFavorite(PoiBean poiBean) {
        // A null place returns without showing a dialog.
        if (poiBean == null) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("添加收藏");
        confirmDialog.setMessage(poiBean.getName());
        confirmDialog.setIcon(R.mipmap.ic_favorite);
        confirmDialog.setConfirmText("添加");
        confirmDialog.setCancelText("暂不");
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The favourites store returns a row id; with no map fragment the row counts as 0
                // and the add is reported as failed.
                long row = mapFragment != null ? mapFragment.getFavorites().add(poiBean) : 0;
                if (row > 0) {
                    if (mapFragment != null) {
                        // After a successful add, the favourite markers on the map are redrawn so
                        // the new place shows up at once.
                        mapFragment.refreshFavoriteMarks();
                    }
                    onMessage("收藏成功");
                } else {
                    // Any non-positive row is reported with a hint to change the name, so the user
                    // can retry with a different name.
                    onMessage("收藏失败，请尝试修改名称");
                }
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show();
    }
}
