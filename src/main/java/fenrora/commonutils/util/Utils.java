/*
 * Holds the application context in a static field for code that has no Context; getContext()
 * returns null until init runs.
 */
package fenrora.commonutils.util;

import android.content.Context;

public class Utils {
    private static Context context;

    /** Called once at the app's start. */
    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
