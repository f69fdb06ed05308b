/* Stand-in for the NetEase IM UIKit: the signed-in IM account, kept in SharedPreferences. */
package com.netease.nim.uikit.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.IMCache;

public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        prefs().edit().putString(KEY_USER_ACCOUNT, account).apply();
    }

    public static String getUserAccount() {
        return prefs().getString(KEY_USER_ACCOUNT, null);
    }

    public static void saveUserToken(String token) {
        prefs().edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public static String getUserToken() {
        return prefs().getString(KEY_USER_TOKEN, null);
    }

    private static SharedPreferences prefs() {
        return IMCache.getContext().getSharedPreferences("nim_uikit", Context.MODE_PRIVATE);
    }
}
