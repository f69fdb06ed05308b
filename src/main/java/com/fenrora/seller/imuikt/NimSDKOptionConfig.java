/*
 * Assembles the SDKOptions that the NIM SDK is initialized with. getSDKOptions first merges fresh
 * notification defaults with the user's saved status-bar settings and persists the result. It then
 * sets the storage root from getAppCacheDir and the thumbnail, read-receipt and async-init
 * options. IMCache's context must already be set, because the user info provider, the storage
 * fallback and the notification defaults all read it.
 */
package com.fenrora.seller.imuikt;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nim.uikit.IMCache;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nim.uikit.config.preference.UserPreferences;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenrora.seller.R;
import com.fenrora.seller.SplashActivity;

import java.io.IOException;

public class NimSDKOptionConfig {
    /**
     * Every hook returns null, which leaves the notification text, the ticker and the revoke tip
     * to the SDK.
     */
    private static MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null; // 采用SDK默认文案
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null; // 采用SDK默认文案
        }

        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            return null;
        }
    };

    public static SDKOptions getSDKOptions(Context context) {
        // Notification settings are merged and saved before anything else. The storage root is
        // whatever getAppCacheDir returns plus /nim, and thumbnails are sized to the largest edge
        // MsgViewHolderThumbBase reports.
        SDKOptions options = new SDKOptions();
        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置，否则无需设置。
        initStatusBarNotificationConfig(options);

        // 配置保存图片，文件，log等数据的目录
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";
        options.databaseEncryptKey = "DB_ENCRYPT_KEY_PLACEHOLDER";
        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;
        // 配置附件缩略图的尺寸大小。
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();
        // 用户信息提供者
        options.userInfoProvider = new NimUserInfoProvider(IMCache.getContext());
        // 自定义通知栏文案
        options.messageNotifierCustomization = messageNotifierCustomization;
        //开启阅读模式，同步已读功能
        options.sessionReadAck = true;
        // 支持动图缩略图
        options.animatedImageThumbnailEnabled = true;
        //是否启用异步初始化sdk功能，如果易盾等多个三方组件的sdk初始化过程都放在Application类的onCreate函数中，有可能同步做初始化卡主的时候会导致有些view创建不出来，建议把网易云信sdk放在子线程初始化
        options.asyncInitSDK = true;
        options.reducedIM = false;  //不启用精简版SDK（精简版裁剪了各种辅助功能，只保留消息和登录功能）
        options.checkManifestConfig = false;

        return options;
    }

    /**
     * Prefers the canonical path of the app's external cache directory. If that directory is null,
     * or resolving it throws IOException, the path stays null and falls back to the external
     * storage root plus the package name, for example <external root>/com.fenrora.seller when
     * IMCache's context is this app.
     */
    public static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)，请根据APP对数据缓存的重要性及生命周期来决定是否采用此缓存目录.
            // 该存储区在API 19以上不需要写权限，即可配置 <uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE"
            // android:maxSdkVersion="18" />
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(storageRootPath)) {
            // SD卡应用公共存储区(APP卸载后，该目录不会被清除，下载安装APP后，缓存数据依然可以被加载。SDK默认使用此目录）
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + IMCache.getContext().getPackageName();
        }
        return storageRootPath;
    }

    /**
     * Keeps the user's saved settings but overwrites the entrance activity, folding and color with
     * the current defaults on every start, so code changes to those reach existing installs. On
     * first run the defaults are used whole, and the merged config is saved back and handed to the
     * SDK.
     */
    private static void initStatusBarNotificationConfig(SDKOptions options) {
        // load current setting
        StatusBarNotificationConfig config = loadStatusBarNotificationConfig();
        StatusBarNotificationConfig userConfig = UserPreferences.getStatusConfig();
        if (userConfig == null) {
            userConfig = config;
        } else {
            userConfig.notificationEntrance = config.notificationEntrance; // 更新必要字段。
            userConfig.notificationFolded = config.notificationFolded;
            userConfig.notificationColor = config.notificationColor;
        }
        // 持久化
        UserPreferences.setStatusConfig(userConfig);
        options.statusBarNotificationConfig = userConfig;
    }

    /**
     * Taps open SplashActivity, which reads the notification extra; the sound is this package's
     * raw resource msg, and the LED blinks green, 1000 ms on and 1500 ms off. These defaults are
     * also stored in IMCache, even when the merged user config differs.
     */
    private static StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();
        // 点击通知需要跳转到的界面
        notificationConfig.notificationEntrance = SplashActivity.class;
        notificationConfig.notificationSmallIconId = R.mipmap.ic_launcher;
        notificationConfig.notificationColor = IMCache.getContext().getResources().getColor(R.color.Color0076);
        // 通知铃声的uri字符串
        notificationConfig.notificationSound = "android.resource://" + IMCache.getContext().getPackageName() + "/raw/msg";
        // 通知折叠、呼吸灯及角标配置
        notificationConfig.notificationFolded = true;
        notificationConfig.ledARGB = Color.GREEN;
        notificationConfig.ledOnMs = 1000;
        notificationConfig.ledOffMs = 1500;
        notificationConfig.showBadge = true;
        IMCache.setNotificationConfig(notificationConfig);
        return notificationConfig;
    }
}
