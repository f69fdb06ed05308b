/* Stand-in for the NetEase IM UIKit. The IM server is a sign-in service that
 * can't be had here: login answers at once, success when both account and token are given. */
package com.netease.nim.uikit.api;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimUIKit {
    private static boolean initComplete;

    public static void init(Context context) {
        initComplete = true;
    }

    public static boolean isInitComplete() {
        return initComplete;
    }

    /**
     * Fails only on empty fields, always with 400; the real login checks with the IM server.
     */
    public static void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            callback.onFailed(400);
        } else {
            callback.onSuccess(info);
        }
    }
}
