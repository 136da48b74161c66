/*
 * Asks for the password in a centered dialog. If the password is not empty, it shows loading and
 * calls LoginInterface.logoutAccount with it. The result comes back as a DeleteUserEvent on the
 * main thread through EventBus; the dialog registers at construction and unregisters when its
 * window detaches. On success it shows a toast, notifies the LogoutListener and dismisses. On
 * failure it shows the message from the event and stays open.
 */
package com.dalterio.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.haobodaohang.ditu.R;
import com.viewstreetvr.net.net.InterfaceManager.LoginInterface;
import com.viewstreetvr.net.net.event.DeleteUserEvent;
import com.dalterio.location.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登出
 */
public class LogoutDialog extends ThemedDialog implements View.OnClickListener {

    private Context context;
    private LogoutListener listener;
    private AppCompatEditText passwordInput;


    public LogoutDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initView();
    }


    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_logout);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            layoutParams = window.getAttributes();
            if (layoutParams != null) {
                // Only the width changes, to 95 percent of the screen width, so 1080 pixels gives
                // 1026; the height stays as the theme and layout set it.
                layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * 0.95D);
                window.setAttributes(layoutParams);
            }
        }
        passwordInput = findViewById(R.id.etName);
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }


    private void logout(String password) {
        if (TextUtils.isEmpty(password)) {
            // A non-null but empty error string puts the field into its error state alongside the
            // toast.
            passwordInput.setError("");
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        LoginInterface.logoutAccount(password);
    }

    public LogoutDialog setListener(LogoutListener listener) {
        this.listener = listener;
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void logoutEvent(DeleteUserEvent event) {
        // Loading is hidden for every event, even a null one, and after a failure the dialog stays
        // open for another try.
        hideLoading();
        if (event != null) {
            if (!event.isSuccess()) {
                Toast.makeText(context, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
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

            // The confirm button carries the id tvLogin in this layout.
            case R.id.tvLogin:
                logout(passwordInput.getText().toString().trim());
                break;
            default:
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Called only after a successful DeleteUserEvent, just before the dialog dismisses.
     */
    public interface LogoutListener {
        void onSuccess();
    }
}
