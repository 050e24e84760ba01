/*
 * Sends the user back to the splash screen, optionally clearing the stored account first, and
 * closes the calling activity.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import com.lorsalin.pusa.splash.PeriSplashActivity;

import app.lib.peri.base.data.local.PreferenceStore;

/**
 * Opens the sign-in screen, which the splash shows when no session is stored.
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    /**
     * With signOut set the current session is dropped first, so the splash shows the login view;
     * the splash becomes the root of a new task and this activity closes.
     */
    public static void openLogin(Activity activity, boolean signOut) {
        if (signOut) {
            // The account is cleared before the splash starts, so the splash finds no stored
            // session.
            PreferenceStore.clearAccount();
        }
        // NEW_TASK with CLEAR_TASK removes every existing activity of the task, so back cannot
        // return to the signed-in screens.
        activity.startActivity(new Intent(activity, PeriSplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
