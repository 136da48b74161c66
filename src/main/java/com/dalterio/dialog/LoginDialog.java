/*
 * Shows a full-screen login form anchored to the bottom, with a name field, a password field and
 * an agreement checkbox. Pressing tvLogin checks the trimmed inputs; if they pass, it shows
 * loading and calls LoginInterface.login. The outcome arrives as an AutoLoginEvent through
 * EventBus on the main thread. The dialog registers with EventBus when it is constructed and
 * unregisters when its window detaches, so it receives events only in between. A register button
 * opens RegisterLoginDialog, whose success is forwarded to this dialog's listener and closes this
 * dialog as well.
 */
package com.dalterio.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.haobodaohang.ditu.R;
import com.viewstreetvr.net.net.InterfaceManager.LoginInterface;
import com.viewstreetvr.net.net.event.AutoLoginEvent;
import com.dalterio.activity.PrivacyActivity;
import com.dalterio.location.NumberFormatUtils;
import com.dalterio.location.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginDialog extends ThemedDialog implements View.OnClickListener {

    private Context context;
    private LoginListener listener;
    private AppCompatEditText userNameInput;
    private AppCompatEditText passwordInput;
    private CheckBox agreementBox;


    public LoginDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }


    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Touching outside the window does not close the form.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_login);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            layoutParams = window.getAttributes();
        }

        if (layoutParams != null) {
            // The window is sized to the whole screen as ScreenUtils reports it.
            layoutParams.width = ScreenUtils.getScreenWidth(context);
            layoutParams.height = ScreenUtils.getScreenHeight(context);
            window.setAttributes(layoutParams);
        }
        TextView tvLabel = findViewById(R.id.tvSplashText);
        tvLabel.setText(String.format("欢迎登录%s！", NumberFormatUtils.getAppName()));
        userNameInput = findViewById(R.id.etPhone);
        passwordInput = findViewById(R.id.etName);
        // The checkbox id comes from the appcompat library's R class, not from the app's own.
        agreementBox = findViewById(androidx.appcompat.R.id.checkbox);
        findViewById(R.id.tvRegisterAndLogin).setOnClickListener(this);
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.tvPrivacy).setOnClickListener(this);
        findViewById(R.id.tvAgreement).setOnClickListener(this);
    }

    /**
     * Gives a successful registration in RegisterLoginDialog the same effect as a successful login
     * here: notify the listener, then close.
     */
    private void dispatchSuccessAndDismiss() {
        if (listener != null) {
            listener.onSuccess();
        }
        dismiss();
    }

    /**
     * Checks run in order: name, password, agreement. The first failure shows its message and
     * returns, before loading is shown or a request is sent.
     */
    private void login(String name, String password) {
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!agreementBox.isChecked()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.setIcon(R.mipmap.privacy_icon);
            confirmDialog.setMessage("你还未同意并勾选用户协议 ！");
            confirmDialog.setConfirmText("知道了");
            confirmDialog.setCancelText("");
            confirmDialog.show();
            return;
        }
        // Loading is shown only once every check has passed, and loginEvent hides it again.
        showLoading();
        LoginInterface.login(name, password);
    }

    public LoginDialog setListener(LoginListener listener) {
        this.listener = listener;
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void loginEvent(AutoLoginEvent event) {
        // Loading is hidden for every event, a null one included, before anything else happens.
        hideLoading();
        if (event != null) {
            if (!event.isSuccess()) {
                // Concatenating with an empty string turns a null message into the text null
                // instead of throwing.
                Toast.makeText(context, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    listener.onSuccess();
                }
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.close:
                dismiss();
                break;

            case R.id.tvLogin:
                // The etPhone text is passed as name and the etName text as password.
                login(userNameInput.getText().toString().trim(), passwordInput.getText().toString().trim());
                break;
            case R.id.tvRegisterAndLogin:
                RegisterLoginDialog registerDialog = new RegisterLoginDialog(context);
                // The register dialog opens on top of this one. When it succeeds, it dismisses
                // itself, and this method reference dismisses the login dialog too.
                registerDialog.setListener(LoginDialog.this::dispatchSuccessAndDismiss);
                registerDialog.show();
                break;
            case R.id.tvPrivacy:
                // tvPrivacy passes 2 and tvAgreement passes 1 to PrivacyActivity, the same codes
                // the other dialogs use.
                PrivacyActivity.startIntent(context, 2);
                break;

            case R.id.tvAgreement:
                PrivacyActivity.startIntent(context, 1);
                break;
            default:
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The guard makes unregister run only while this dialog is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Called after a successful login, and also after a successful registration started from this
     * dialog.
     */
    public interface LoginListener {
        void onSuccess();
    }
}
