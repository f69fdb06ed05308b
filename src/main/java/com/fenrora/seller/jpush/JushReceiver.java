/*
 * Handles JPush broadcasts for the seller app. Each broadcast's extras are logged, and the custom
 * extra JSON string is parsed with Gson into a JPushBean. A received notification for a flagged
 * OTO_ORDER triggers the order sound. An opened notification starts Html5Activity on a web page
 * chosen by the bean's type, and any other action is only logged.
 */
package com.fenrora.seller.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fenrora.seller.Html5Activity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import fenrora.commonutils.util.SoundPoolUtils;

public class JushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";

    // 抽象出 ACTION， 表示重要的消息
    public static final String ACTION_NOTIFICATION_IMPORTANT_MESSAGE = "jpush.notification.important_message";
    // 抽象出提供用户的选择是否敲打开 ACTION
    public static final String PREFERENCE_IMPORTANT_MESSAGE = "importantMessage";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String alert = bundle.getString("cn.jpush.android.EXTRA");
        Log.e("=======", "收到事件"+intent.getAction()+",打印参数"+printBundle(bundle));
        Log.e("=======", "推送下来的json串："+alert);
        JPushBean jPushBean = null;
        try {
            // A parse failure is caught and leaves jPushBean null, as does a missing extra, since
            // Gson returns null for null input; every branch below then does nothing.
            jPushBean = new Gson().fromJson(alert, JPushBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent1;
        if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())){
            // Both conditions must hold, flag Y and type OTO_ORDER, and TextUtils.equals tolerates
            // null fields.
            if (jPushBean != null && TextUtils.equals(jPushBean.getOrderSoundFlag(),"Y") && TextUtils.equals(jPushBean.getType(),"OTO_ORDER")){
                SoundPoolUtils.getInstance().load(context);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())){
            // Each case puts the page address under the url extra. NEW_TASK is required because
            // the receiver's context is not an Activity.
            if (jPushBean != null && !TextUtils.isEmpty(jPushBean.getType())){
                switch (jPushBean.getType()) {
                    case "OTO_ORDER":
                        intent1 = new Intent(context, Html5Activity.class);
                        intent1.putExtra("url","https://wap.shop.example/o2o/index.html#/order");
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        break;
                    case "OTO_ORDER_DETAIL":
                        intent1 = new Intent(context, Html5Activity.class);
                        intent1.putExtra("url","https://wap.shop.example/o2o/index.html#/order/orderDetail?orderId=" + jPushBean.getValue());
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        break;
                    case "OTO_PUSH":
                        // The value itself becomes the page when it is present; an empty value or
                        // the literal text null falls back to the message list page.
                        if (!TextUtils.isEmpty(jPushBean.getValue()) && !"null".equals(jPushBean.getValue())){
                            intent1 = new Intent(context, Html5Activity.class);
                            intent1.putExtra("url",jPushBean.getValue());
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        } else {
                            intent1 = new Intent(context, Html5Activity.class);
                            intent1.putExtra("url","https://wap.shop.example/o2o/index.html#/msg");
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }
                        break;
                    case "OTO_PRODUCT_STORAGE_WARNING":
                        intent1 = new Intent(context, Html5Activity.class);
                        intent1.putExtra("url","https://wap.shop.example/o2o/index.html#/goods/allgoods");
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        break;
                    // Unknown types are ignored.
                    default:
                        break;
                }
            }
        }
    }

    // 打印所有的 intent extra 数据
    private String printBundle(Bundle bundle) {
        // Builds log text only: the notification id is read as an int, connection change as a
        // boolean and other keys as strings. A non-empty EXTRA is expanded one line per JSON key,
        // so {"type":"OTO_ORDER"} gives key:cn.jpush.android.EXTRA, value: [type - OTO_ORDER],
        // while an empty EXTRA is skipped.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged under TAG, and the loop moves on to the next key.
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
