/*
 * Forwards a resumed activity to ActivityTracker.trackResumed and adds nothing of its own.
 */
package app.generated.helper.page;

import android.app.Activity;

import app.update.check.util.ActivityTracker;

public final class PageHelper {

    private PageHelper() {
    }

    public static void onPageResume(Activity activity) {
        ActivityTracker.trackResumed(activity);
    }
}
