/*
 * Stores the login token string under one key in a private SharedPreferences file and reads it
 * back; a stored token means someone is logged in.
 */
package app.generated.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.model.user.PeriAuthToken;

/**
 * The login session: the access token, kept in SharedPreferences so that it survives a restart.
 */
public final class SessionUtil {

    private static final String PREFS = "peri_session";
    private static final String KEY_TOKEN = "access_token";

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        if (prefs == null) {
            // Falls back to PeriApp.appContext when init was not called, so any method may run
            // first.
            init(PeriApp.appContext);
        }
        return prefs;
    }

    public static void saveToken(PeriAuthToken token) {
        // apply writes to disk in the background, while getToken sees the new value at once from
        // memory.
        prefs().edit().putString(KEY_TOKEN, token.getToken()).apply();
    }

    // Null when nobody is logged in.
    public static String getToken() {
        return prefs().getString(KEY_TOKEN, null);
    }

    // The current session, or null when nobody is logged in.
    public static PeriAuthToken currentSession(Context context) {
        String token = getToken();
        // Rebuilt from the token string alone; the context argument is not used.
        return token == null ? null : new PeriAuthToken(token);
    }

    public static void clear() {
        prefs().edit().remove(KEY_TOKEN).apply();
    }
}
