/*
 * Shows the recharge dialog by passing the activity, message resource and confirm action unchanged
 * to AlertDialogBuilder.showDialog.
 */
package app.common.module.base.dialog;

import android.app.Activity;

import app.generated.ui.AlertDialogBuilder;

/**
 * Dialog shortcuts; each hands on to AlertDialogBuilder.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static void showRechargeDialog(Activity activity, int messageRes, Runnable onConfirm) {
        AlertDialogBuilder.showDialog(activity, messageRes, onConfirm);
    }
}
