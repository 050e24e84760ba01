package app.update.check.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

public class DialogUtil {

    /**
     * Returns the Activity from which this Dialog was spawned.
     */
    public static Activity getActivityFromDialog(Dialog dialog) {
        // If it was spawned with an Activity Context, ContextThemeWrapper.getBaseContext() should eventually return an Activity object.
        for (Context context = dialog.getContext(); context != null; context = ((ContextThemeWrapper) context).getBaseContext()) {
            // Activity is itself a ContextThemeWrapper, so it must be tested before the break
            // check below, or the walk would pass over it.
            if (context instanceof Activity) return (Activity) context;
            // The chain of ContextThemeWrappers ended without finding an Activity, so exit.
            if (!(context instanceof ContextThemeWrapper)) break;
        }
        // Reached when the chain ends on a non-wrapper or null context, so callers must handle
        // null.
        return null;
    }

    /**
     * Shows Dialog, but safely. Won't crash if Activity is dead, or Dialog is dead.
     */
    public static void showDialogSafely(Dialog dialog) {
        // A null or already showing dialog is ignored, so show() is never called twice.
        if(dialog != null && !dialog.isShowing()) {
            // May be null when the dialog was built from a non-Activity context.
            Activity dialogActivity = getActivityFromDialog(dialog);
            // Ignore the call if the Activity is gone.
            if (!ActivityUtil.isValid(dialogActivity)) {
                CheckLog.logInfo("Dialog shown failed:%s", "The Dialog bind's Activity was recycled or finished!");
                return;
            }
            // Show the Dialog
            dialog.show();
        }
    }

}
