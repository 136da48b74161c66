/*
 * Lets the user choose a start and an end point and shows either a route for them or the route
 * history, in one fragment container. Intent extras feed initExtras, which fills in missing points
 * and the travel type and then calls routeLine(NavigationType). That method adds, shows and hides
 * three cached fragments in lay_content. Tapping the start or end field opens SearchActivity for a
 * result, and mSelect records which side the result fills. onActivityResult, the swap button and
 * the public reset methods all change the shared startPoi and endPoi, then route again.
 */
package com.dalterio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.haobodaohang.ditu.R;
import com.dalterio.MyApplication;
import com.dalterio.adapter.RouteHistoryAdapter;
import com.dalterio.config.AppSettings;
import com.dalterio.config.AppUtils;
import com.dalterio.base.BaseActivity;
import com.dalterio.databinding.ActivityRoute2Binding;
import com.dalterio.frag.MapBusFragment;
import com.dalterio.frag.MapRouteFragment;
import com.dalterio.frag.RouteHistoryFragment;
import com.dalterio.location.PrefUtils;
import com.dalterio.model.NavigationType;
import com.dalterio.model.PoiBean;
import com.dalterio.model.RouteHistoryBean;
import com.dalterio.model.SearchType;

import org.json.JSONException;

/**
 * @description: 导航管理界面
 */
public class RouteActivity2 extends BaseActivity<ActivityRoute2Binding> implements View.OnClickListener {

