/*
 * Sets the activity window's soft input mode to pan, so an open keyboard shifts the window content
 * up rather than shrinking the layout.
 */
package app.lib.peri.base.ui;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window setup of the main screen: the keyboard pans the content instead of resizing it, so the
 * bottom tabs stay where they are.
 */
public final class WindowHelper {

    private WindowHelper() {
    }

    public static void apply(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
