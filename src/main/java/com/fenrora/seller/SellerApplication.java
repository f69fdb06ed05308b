/*
 * Sets up the process once. It stores the shared context holders first, then starts the IM SDK
 * with the IM account saved at the last sign-in (or signed out), then the IM UI kit and the push
 * client.
 */
package com.fenrora.seller;

import android.app.Application;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.fenrora.seller.imuikt.NimSDKOptionConfig;
import com.netease.nim.uikit.IMCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.config.preference.Preferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

import fenrora.commonutils.util.Utils;

public class SellerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        // Set before loginInfo() runs below, since the IM preference reads go through IMCache's
        // context.
        IMCache.setContext(this);
        NIMClient.init(this, loginInfo(), NimSDKOptionConfig.getSDKOptions(this));
        NimUIKit.init(this);
        JPushInterface.init(this);
    }

    // 恢复上次登录的云信账号
    private LoginInfo loginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        // Both values are required. If either is null or empty, the SDK starts signed out with
        // null and no account is cached, as happens on a first install.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        }
        IMCache.setAccount(account);
        return new LoginInfo(account, token);
    }
}
