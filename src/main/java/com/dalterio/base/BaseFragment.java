/*
 * Base fragment for data-bound layouts that keeps its inflated root view for the fragment's whole
 * life. The first onCreateView inflates getLayoutId(), binds it, sets up the optional ad control
 * and event-bus registration, and calls initView. Later calls hand back the same view after
 * detaching it from its old parent. Disposables and dialogs follow the view: onDestroyView hides
 * progress, disposes the container and dismisses the VIP dialog, while the event-bus subscription
 * lasts until onDestroy. The BaseView callbacks each hide the progress dialog.
 */
package com.dalterio.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.yingyongduoduo.ad.ADControl;
import com.dalterio.dialog.VipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment implements BaseView {

    public CompositeDisposable compositeDisposable;
    public ADControl adControl;
    public V viewBinding;
    private ProgressDialog progressDialog;
    /**
     * A plain public flag; isVisibleFlagSet treats any nonzero value as set.
     */
    public int visibleFlag = 0;
    /**
     * Kept after the view is destroyed, so a recreated view reuses the same view and binding.
     */
    private View rootView;
    private VipDialog vipDialog;

    public void addDisposable(Disposable disposable) {
        // Creates the container on demand, including after onDestroyView has disposed and cleared
        // it.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public boolean isVisibleFlagSet() {
        return visibleFlag != 0;
    }



    public abstract int getLayoutId();

    public void hideProgress() {
        // The dialog object is kept after dismissal, so later show calls reuse it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected abstract void initView();

    public boolean isUserADControl() {
        return false;
    }

    public boolean isUserEvent() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // First creation only, so the ad control, event registration and initView run once per
        // fragment instance rather than once per view.
        if (rootView == null) {
            rootView = inflateContentView(getLayoutId(), container, getActivity());
            if (isUserADControl()) {
                adControl = new ADControl();
            }

            if (isUserEvent() && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);

            }
            initView();
        } else {
            // A view can have only one parent; removing it from the old container lets the
            // fragment manager attach it again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        hideProgress();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            // A disposed container refuses new work: addDisposable makes a new one for a recreated view.
            compositeDisposable = null;
        }
        if (vipDialog != null) {
            vipDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered once for the kept root view, so it stays registered while the view is recreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onMessage(String s) {
        hideProgress();
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoData(String s) {
        hideProgress();
    }

    @Override
    public void onShowData(String data) {
        hideProgress();
    }

    protected View inflateContentView(int layoutId, ViewGroup container, Context context) {
        // attachToRoot is false, so container only supplies layout parameters and the fragment
        // manager adds the view itself.
        return bindView(LayoutInflater.from(context).inflate(layoutId, container, false));
    }


    protected View bindView(View view) {
        // A null view leaves viewBinding unchanged.
        if (view == null) {
            return null;
        }
        this.viewBinding = DataBindingUtil.bind(view);
        return view;
    }


    protected void showAlertDialog(String title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        if (okListener != null) {
            builder.setPositiveButton("确定", okListener);
        }
        if (cancelListener != null) {
            builder.setNegativeButton("取消", cancelListener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showProgress() {
        showProgressDialog(false);
    }

    public void showProgressDialog(boolean cancel) {
        if (progressDialog == null) {
            // Needs rootView, so it must not be called before onCreateView. Cancelability and
            // message are fixed at creation: after showProgressDialog(true), a later
            // showProgress() still shows a cancelable dialog.
            progressDialog = new ProgressDialog(rootView.getContext());
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(cancel);
            progressDialog.setMessage("请稍候...");
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void showVipDialog() {
        // Without a host activity there is nothing to show the dialog in, so the call does
        // nothing.
        if (getActivity() == null) {
            return;
        }
        if (vipDialog == null) {
            vipDialog = new VipDialog(getActivity());

        }
        // Reuses the one dialog, which onDestroyView only dismisses.
        if (!vipDialog.isShowing()) {
            vipDialog.show();
        }
    }
}
