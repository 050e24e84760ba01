/*
 * Has only the static open method, and its only effect is a call on Navigator.instance.
 */
package app.lib.module.common.helper;

import android.app.Activity;

import app.generated.Navigator;

/**
 * Opens the recharge (diamond centre) route; the page shows its own title and reads no extra, so
 * titleRes and extra go nowhere.
 */
public final class RouteHelper {

    private RouteHelper() {
    }

    public static void open(Activity activity, int titleRes, Object extra) {
        Navigator.instance.openDiamondCenter();
    }
}
