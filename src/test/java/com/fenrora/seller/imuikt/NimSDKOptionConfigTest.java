/*
 * Checks the IM SDK options the app builds. Storage goes in a nim folder under the external cache
 * dir, notifications use the launcher icon, and the LED is green by default. It then saves a
 * config with a red LED and builds again. The saved LED colour is kept, while the entrance,
 * folding and colour are set anew on each build.
 */
package com.fenrora.seller.imuikt;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Color;

import com.fenrora.seller.R;
import com.fenrora.seller.SplashActivity;
import com.netease.nim.uikit.config.preference.UserPreferences;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NimSDKOptionConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void optionsKeepSavedLightsAndRenewEntranceFoldingAndColour() throws Exception {
        SDKOptions options = NimSDKOptionConfig.getSDKOptions(app);
        // getCanonicalPath resolves the directory, so the built path must be in the same resolved
        // form.
        assertEquals(app.getExternalCacheDir().getCanonicalPath() + "/nim", options.sdkStorageRootPath);
        assertEquals(R.mipmap.ic_launcher, options.statusBarNotificationConfig.notificationSmallIconId);
        assertEquals(Color.GREEN, options.statusBarNotificationConfig.ledARGB);

        // A fresh config with only ledARGB changed, stored through UserPreferences as JSON.
        StatusBarNotificationConfig saved = new StatusBarNotificationConfig();
        saved.ledARGB = Color.RED;
        UserPreferences.setStatusConfig(saved);
        StatusBarNotificationConfig config = NimSDKOptionConfig.getSDKOptions(app).statusBarNotificationConfig;
        assertEquals(Color.RED, config.ledARGB);
        // notificationEntrance is transient, so it is not in the saved JSON and must come from the
        // build itself.
        assertEquals(SplashActivity.class, config.notificationEntrance);
        assertTrue(config.notificationFolded);
        assertEquals(app.getColor(R.color.Color0076), config.notificationColor);
    }
}
