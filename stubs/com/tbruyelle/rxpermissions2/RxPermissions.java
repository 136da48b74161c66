// Stand-in for RxPermissions: asks for runtime permissions through a headless child fragment.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Adds a new headless child fragment for each request that is not already granted, unlike
 * RxPermissions, which reuses one tagged fragment. The answer to request code 42 emits true only
 * when every permission was granted.
 */
public class RxPermissions {
    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Emits true when every permission is granted (at once if it already is), else false, after the system's answer. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            if (granted(fragment.requireContext(), permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            PermissionFragment asker = new PermissionFragment();
            asker.emitter = emitter;
            asker.permissions = permissions;
            fragment.getChildFragmentManager().beginTransaction().add(asker, null).commitNow();
        });
    }

    private static boolean granted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static class PermissionFragment extends Fragment {
        ObservableEmitter<Boolean> emitter;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean all = grantResults.length > 0;
            for (int result : grantResults) all &= result == PackageManager.PERMISSION_GRANTED;
            if (emitter != null) {
                emitter.onNext(all);
                emitter.onComplete();
            }
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
