/*
 * A static wrapper that hands the activity validity check to CommonUtils.isActivityValid.
 */
package app.update.check.util;

import android.app.Activity;

import app.generated.util.CommonUtils;

public final class ActivityUtil {

    private ActivityUtil() {
    }

    public static boolean isValid(Activity activity) {
        return CommonUtils.isActivityValid(activity);
    }
}
