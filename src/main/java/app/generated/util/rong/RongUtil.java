/*
 * Keeps the key in a private preferences file. saveAppKey writes it and starts the client at once.
 * initClient, called at launch, starts the client only from a key stored earlier.
 */
package app.generated.util.rong;

import android.content.Context;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;

/**
 * The IM (Rong) app key from the server's basic data, kept in the preferences so the IM client
 * can start with it on the next launch before the data is loaded again.
 */
public final class RongUtil {

    private static final String PREFS = "peri_rong";
    private static final String KEY_APP_KEY = "app_key";

    private RongUtil() {
    }

    public static void saveAppKey(Context context, String appKey) {
        // apply writes in the background. The client starts with the new key straight away,
        // without waiting for the write.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_APP_KEY, appKey).apply();
        RongIMClient.init(context.getApplicationContext(), appKey);
    }

    /**
     * The saved key, or null before the first start-up data was loaded.
     */
    private static String getAppKey(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_APP_KEY, null);
    }

    /**
     * Starts the IM client with the saved key, when there is one.
     */
    public static void initClient(Context context) {
        String appKey = getAppKey(context);
        // TextUtils.isEmpty covers both null and an empty string, so on a first launch the client
        // is not started here.
        if (!TextUtils.isEmpty(appKey)) {
            RongIMClient.init(context.getApplicationContext(), appKey);
        }
    }
}
