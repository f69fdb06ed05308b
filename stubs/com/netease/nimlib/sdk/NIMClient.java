/* Stand-in for the NetEase IM SDK: the SDK's start, which only logs what it was given. */
package com.netease.nimlib.sdk;

import android.content.Context;
import android.util.Log;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    /**
     * Only logs; the SDK's init also signs in with info.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        Log.i("NIMClient", "init: storage " + options.sdkStorageRootPath
                + (info == null ? ", signed out" : ", account " + info.getAccount()));
    }
}