    /**
     * Preference key read in routeLine(boolean); when nothing is stored, the default of 1 sends
     * routeLine(true) to the bus route.
     */
    public final String KEY_ROUTE_TYPE = "routeType";
    /**
     * Each of the three fragments is created on first use and kept, so later calls hide, show or
     * refresh the same instance instead of adding another.
     */
    private MapRouteFragment mapRouteFragment;
    private MapBusFragment mapBusFragment;
    private RouteHistoryFragment historyFragment;
    private PoiBean endPoi = null;
    private PoiBean startPoi = null;
    /**
     * 0 makes the next search result fill the start point, and any other value the end point;
     * onClick sets it before launching the search, and onActivityResult reads it.
     */
    private int mSelect = 0;
    private RouteHistoryAdapter mHistoryAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_route2;
    }

    @Override
    protected void initView() {
        
        viewBinding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        viewBinding.textStart.setOnClickListener(this);
        viewBinding.ivQiehuan.setOnClickListener(this);
        viewBinding.textEnd.setOnClickListener(this);
        // Reads the extras and chooses the first fragment to show.
        initExtras();

    }

    private void onBackClicked(View view) {
        finish();
    }

    private void initExtras() {
        NavigationType navigationType =null;
        if (getIntent() != null) {
            startPoi = getIntent().getParcelableExtra("startPoi");
            endPoi = getIntent().getParcelableExtra("endPoi");
            // A missing extra yields null here, which the next check turns into DRIVE.
            navigationType = (NavigationType) getIntent().getSerializableExtra("navigationType");
        }
        if (navigationType == null) {
            navigationType = NavigationType.DRIVE;
        }
        // The start point falls back in order: the intent extra, then MyApplication.currentLocation,
        // then a new point named "我的位置" built from the last stored latitude and longitude.
        if (startPoi == null) {
            startPoi = MyApplication.currentLocation;
        }
        if (startPoi == null) {
            startPoi = new PoiBean();
            startPoi.setName("我的位置");
            startPoi.setLatitude(AppUtils.getLastLatitude());
            startPoi.setLongitude(AppUtils.getLastLongitude());
        }
        viewBinding.textStart.setHint(startPoi.getName());
        // Without an end point the history list is shown instead of a route; with one, the route
        // of the given type.
        if (endPoi != null) {
            viewBinding.textEnd.setHint(endPoi.getName());
          
            // updateView has no bike case, so BIKE shows the drive indicator; a HISTORY type
            // passed with an end point matches no branch here and leaves the indicators as they
            // are.
            if (navigationType == NavigationType.DRIVE) {
                updateView(NavigationType.DRIVE);

            } else if (navigationType == NavigationType.BIKE) {
                updateView(NavigationType.BIKE);

            } else if (navigationType == NavigationType.WALK) {
                updateView(NavigationType.WALK);

            } else if (navigationType == NavigationType.BUS) {
                updateView(NavigationType.BUS);
            }
            routeLine(navigationType);

        } else {
            updateView(NavigationType.HISTORY);
            routeLine(NavigationType.HISTORY);
        }

    }

    /**
     * The bundle becomes the arguments of a fragment created here, or is passed through
     * updateRoute or refresh to an existing one, which then shows the new points.
     */
    private void routeLine(NavigationType navigationType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("start", startPoi);
        bundle.putParcelable("end", endPoi);
        bundle.putSerializable("type", navigationType);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // HISTORY hides both map fragments; every other type hides the history and the unused map
        // fragment, so one fragment of the three is left visible.
        if (navigationType == NavigationType.HISTORY) {
            if (this.historyFragment == null) {
                this.historyFragment = RouteHistoryFragment.newInstance();
            }
         
       
            // The isAdded checks are needed because hide and show apply only to fragments already
            // in the manager; a first call adds instead.
            if (this.mapBusFragment != null && this.mapBusFragment.isAdded()) {
                fragmentTransaction.hide(this.mapBusFragment);
               
            }
            if (this.mapRouteFragment != null && this.mapRouteFragment.isAdded()) {
                fragmentTransaction.hide(this.mapRouteFragment);
             
            }
            if (!this.historyFragment.isAdded()) {
                fragmentTransaction.add(R.id.lay_content, this.historyFragment);
               
            } else {
                fragmentTransaction.show(this.historyFragment);
              
            }

        } else {
            if (this.historyFragment != null && this.historyFragment.isAdded()) {
                fragmentTransaction.hide(this.historyFragment);
              
            }
            // Only BUS uses MapBusFragment; DRIVE, BIKE and WALK share MapRouteFragment, which
            // tells them apart by the "type" entry in the bundle.
            if (navigationType == NavigationType.BUS) {
                if (this.mapBusFragment == null) {
                    this.mapBusFragment  = MapBusFragment.newInstance();
                    this.mapBusFragment.setArguments(bundle);
                } else {
                    this.mapBusFragment.updateRoute(bundle);
                }

                if (this.mapRouteFragment != null && this.mapRouteFragment.isAdded()) {
                    fragmentTransaction.hide(this.mapRouteFragment);
                
                }
                if (!this.mapBusFragment.isAdded()) {
                    fragmentTransaction.add(R.id.lay_content, this.mapBusFragment);
               
                } else {
                    fragmentTransaction.show(this.mapBusFragment);
                   
                }

            } else {
                if (this.mapRouteFragment == null) {
                    this.mapRouteFragment = MapRouteFragment.newInstance();
                    this.mapRouteFragment.setArguments(bundle);
                } else {
                    this.mapRouteFragment.refresh(bundle);
                }
                if (this.mapBusFragment != null && this.mapBusFragment.isAdded()) {
                    fragmentTransaction.hide(this.mapBusFragment);
                  
                }
                if (!this.mapRouteFragment.isAdded()) {
                    fragmentTransaction.add(R.id.lay_content, this.mapRouteFragment);
                  
                } else {
                    fragmentTransaction.show(this.mapRouteFragment);
                 
                }
            }
        }
        // commitAllowingStateLoss lets the change through even after state has been saved, such as
        // when routeLine runs from onActivityResult.
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();

    }

    /**
     * Any argument may be null: initExtras replaces a null type with DRIVE and a null start with
     * the current or last known location.
     */
    public static void startIntent(Context context, PoiBean startPoi, PoiBean endPoi,NavigationType navigationType) {
        Intent intent = new Intent(context, RouteActivity2.class);
        intent.putExtra("startPoi", startPoi);
        intent.putExtra("endPoi", endPoi);
        intent.putExtra("navigationType", navigationType);
        context.startActivity(intent);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Swaps the two points; after the swap either may be null, and its hint then falls back to
     * "目的地".
     */
    private void switchRouteLine() {
        PoiBean poiBean = this.startPoi;
        this.startPoi = this.endPoi;
        this.endPoi = poiBean;

        viewBinding.textStart.setHint(this.startPoi == null ? "目的地" : this.startPoi.getName());
        viewBinding.textEnd.setHint(this.endPoi != null ? this.endPoi.getName() : "目的地");
        if (this.endPoi != null && this.startPoi != null) {

            // Does not pass the current type; the bus route is shown only when the stored route
            // type is 1.
            routeLine(true);
        } else {
            Snackbar.make(viewBinding.ivQiehuan, "请选择目的地", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_SEARCH results that carry extras are handled, and the chosen point comes
        // from the "poi" entry.
        if (MainActivity.REQUEST_SEARCH == requestCode && data != null && data.getExtras() != null) {
            PoiBean poi = data.getExtras().getParcelable("poi");
         
            if (poi != null) {
                if (this.mSelect == 0) {
                    this.startPoi = poi;
                    viewBinding.textStart.setHint(this.startPoi.getName());
                } else {
                    this.endPoi = poi;
                    viewBinding.textEnd.setHint(this.endPoi.getName());
                }
                // The route is redrawn only once both points are known, so picking just one side
                // only updates its hint.
                if (this.startPoi != null && this.endPoi != null) {
                    routeLine(true);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // One intent serves both fields; whether the result fills start or end is decided by the
        // mSelect value set in each case.
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", SearchType.CITY);
        bundle.putBoolean("show", false);
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtras(bundle);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.text_start:
                mSelect = 0;
                startActivityForResult(intent, MainActivity.REQUEST_SEARCH);
                break;
            case R.id.text_end:
                this.mSelect = 1;
                startActivityForResult(intent, MainActivity.REQUEST_SEARCH);
                break;
            case R.id.ivQiehuan:
                switchRouteLine();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
      
        // Re-read on every resume, so a changed setting takes effect when the user comes back to
        // this screen.
        if (AppSettings.isScreenLightAlways()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        LinearLayout layout = findViewById(R.id.adLinearLayout);
        // adControl comes from BaseActivity; the banner is shown in adLinearLayout again on each
        // resume.
        adControl.showBanner(layout,this);
    }

    /**
     * Sets both points from outside.
     */
    public void reset(PoiBean start, PoiBean end) {
        // A null point, or one named "我的位置", is replaced by MyApplication.currentLocation. If that is
        // also null, only the fields are set and the hints and route stay unchanged.
        if (start == null || "我的位置".equals(start.getName())) {
            this.startPoi = MyApplication.currentLocation;
        } else {
            this.startPoi = start;
        }
        if (end == null || "我的位置".equals(end.getName())) {
            this.endPoi = MyApplication.currentLocation;
        } else {
            this.endPoi = end;
        }
        if (this.startPoi != null && this.endPoi != null) {
           
            viewBinding.textStart.setHint(this.startPoi.getName());
            viewBinding.textEnd.setHint(this.endPoi.getName());
            routeLine(true);
        }
    }

    /**
     * Unlike reset, this keeps the other point and calls routeLine(false), which shows the history
     * list and records the pair. The hint is read from end before any null check.
     */
    public void resetEnd(PoiBean end) {
        this.endPoi = end;
     
        this.viewBinding.textEnd.setHint(end.getName());
        if (this.startPoi != null) {
            routeLine(false);
        }
    }

    /**
     * Mirrors resetEnd for the start point: the hint is set first, then history is shown and saved
     * only if an end point already exists.
     */
    public void resetStart(PoiBean start) {
        this.startPoi = start;
       
        this.viewBinding.textStart.setHint(start.getName());
        if (this.endPoi != null) {
            routeLine(false);
        }

    }

    /**
     * Exactly one indicator is visible afterwards; BIKE, HISTORY and any other value fall to the
     * last branch and show the drive indicator.
     */
    public void updateView(NavigationType type) {
        if (type == NavigationType.DRIVE) {
            viewBinding.driveIndicator.setVisibility(View.VISIBLE);
            viewBinding.busIndicator.setVisibility(View.GONE);
            viewBinding.walkIndicator.setVisibility(View.GONE);
        } else if (type == NavigationType.BUS) {
            viewBinding.driveIndicator.setVisibility(View.GONE);
            viewBinding.busIndicator.setVisibility(View.VISIBLE);
            viewBinding.walkIndicator.setVisibility(View.GONE);
        } else if (type == NavigationType.WALK) {
            viewBinding.driveIndicator.setVisibility(View.GONE);
            viewBinding.busIndicator.setVisibility(View.GONE);
            viewBinding.walkIndicator.setVisibility(View.VISIBLE);
        } else {
            viewBinding.driveIndicator.setVisibility(View.VISIBLE);
            viewBinding.busIndicator.setVisibility(View.GONE);
            viewBinding.walkIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * With false, shows the history list and saves the current pair as a history entry; with true,
     * shows the bus route only when the stored route type is 1. For example, a stored value of 2
     * makes routeLine(true) change nothing.
     */
    private void routeLine(boolean showRoute) {
        if (!showRoute) {
            routeLine(NavigationType.HISTORY);
            // With either point missing nothing is saved, though the history list has already been
            // shown.
            if (this.startPoi == null || this.endPoi == null) {
               
            } else {
                RouteHistoryBean recentHistoryModel = new RouteHistoryBean();
                recentHistoryModel.setNameStart(this.startPoi.getName());
                recentHistoryModel.setLatStart(this.startPoi.getLatitude());
                recentHistoryModel.setLngStart(this.startPoi.getLongitude());
                recentHistoryModel.setNameEnd(this.endPoi.getName());
                recentHistoryModel.setLatEnd(this.endPoi.getLatitude());
                recentHistoryModel.setLngEnd(this.endPoi.getLongitude());
                // The entry is stamped with the current time in milliseconds.
                recentHistoryModel.setTime(System.currentTimeMillis());
                try {
                    AppUtils.saveRouteHistory(recentHistoryModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        } else if (((Integer) PrefUtils.get( KEY_ROUTE_TYPE, 1)).intValue() == 1) {
            routeLine(NavigationType.BUS);
        }
    }


 }
