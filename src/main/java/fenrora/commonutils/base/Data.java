/*
 * Gives the signed-in user, or null when signed out. Each call reads the JSON stored under
 * fenrora_data/user and parses it with Gson; nothing is cached.
 */
package fenrora.commonutils.base;

import android.content.Context;

import com.google.gson.Gson;

import fenrora.commonutils.util.Utils;

/** The signed-in user, read from the app's SharedPreferences. */
public class Data {
    public static final String PREFERENCES = "fenrora_data";
    public static final String KEY_USER = "user";

    public static boolean isLogin() {
        return getUser() != null;
    }

    public static User getUser() {
        String json = Utils.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_USER, null);
        // Utils.init must have run, or getContext() is null here. A missing key gives null, and
        // isLogin() only checks for null.
        return json == null ? null : new Gson().fromJson(json, User.class);
    }
}
