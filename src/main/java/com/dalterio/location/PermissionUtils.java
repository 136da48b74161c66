package com.dalterio.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dalterio.MyApplication;

public class PermissionUtils {

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Request code of the app-details settings screen opened after a permanent denial.
     */
    private static final int REQUEST_SETTINGS = 9001;
    private static final int REQUEST_CODE = 1024;
    private static final String TAG = "PermissionUtils";

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * The locate button's default callback: location itself is started by the caller on grant.
     */
    public static class LocationResultCallback implements PermissionCallback {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied() {
            Toast.makeText(MyApplication.getContext(), "未获得定位权限", Toast.LENGTH_SHORT).show();
        }
    }

    public static int getRequestCode() {
        return REQUEST_CODE;
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean needsLocationPermission() {
        return !hasPermissions(MyApplication.getContext(), LOCATION_PERMISSIONS);
    }

    public static void requestLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_CODE);
    }

    /**
     * Runs the task at once when the location permissions are held; otherwise does nothing, since
     * a later grant through requestPermissions starts the work itself.
     */
    public static void runWhenReady(Runnable task) {
        if (!needsLocationPermission()) {
            task.run();
        }
    }

    /**
     * Asks for the permissions on behalf of the fragment and delivers the result to the callback:
     * at once when they are already held, otherwise through a headless child fragment. A denial
     * that can no longer be asked again opens the app-details settings with REQUEST_SETTINGS.
     */
    public static void requestPermissions(Fragment fragment, int requestCode, String[] permissions,
                                          PermissionCallback callback) {
        if (hasPermissions(fragment.requireContext(), permissions)) {
            callback.onGranted();
            return;
        }
        RequestFragment request = new RequestFragment();
        request.callback = callback;
        fragment.getChildFragmentManager().beginTransaction().add(request, TAG).commitNow();
        request.requestPermissions(permissions, requestCode);
    }

    public static class RequestFragment extends Fragment {
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            Fragment parent = getParentFragment();
            boolean granted = PermissionUtils2.allGranted(grantResults);
            boolean askAgain = false;
            for (String permission : permissions) {
                askAgain |= shouldShowRequestPermissionRationale(permission);
            }
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (granted) {
                callback.onGranted();
            } else {
                if (grantResults.length > 0 && !askAgain && parent != null) {
                    parent.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", parent.requireContext().getPackageName(), null)), REQUEST_SETTINGS);
                }
                callback.onDenied();
            }
        }
    }
}
