/*
 * Base screen for data-bound activities. onCreate applies the window transition chosen by
 * getTransitionType and inflates and binds layoutId(). It then creates the disposable container,
 * the optional ad control and the event-bus registration, wires an optional toolbar, and calls the
 * subclass's initView last. The BaseView callbacks each dismiss the progress dialog that
 * showProgress put up. routeLine lays one reused MapRouteFragment over the content area and pushes
 * it on the back stack, and back presses pop fragment entries before the activity is allowed to
 * finish. onDestroy releases the disposables, ad control, route fragment, event-bus subscription
 * and progress dialog.
 */
package com.dalterio.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.disposables.CompositeDisposable;

import com.haobodaohang.ditu.R;
import com.yingyongduoduo.ad.ADControl;
import com.dalterio.dialog.VipDialog;
import com.dalterio.frag.MapRouteFragment;
import com.dalterio.location.PrefUtils;
import com.dalterio.model.NavigationType;
import com.dalterio.model.PoiBean;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity implements BaseView {
    /**
     * Created in onCreate, then disposed and set to null in onDestroy, so it is null before
     * onCreate and after onDestroy, and anything added to it is disposed with the activity.
     */
    public CompositeDisposable compositeDisposable;


    /**
     * Transition type codes returned by getTransitionType(). Any value other than these falls back
     * to slide, and NOT_TRANS skips transitions entirely.
     */
    public int SLIDE_TRANS = 1;

    public int FADE_TRANS = 2;

    public int EXPLODE_TRANS = 3;

    public int NOT_TRANS = -1;
    /**
     * This activity's own dialog: hideProgress() acts only on the one this activity showed.
     */
    private ProgressDialog progressDialog;
    /**
     * Binding for the layoutId() view, set in onCreate before initView runs.
     */
    public V viewBinding;
    /**
     * Created only when isUserADControl() returns true; otherwise it stays null.
     */
    public ADControl adControl;
    /**
     * Created on the first routeLine call and kept, so later calls refresh it instead of making a
     * new one.
     */
    private MapRouteFragment mapRouteFragment;
    /**
     * This is overwritten in onCreate by getTransitionType().
     */
    private int transitionType = SLIDE_TRANS;

    /**
     * Created on the first showVipDialog call and reused afterwards.
     */
    private VipDialog mVipDialog;

    /**
     * Returns false here, so onCreateView's grayscale branch does not run.
     */
    private boolean isGrayTheme() {
        return false;
    }

    /**
     * Toolbar navigation handler that goes through onBackPressed, so fragments on the back stack
     * are popped first, as with the hardware back button.
     */
    private void onNavigationClick(View view) {

        onBackPressed();
    }

    /**
     * 点击返回的时候是否需要执行 popBackStack 弹出栈顶元素
     */
    public boolean canBack() {
        // With back-stack entries, such as the route fragment added by routeLine, one entry is
        // popped and false tells onBackPressed not to finish. With no entries, true lets the
        // default back handling run.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return false;
        } else {
            return true;
        }
    }

    public void close() {
        finish();
    }

    public Bundle getExtras() {
        // Returns null when there is no intent; an intent without extras also yields null from
        // getExtras.
        if (getIntent() != null) {
            return getIntent().getExtras();
        } else {
            return null;
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showProgress builds a fresh
        // dialog.
        progressDialog = null;
    }

    public boolean isUserEvent() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (canBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        /** 设置转场动画 */
        transitionType = getTransitionType();
        // NOT_TRANS leaves the window without content transitions; every other code requests them.
        if(NOT_TRANS == transitionType){

        }else{
            // Window transitions exist only from API 21, so older devices skip this whole block.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // requestFeature must run before content is set, which is why this comes ahead of
                // setContentView.
                getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
                Transition transitionObj = null;
                if (transitionType == SLIDE_TRANS) {
                    transitionObj = TransitionInflater.from(this).
                            inflateTransition(R.transition.slide);
                } else if (transitionType == FADE_TRANS) {
                    transitionObj = TransitionInflater.from(this).
                            inflateTransition(R.transition.fade);
                }else if (EXPLODE_TRANS == transitionType){
                    transitionObj = TransitionInflater.from(this).
                            inflateTransition(R.transition.explode);
                }else{
                    transitionObj = TransitionInflater.from(this).
                            inflateTransition(R.transition.slide);
                }
                // One transition object serves exit, enter and re-enter.
                getWindow().setExitTransition(transitionObj);
                getWindow().setEnterTransition(transitionObj);
                getWindow().setReenterTransition(transitionObj);
            }
        }
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Inflated with no parent and then bound, so viewBinding wraps exactly this root view.
        View v = LayoutInflater.from(this).inflate(layoutId(), null);
        setContentView(v);
        viewBinding = DataBindingUtil.bind(v);
        compositeDisposable = new CompositeDisposable();

        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        if (isUserADControl()) {
            adControl = new ADControl();
        }
        // The isRegistered check keeps the same subscriber from being registered twice, which
        // EventBus rejects with an exception.
        if (isUserEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // The toolbar is optional, and layouts without an R.id.toolbar view skip this setup. The
        // empty title keeps the action bar from showing the activity label, leaving text to
        // setCenterTitle.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setTitle("");
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(this::onNavigationClick);

        }

        // Runs last, so subclasses can rely on viewBinding, compositeDisposable, adControl and the
        // toolbar being ready.
        initView();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // When enabled, the FrameLayout whose id resolves to android:id/content is replaced by
        // GrayFrameLayout, so the whole screen draws in grayscale.
        if (isGrayTheme()) {
            try {
                if ("FrameLayout".equals(name)) {
                    int attrCount = attrs.getAttributeCount();
                    for (int i = 0; i < attrCount; i++) {
                        String attrName = attrs.getAttributeName(i);
                        String attrValue = attrs.getAttributeValue(i);
                        if (attrName.equals("id")) {
                            // The raw attribute value has a one-character prefix before the
                            // number; dropping it leaves the numeric resource id, whose name is
                            // then looked up.
                            int id = Integer.parseInt(attrValue.substring(1));//取得数字
                            String idVal = getResources().getResourceName(
                                    id);//取得名称
                            if ("android:id/content".equals(idVal)) {
                                return new GrayFrameLayout(context, attrs);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while reading attributes or resolving the id falls through to the
                // default view creation below.
                e.printStackTrace();
            }
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each resource is released and then nulled, so a second pass skips it.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        if (adControl != null) {
            adControl.destroy();
            adControl = null;
        }
        if (mapRouteFragment != null) {
            mapRouteFragment.destroy();
        }
        mapRouteFragment = null;

        // Unregisters whenever registered, regardless of what isUserEvent returns.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismisses any progress dialog still attached to this activity's window.
        hideProgress();
    }

    @Override
    public void onMessage(String s) {
        hideProgress();
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoData(String s) {
        hideProgress();
    }

    /**
     * The channel number is not used; the message is shown through onMessage, which also hides
     * progress.
     */
    public void onResult(int channel, String message) {
        onMessage(message);
    }

    @Override
    public void onShowData(String data) {
        hideProgress();
    }


    /**
     * A null bundle means no extras. With isFinish true, this activity finishes right after
     * starting the new one.
     */
    protected void openActivity(Class<?> actClass, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(this, actClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    public void routeLine(PoiBean start, PoiBean end) {
        // A null type makes the overload below fall back to the saved route type.
        routeLine(null, start, end);
    }

    public void setCenterTitle(String title) {
        // Layouts without a centerTitle view ignore the call.
        TextView centerTitle = findViewById(R.id.centerTitle);
        if (centerTitle != null) {
            centerTitle.setText(title);
        }
    }

    /**
     * id is a resource applied as the toolbar background; the call is ignored when there is no
     * toolbar.
     */
    public void setTitleBackground(int id) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundResource(id);
        }
    }

    /**
     * 设置转场效果，默认为淡入淡出，低于5.0版本转场动画不管用
     */
    public int getTransitionType(){
        return FADE_TRANS;
    }

    protected void showAlertDialog(String title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        if (okListener != null) {
            // Each button is added only when its listener is given, so passing both listeners as
            // null gives a dialog with no buttons.
            builder.setPositiveButton("确定", okListener);
        }
        if (cancelListener != null) {
            builder.setNegativeButton("取消", cancelListener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * A dialog already shown and not yet hidden is reused, so one hideProgress() always hides it.
     */
    public void showProgress() {


        // The outside-touch setting and the message are reapplied on every call, even to a reused
        // dialog.
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("加载中...");
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    protected abstract int layoutId();

    protected abstract void initView();

    public boolean isUserADControl() {
        return false;
    }

    protected void showVipDialog(){
        if(mVipDialog==null){
            mVipDialog = new VipDialog(this);
            mVipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                }
            });
        }
        // Skipped while the activity is finishing, since its window is going away; a dialog that
        // is already showing is not shown again.
        if (!isFinishing()&&!mVipDialog.isShowing()) {
            mVipDialog.show();
        }
    }

    public void routeLine(NavigationType type, PoiBean start, PoiBean end) {
        if (type == null) {
            // The cast expects an Integer under routeType. A saved code equal to none of the
            // DRIVE, BUS or WALK ints reaches the final else and gives DRIVE.
            int savedType = (Integer) PrefUtils.get("routeType", 0);
            if (savedType == NavigationType.DRIVE.getInt()) {
                type = NavigationType.DRIVE;
            } else if (savedType == NavigationType.BUS.getInt()) {
                type = NavigationType.BUS;
            } else if (savedType == NavigationType.WALK.getInt()) {
                type = NavigationType.WALK;
            } else {
                type = NavigationType.DRIVE;
            }
        }
        // The same bundle becomes the arguments of a new fragment, or is passed to refresh for the
        // existing one.
        Bundle bundle = new Bundle();
        bundle.putParcelable("start", start);
        bundle.putParcelable("end", end);
        bundle.putSerializable("type", type);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mapRouteFragment == null) {
            mapRouteFragment = MapRouteFragment.newInstance();
            mapRouteFragment.setArguments(bundle);
        } else {
            mapRouteFragment.refresh(bundle);
        }
        // The first call adds the fragment over the activity content and onto the back stack, so
        // back removes it through canBack. Later calls made while it is added only show it.
        if (!mapRouteFragment.isAdded()) {
            transaction.add(android.R.id.content, mapRouteFragment).addToBackStack("mapRouteFragment");
        } else {
            transaction.show(mapRouteFragment);

        }
        // commitAllowingStateLoss lets this run even after the activity state was saved, at the
        // cost that the change can be lost if the activity is restored.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
    }

}
