/*
 * Replaces the activity's window background with a plain white ColorDrawable, so whatever
 * background the window launched with stops showing behind the content.
 */
package app.lib.peri.base.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Ends the launch look once the main screen is up: the launch window background is replaced by a
 * plain one.
 */
public final class LaunchHelper {

    private LaunchHelper() {
    }

    public static void apply(Activity activity) {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
