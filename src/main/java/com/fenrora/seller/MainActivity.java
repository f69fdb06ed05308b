/*
 * Main screen. When it is opened from an IM notification, it shows the notified message's session
 * and text. A fresh start and a new intent delivered to the running activity both go through the
 * same display step.
 */
package com.fenrora.seller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        showNotifyMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the newest intent, so later reads don't see the one the
        // activity was created with.
        setIntent(intent);
        showNotifyMessage(intent);
    }

    // 显示从云信通知打开的消息
    private void showNotifyMessage(Intent intent) {
        // On a plain launch the extra is absent, so this is null and the label is left as it was.
        // Otherwise it reads session, colon, text, for example "buyer1: hello".
        IMMessage message = (IMMessage) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (message != null) {
            ((TextView) findViewById(R.id.main_message)).setText(message.getSessionId() + ": " + message.getContent());
        }
    }
}
