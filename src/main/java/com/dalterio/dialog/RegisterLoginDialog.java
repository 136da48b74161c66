/*
 * Shows a full-screen, centered registration form with name, password and confirm-password fields
 * and an agreement checkbox. Pressing tvRegisterAndLogin checks the trimmed fields, shows loading
 * and calls LoginInterface.registerLogin2. The result arrives as a RegisterLoginEvent on the main
 * thread through EventBus. The dialog registers with EventBus at construction and unregisters when
 * its window detaches. On success it tells the RegisterListener and closes; LoginDialog uses that
 * listener to close itself too.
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
import com.viewstreetvr.net.net.event.RegisterLoginEvent;
import com.dalterio.activity.PrivacyActivity;
import com.dalterio.location.NumberFormatUtils;
import com.dalterio.location.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册并登录
 */
public class RegisterLoginDialog extends ThemedDialog implements View.OnClickListener {

    private Context context;
    private RegisterListener listener;
    private AppCompatEditText userNameInput;
    private AppCompatEditText passwordInput;
    private AppCompatEditText confirmInput;
    private CheckBox agreementBox;


    public RegisterLoginDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }


    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Outside touches do not close the form, so a stray tap keeps what was typed.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_register_login);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {

            // The window takes the full screen size that ScreenUtils reports.
            layoutParams.width = ScreenUtils.getScreenWidth(context);
            layoutParams.height = ScreenUtils.getScreenHeight(context);
            window.setAttributes(layoutParams);
        }
        TextView tvLabel = findViewById(R.id.tvSplashText);
        tvLabel.setText(String.format("欢迎注册%s！", NumberFormatUtils.getAppName()));
        confirmInput = findViewById(R.id.etName2);
        passwordInput = findViewById(R.id.etName);
        userNameInput = findViewById(R.id.etPhone);
        // As in LoginDialog, the checkbox id comes from the appcompat R class.
        agreementBox = findViewById(androidx.appcompat.R.id.checkbox);
        findViewById(R.id.tvRegisterAndLogin).setOnClickListener(this);
        findViewById(R.id.tvGoLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.tvPrivacy).setOnClickListener(this);
        findViewById(R.id.tvAgreement).setOnClickListener(this);
    }


    /**
     * Checks run in order: name, password, confirm, password equals confirm, agreement. The first
     * failure shows its toast and returns before loading or a request. Only name and password reach
     * registerLogin2; confirm is used only for the equality check.
     */
    private void register(String name, String password,String confirm) {
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(confirm)) {
            Toast.makeText(context, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The two values are compared after trimming at the call site, so "ab" and "ab " both
        // become "ab" and count as equal.
        if (!password.equals(confirm)) {
            Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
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
        // Loading shows only after every check passes, and loginEvent hides it.
        showLoading();
        LoginInterface.registerLogin2(name, password);
    }

    public RegisterLoginDialog setListener(RegisterListener listener) {
        this.listener = listener;
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void loginEvent(RegisterLoginEvent event) {
        // Loading is hidden for every event, null included, and the dialog stays open after a
        // failure.
        hideLoading();
        if (event != null) {
            if (!event.isSuccess()) {
                // Every failure message is prefixed with the user-exists text, whatever the cause,
                // and a null message appears as the word null.
                Toast.makeText(context, "用户已存在或" + event.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "注册并登录成功", Toast.LENGTH_SHORT).show();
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
            // tvGoLogin only dismisses; when LoginDialog opened this dialog, the login form is
            // still underneath.
            case R.id.tvGoLogin:
                dismiss();
                break;

            case R.id.tvRegisterAndLogin:
                // Arguments map as follows: etPhone text to name, etName to password, etName2 to
                // confirm.
                register(userNameInput.getText().toString().trim(), passwordInput.getText().toString().trim(),confirmInput.getText().toString().trim());
                break;

            case R.id.tvPrivacy:
                // Uses the same codes as LoginDialog: 2 for the privacy link and 1 for the
                // agreement.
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
     * Called once registration and login succeed, just before the dialog dismisses.
     */
    public interface RegisterListener {
        void onSuccess();
    }
}
