/*
 * Chooses the first screen for each launch or IM notification tap. The first launch in a process,
 * tracked by the static firstEnter, waits 1000 ms and then polls every 100 ms until NimUIKit
 * finishes initializing. It then either routes a logged-in user onward or shows the splash image,
 * which leads to WelcomeActivity. Later launches route at once from launchActivityBefore, and
 * onIntent branches on whether IMCache already holds an IM account.
 */
package com.fenrora.seller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.netease.nim.uikit.IMCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.config.preference.Preferences;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenrora.seller.imuikt.SysInfoUtil;

import java.util.ArrayList;

import fenrora.commonutils.base.Data;
import fenrora.commonutils.base.User;
import fenrora.commonutils.util.Utils;
import fenrora.commonutils.view.widget.SplashView;

public class SplashActivity extends AppCompatActivity {

    // 是否第一次进入
    private static boolean firstEnter = true;

    // 开屏动画
    private boolean customSplash = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchActivityBefore(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    /**
     * 启动处理
     *
     * @param savedInstanceState Activity
     */
    protected void launchActivityBefore(Bundle savedInstanceState) {
        IMCache.setMainTaskLaunching(true);
        // On recreation from saved state, the old intent is replaced with an empty one so that a
        // notification extra it carried is not handled again.
        if (savedInstanceState != null) {
            setIntent(new Intent());
        }

        if (!firstEnter) {
            // 在离开闪屏界面后再次进入，不需延时，直接判断跳转
            onIntent();
            Log.e("ssss", "1111111111111111111111111111111");
        }else {
            customSplash = true;
            Log.e("ssss", "11111111111111111111111111111112222");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // customSplash stays true until the delayed first-launch routing runs, so an intent
        // arriving before then is only stored here and is routed later by the runnable, not twice.
        if (!customSplash) {
            onIntent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // firstEnter is static, so only the first resume in the process schedules routing;
        // clearing it at once makes later resumes of any instance skip this block.
        if (firstEnter) {
            firstEnter = false;

            // 等待闪屏定制完成（请勿在本onResume() 方法中增加定制代码，否则会影响闪屏界面呈现的逻辑）
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!NimUIKit.isInitComplete()) {
                        // The runnable re-posts itself every 100 ms until NimUIKit reports that
                        // initialization is complete, because the routing and IM login that follow
                        // rely on it.
                        new Handler().postDelayed(this, 100);
                    } else {
                        customSplash = false;
                        if (canAutoLogin()) {
                            onIntent();
                        } else {
                            // 展示广告图片
                            initSplash();
                        }
                    }
                }
            };

            if (customSplash) {
                // 闪屏时延时一段时间后再判断跳转
                new Handler().postDelayed(runnable, 1000);
            } else {
                runnable.run(); // 没有闪屏
            }
        }
    }

    /**
     * With no IM account cached, this does nothing more when SysInfoUtil.stackResumed reports
     * true, and the activity finishes either way. With an account cached, a notification extra
     * goes to parseNotifyIntent and otherwise MainActivity opens.
     */
    private void onIntent() {
        // 云信账号为空
        if (TextUtils.isEmpty(IMCache.getAccount())) {
            if (!SysInfoUtil.stackResumed(SplashActivity.this)) {
                // Push is resumed, the alias is set to the user id with sequence 1, and IM login
                // starts asynchronously. MainActivity opens without waiting for the result, so a
                // failed login leaves the IM account empty and the next launch takes this branch
                // again.
                if (Data.isLogin()) {
                    Log.e("ssss", "3333333333333333333333333333333333333");
                    //设置允许推送
                    JPushInterface.resumePush(Utils.getContext());
                    //设置极光推送id
                    JPushInterface.setAlias(Utils.getContext(), 1, Data.getUser().getUserId());
                    //登录云信IM并保存账号信息
                    ImLogin(Data.getUser());
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }else {
                    Log.e("ssss", "444444444444444444444444444444444444444444444444444444444");
                    startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                }
            }
            finish();
        } else {
            // 已经登录过了，处理可能的消息打开
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                parseNotifyIntent(intent);
            } else if (firstEnter || intent != null) {
                showMainActivity();
            } else {
                finish();
            }
        }
    }

    /**
     * 判断是否可以自动登录云信IM
     */
    private boolean canAutoLogin() {
        return Data.isLogin(); // 这里可以根据业务需求修改
    }

    /**
     * Exactly one message is passed to MainActivity under the same key, as a single IMMessage
     * rather than a list. A missing extra or several messages open MainActivity with no extra; for
     * example, three folded messages open the plain main screen.
     */
    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages == null || messages.size() > 1) {
            showMainActivity();
        } else {
            showMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages.get(0)));
        }
    }

    private void showMainActivity() {
        showMainActivity(new Intent());
    }

    private void showMainActivity(Intent intent) {
        // setClass replaces any target, so the caller's extras travel unchanged. CLEAR_TOP with
        // SINGLE_TOP makes an existing MainActivity in the task receive the intent in onNewIntent
        // instead of a new copy being stacked.
        intent.setClass(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private void ImLogin(final User user) {
        // On success the account id and token are cached in IMCache and persisted in Preferences,
        // which is what sends later onIntent calls down the account-present branch. Failures and
        // exceptions are only logged.
        LoginInfo info = new LoginInfo(user.getWyImAccid(), user.getWyImToken());
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        Log.e("sss","Im登录成功：" + loginInfo.getAccount());
                        IMCache.setAccount(user.getWyImAccid());
                        Preferences.saveUserAccount(user.getWyImAccid());
                        Preferences.saveUserToken(user.getWyImToken());
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.e("sss","Im登录失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.e("sss","Im登录异常");
                        exception.printStackTrace();
                    }
                };
        NimUIKit.login(info, callback);
    }

    private void initSplash() {
        // Shows the default welcome image with duration argument 3. Only dismissal acts, opening
        // WelcomeActivity and closing this screen; image clicks and the end callback do nothing.
        SplashView.showSplashView(SplashActivity.this, 3, R.mipmap.welcome_center_default_image, new SplashView.OnSplashViewActionListener() {
            @Override
            public void onSplashImageClick(String actionUrl,String actionType) {
            }

            @Override
            public void onSplashViewDismiss(boolean initiative) {
                startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                finish();
            }

            @Override
            public void onsplashViewEnd() {
            }
        });

    }
}
