/*
 * Starts PeriHeartService depending on the do-not-disturb mode in the GlobalDataUtil settings, and
 * opens the app's page in system settings.
 */
package app.module.peri.home.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.live.pusa.peri.service.PeriHeartService;
import com.lorsalin.pusa.base.PeriBasicData;

import app.generated.util.GlobalDataUtil;

/**
 * The app's system settings page and the keep-alive (heart) service, which runs only while
 * do-not-disturb is off.
 */
public final class SystemSettingsHelper {

    private SystemSettingsHelper() {
    }

    /**
     * Starts the heart service with the app when do-not-disturb allows it, or always when forced.
     */
    public static void applyAutoStart(Activity activity, boolean force) {
        // force skips the mode check; otherwise the service starts only when isHeartAllowed is
        // true.
        if (force || isHeartAllowed(activity)) {
            activity.startService(new Intent(activity, PeriHeartService.class));
        }
    }

    /**
     * An empty mode counts as "closed", as on the Mine tab.
     */
    public static boolean isHeartAllowed(Context context) {
        PeriBasicData settings = GlobalDataUtil.getInstance().getSettings();
        String mode = settings == null ? null : settings.getDontDisturbMode();
        // Missing settings, a null or empty mode, or exactly "closed" all allow the service; any
        // other mode string blocks it.
        return TextUtils.isEmpty(mode) || "closed".equals(mode);
    }

    public static void open(Activity activity) {
        // The package URI built from the activity's own package name selects this app's details
        // page in system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
