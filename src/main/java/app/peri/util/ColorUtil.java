/*
 * Keeps app-wide settings in mutable static fields beside the primary colour and two dp sizes. The
 * colour is read from resources once, by init at start-up or on the first getPrimaryColor call,
 * and is then cached for all callers.
 */
package app.peri.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.PeriApp;

import app.lib.module.common.util.display.DimenUtil;

/**
 * App settings (server address, web pages, official ids, region) and the shared colours and
 * sizes.
 */
public final class ColorUtil {

    // The backend address is a setting: the system property "peri.baseUrl", else the local server.
    public static String baseUrl = System.getProperty("peri.baseUrl", "http://127.0.0.1:8090/");

    // Logs full HTTP traffic when set.
    public static boolean debug = false;

    /**
     * Built once, when the class loads, from baseUrl as it is at that moment; a later change to
     * baseUrl leaves this and privacyUrl as they were.
     */
    public static String agreementUrl = baseUrl + "h5/agreement.html";

    public static String privacyUrl = baseUrl + "h5/privacy.html";

    // The official assistant's uid: its messages mark the assistant unread.
    public static String officialId = "100000";

    // The system sender's uid: its messages raise no notification.
    public static final String SYSTEM_USER_ID = "100002";

    // Set from the country's region at start-up ("100002" is the default region).
    public static String regionCode = "100002";

    // The WhatsApp contact of the region, set at start-up.
    public static String whatsApp;

    /**
     * 0 stands for not yet read.
     */
    private static int primaryColor;

    public static void init(Context context) {
        primaryColor = ContextCompat.getColor(context, R.color.ar);
    }

    public static int getPrimaryColor() {
        // Falls back to the application context when init has not run yet; a resource colour whose
        // value is 0 would be read again on every call.
        if (primaryColor == 0) {
            init(PeriApp.appContext);
        }
        return primaryColor;
    }

    public static int[] getSchemeColors() {
        return new int[]{getPrimaryColor()};
    }

    // Corner radius of cover images: 12 dp in pixels.
    public static int getCornerRadius(Context context) {
        return DimenUtil.dp(context, 12);
    }

    // Size of the avatar requested from the image server: 80 dp in pixels.
    public static int getIconSize(Context context) {
        return DimenUtil.dp(context, 80);
    }

    /**
     * The context is not used; every caller gets the same drawable.
     */
    public static int getPlaceholder(Context context) {
        return R.drawable.avatar_placeholder;
    }
}
