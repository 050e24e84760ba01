/*
 * Keeps integer flags in one private preferences file reached through the application context.
 * clearAccount removes the session token and empties GlobalDataUtil's in-memory map.
 */
package app.lib.peri.base.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import app.generated.session.SessionUtil;
import app.generated.util.GlobalDataUtil;

/**
 * Small app preferences (flags and counters) in SharedPreferences.
 */
public final class PreferenceStore {

    private static final String PREFS = "peri_prefs";

    private static SharedPreferences prefs(Context context) {
        // Uses the application context, so any Context passed in reaches the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // Unset keys read 0.
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate getInt already sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    // Logs the account out: the stored session token is removed, so the splash asks for a login,
    // and the feeds it liked are forgotten, so the next account can like them.
    public static void clearAccount() {
        SessionUtil.clear();
        GlobalDataUtil.getInstance().getCacheMap().clear();
    }
}
