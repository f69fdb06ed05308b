/* Stand-in for the JPush client: no push server is reached; it keeps and logs
 * what the app tells it, so that a run can see it. */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    private static boolean pushResumed;
    private static String alias;

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void resumePush(Context context) {
        pushResumed = true;
        Log.i(TAG, "push resumed");
    }

    /**
     * Only stores the alias here; JPush's setAlias sends it to its server and reports back
     * asynchronously.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.i(TAG, "alias " + alias + " (sequence " + sequence + ")");
    }

    public static boolean isPushResumed() {
        return pushResumed;
    }

    public static String getAlias() {
        return alias;
    }
}
