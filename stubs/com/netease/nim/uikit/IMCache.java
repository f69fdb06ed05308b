/* Stand-in for the NetEase IM UIKit: what the IM side keeps while the app runs. */
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class IMCache {
    private static Context context;
    private static String account;
    private static boolean mainTaskLaunching;
    private static StatusBarNotificationConfig notificationConfig;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        IMCache.context = context.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        IMCache.account = account;
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        IMCache.mainTaskLaunching = mainTaskLaunching;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        IMCache.notificationConfig = notificationConfig;
    }
}
