/*
 * Robolectric tests of the JPush broadcast handling. A broadcast shaped as JPush sends it is sent,
 * the main looper is idled so the receiver runs, and the activity it started, if any, is read
 * back. An opened order-detail push opens that order's web page, an opened plain push opens the
 * message page, and malformed JSON opens nothing. A received new-order push with the sound flag
 * plays the order sound.
 */
package com.fenrora.seller.jpush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenrora.seller.Html5Activity;
import com.fenrora.seller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenrora.commonutils.util.SoundPoolUtils;

@RunWith(RobolectricTestRunner.class)
public class JushReceiverTest {
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private final Application app = RuntimeEnvironment.getApplication();

    // as JPush sends it
    private Intent push(String action, String json) {
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", json));
        // Broadcasts are delivered on the main looper, so it is idled before looking for a started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was started, which invalidPushStartsNothing relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedOrderDetailLoadsTheOrderPage() {
        // value 42 becomes orderId=42 in the page's hash route.
        Intent started = push(OPENED, "{\"type\":\"OTO_ORDER_DETAIL\",\"value\":42}");
        assertEquals(Html5Activity.class.getName(), started.getComponent().getClassName());
        String url = started.getStringExtra("url");
        assertTrue(url, url.endsWith("#/order/orderDetail?orderId=42"));
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, started).setup().get();
        // The WebView is the only child of the content frame, since Html5Activity sets it as the
        // content view.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void openedPushWithoutPageGetsTheMessagePage() {
        // An OTO_PUSH whose value is the text "null" still routes to #/msg.
        String url = push(OPENED, "{\"type\":\"OTO_PUSH\",\"value\":\"null\"}").getStringExtra("url");
        assertTrue(url, url.endsWith("#/msg"));
    }

    @Test
    public void invalidPushStartsNothing() {
        assertNull(push(OPENED, "{not json"));
    }

    @Test
    public void receivedOrderPlaysTheSound() throws Exception {
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"OTO_ORDER\",\"orderSoundFlag\":\"Y\"}");
        // The pool is private, so reflection reaches it. Loading finishes asynchronously, so the
        // test reports the load as done by hand, and SoundPoolUtils then plays from its load
        // callback.
        java.lang.reflect.Field field = SoundPoolUtils.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool pool = (SoundPool) field.get(SoundPoolUtils.getInstance());
        shadowOf(pool).notifyResourceLoaded(R.raw.new_order, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.new_order));
    }
}
