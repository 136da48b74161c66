package com.dalterio.location;

import android.content.pm.PackageManager;

public class PermissionUtils2 {

    /**
     * True when the results are not empty and every one is granted.
     */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
