/*
 * Runs the first-launch consent screen. It shows the app name, links to the user agreement and
 * privacy pages, and a row for the location permission. The open button requests fine location if
 * its box is ticked, sets "firstLogin" to false, and goes on to WelcomeActivity. The data URI from
 * the launching intent is passed along. A later launch skips the screen entirely once location has
 * been granted.
 */
package com.dalterio.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.haobodaohang.ditu.R;
import com.dalterio.WelcomeActivity;
import com.dalterio.location.NumberFormatUtils;
import com.dalterio.location.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashPermissionActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The rows for firstCheckBox and thirdCheckBox are hidden in onCreate, so only
     * locationCheckBox affects what gets requested.
     */
    private CheckBox firstCheckBox;
    private CheckBox locationCheckBox;
    private CheckBox thirdCheckBox;

    /**
     * If the location box is ticked, this starts a request with code 123 and leaves navigation to
     * onRequestPermissionsResult. If it is not ticked, it goes straight to WelcomeActivity.
     */
    private void requestPermissionsAndEnter() {
        List<String> permissions = new ArrayList<>();
        if (locationCheckBox.isChecked()) {
            permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 123);
        } else {
            goToWelcome();
        }
        // This flag is written in both branches, after the request or navigation has started. It
        // marks first launch as done, so onCreate can skip this screen next time.
        PrefUtils.putValue("firstLogin", false);
    }

    private void goToWelcome() {
        // Copying getIntent().getData() lets WelcomeActivity receive the same link this screen was
        // opened with. Calling finish removes this screen, so pressing back does not return to it.
        startActivity(new Intent(this, WelcomeActivity.class).setData(getIntent().getData()));
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btClose:
                onBackPressed();
                break;
            case R.id.tvUserAgreement:
                PrivacyActivity.startIntent(this, 1);
                break;
            case R.id.tvPrivacy:
                PrivacyActivity.startIntent(this, 2);
                break;
            case R.id.btOpen:
                requestPermissionsAndEnter();
                break;
            case R.id.rlPermission1:
                // Tapping anywhere on a row toggles its checkbox, so the whole row acts as the
                // touch target.
                firstCheckBox.setChecked(!firstCheckBox.isChecked());
                break;
            case R.id.rlPermission2:
                locationCheckBox.setChecked(!locationCheckBox.isChecked());
                break;
            case R.id.rlPermission3:
                thirdCheckBox.setChecked(!thirdCheckBox.isChecked());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, which the Android framework
        // requires for title changes.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_splash_permission);
        TextView appName = findViewById(R.id.tvAppName);
        TextView tvPrivacy = findViewById(R.id.tvPrivacy);
        TextView tvUserAgreement = findViewById(R.id.tvUserAgreement);
        Button btOpen = findViewById(R.id.btOpen);
        appName.setText(NumberFormatUtils.getAppName());
        tvPrivacy.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        btOpen.setOnClickListener(this);
        findViewById(R.id.btClose).setOnClickListener(this);
        findViewById(R.id.rlPermission1).setOnClickListener(this);
        findViewById(R.id.rlPermission2).setOnClickListener(this);
        findViewById(R.id.rlPermission3).setOnClickListener(this);
        firstCheckBox = findViewById(R.id.icon1);
        locationCheckBox = findViewById(R.id.icon2);
        thirdCheckBox = findViewById(R.id.icon3);


        findViewById(R.id.rlPermission1).setVisibility(View.GONE);
        findViewById(R.id.rlPermission3).setVisibility(View.GONE);

        // When location is already granted, the only visible permission row is hidden. The
        // checkbox's ticked state still decides whether open sends a request.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            findViewById(R.id.rlPermission2).setVisibility(View.GONE);

        // Skip this screen after the first launch once location is granted
        if (!(Boolean) PrefUtils.getValue("firstLogin", Boolean.TRUE)
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // This screen stays only on a first launch, or on a launch where location is not yet
            // granted.
            goToWelcome();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Navigation goes ahead whatever grantResults contain, so denying the permission does not
        // block entry. Results for any other request code are ignored.
        if (requestCode == 123) {
            goToWelcome();
        }
    }
}
