// Stand-in for the network library's local cache: the sign-in on this device; billing answers unpaid.
package com.viewstreetvr.net.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalterio.MyApplication;
import com.viewstreetvr.net.net.constants.FeatureEnum;

public class CacheUtils {
    static final String KEY_USER = "user";
    static final String KEY_ACCOUNT = "account_";

    /** Accounts ("account_" + name → password) and the logged-in name ("user"). */
    static SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences("net_accounts", Context.MODE_PRIVATE);
    }

    static String currentUser() {
        return prefs().getString(KEY_USER, "");
    }

    public static boolean isLogin() {
        return !currentUser().isEmpty();
    }

    public static LoginData getLoginData() {
        return new LoginData(currentUser());
    }

    public static UserPassword getUserPassword() {
        return new UserPassword(currentUser());
    }

    public static void exitLogin() {
        prefs().edit().remove(KEY_USER).apply();
    }

    /** Purchases are always required. */
    public static boolean isNeedPay() {
        return true;
    }

    /** Billing answers unpaid: no paid feature is ever unlocked. */
    public static boolean canUse(FeatureEnum feature) {
        return false;
    }

    /** The login and the server's settings; no settings are served, so every key answers its default. */
    public static class LoginData {
        private final String userId;

        LoginData(String userId) {
            this.userId = userId;
        }

        /** Empty when logged out. */
        public String getUserId() {
            return userId;
        }

        public String getConfig(String key, String defaultValue) {
            return defaultValue;
        }

        public boolean getConfigBoolean(String key, boolean defaultValue) {
            return defaultValue;
        }
    }

    public static class UserPassword {
        private final String userName;

        UserPassword(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }
    }
}
