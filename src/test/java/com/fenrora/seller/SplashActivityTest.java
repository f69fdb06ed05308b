/*
 * Robolectric tests of the launcher splash screen. When signed out, it counts down, or is skipped,
 * to the welcome screen. When signed in, it resumes push, sets the push alias, signs in to IM,
 * saves the IM account and opens the main screen. When re-entered from an IM notification, it
 * hands a single message on to the main screen. Each test first resets the static first-entry flag
 * and the cached IM account, and time is moved by idling the main looper one second at a time.
 */
package com.fenrora.seller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.IMCache;
import com.netease.nim.uikit.config.preference.Preferences;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import fenrora.commonutils.base.Data;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The same extra MainActivity reads its notified message from.
     */
    private static final String NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fixed message that the main screen should show as "buyer1: hello". It is Serializable
     * through IMMessage, so it can travel in an intent extra.
     */
    static class TextMessage implements IMMessage {
        public String getSessionId() { return "buyer1"; }
        public String getContent() { return "hello"; }
    }

    // firstEnter is static and lives on between tests, as does the IM account
    private static void setFirstEnter(boolean firstEnter) throws Exception {
        // Reflection because the field is private; the target is null because the field is static.
        Field field = SplashActivity.class.getDeclaredField("firstEnter");
        field.setAccessible(true);
        field.setBoolean(null, firstEnter);
    }

    @Before
    public void setUp() throws Exception {
        // True, as on a first launch; reenterFromNotification sets it false.
        setFirstEnter(true);
        // Clears the account a signed-in test left behind.
        IMCache.setAccount(null);
    }

    private void signIn(String imToken) {
        // The JSON Data.getUser parses: userId u7, wyImAccid acc7 and the given token. commit()
        // writes synchronously, so the splash sees it as soon as it starts.
        app.getSharedPreferences(Data.PREFERENCES, Context.MODE_PRIVATE).edit().putString(Data.KEY_USER,
                "{\"userId\":\"u7\",\"wyImAccid\":\"acc7\",\"wyImToken\":\"" + imToken + "\"}").commit();
    }

    // one second a step, so that chained delays run as on a device
    private static void idleSeconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private SplashActivity launch() {
        // Checks that the manifest makes SplashActivity the launcher, then starts it from that
        // very intent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // After this second, a signed-out splash still reads "跳过 3", and a signed-in one has
        // already opened main.
        idleSeconds(1);
        return splash;
    }

    private static Intent assertStarted(Class<?> activity, SplashActivity splash) {
        // Takes the next activity the splash started off Robolectric's queue, so each call sees a
        // new one.
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(activity.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Returned so callers can check the started intent's extras.
        return started;
    }

    private static TextView skipButton(SplashActivity splash) {
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The splash view is the last child added to the content frame. Inside it, the skip button
        // is child 1, after the picture at 0, in the order SplashView adds them.
        return (TextView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(1);
    }

    @Test
    public void signedOutCountsDownToWelcome() {
        SplashActivity splash = launch();
        TextView skip = skipButton(splash);
        assertEquals("跳过 3", skip.getText().toString());
        idleSeconds(1);
        assertEquals("跳过 2", skip.getText().toString());
        assertFalse(splash.isFinishing());
        idleSeconds(2);
        assertStarted(WelcomeActivity.class, splash);
    }

    @Test
    public void skipOpensWelcomeAtOnce() {
        SplashActivity splash = launch();
        skipButton(splash).performClick();
        assertStarted(WelcomeActivity.class, splash);
    }

    @Test
    public void signedInSetsAliasSignsInToImAndOpensMain() {
        signIn("tok7");
        SplashActivity splash = launch();
        assertTrue(JPushInterface.isPushResumed());
        assertEquals("u7", JPushInterface.getAlias());
        assertEquals("acc7", IMCache.getAccount());
        assertEquals("acc7", Preferences.getUserAccount());
        assertEquals("tok7", Preferences.getUserToken());
        assertStarted(MainActivity.class, splash);
    }

    @Test
    public void refusedImSignInKeepsNothingButOpensMain() {
        signIn("");
        SplashActivity splash = launch();
        assertNull(IMCache.getAccount());
        assertNull(Preferences.getUserAccount());
        assertStarted(MainActivity.class, splash);
    }

    /**
     * Simulates a later entry. It saves an IM account, reruns the application's onCreate so it
     * restores that account, marks the splash as not first entered, and starts it with the
     * messages as an ArrayList in the notify extra. Only create() is driven, so main must be
     * started from the splash's onCreate.
     */
    private Intent reenterFromNotification(IMMessage... messages) throws Exception {
        Preferences.saveUserAccount("acc7");
        Preferences.saveUserToken("tok7");
        app.onCreate(); // the next start restores the account
        setFirstEnter(false);
        Intent intent = new Intent(app, SplashActivity.class).putExtra(NOTIFY_CONTENT, new ArrayList<>(Arrays.asList(messages)));
        return assertStarted(MainActivity.class, Robolectric.buildActivity(SplashActivity.class, intent).create().get());
    }

    @Test
    public void notificationWithOneMessageShowsItInMain() throws Exception {
        Intent started = reenterFromNotification(new TextMessage());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertEquals("buyer1: hello", ((TextView) main.findViewById(R.id.main_message)).getText().toString());
    }

    @Test
    public void notificationWithSeveralMessagesOpensMainPlainly() throws Exception {
        assertFalse(reenterFromNotification(new TextMessage(), new TextMessage()).hasExtra(NOTIFY_CONTENT));
    }
}
