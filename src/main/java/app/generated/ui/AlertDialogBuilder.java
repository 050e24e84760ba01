/*
 * Builds platform AlertDialogs in two ways: a fluent instance whose setters store string resource
 * ids until show, and static helpers that build and show a dialog in one call. Two private cores
 * do the work: confirmDialog gives a message with cancel and confirm buttons, and alert gives a
 * single OK button and cannot be dismissed by back or outside taps. The public statics only
 * resolve the message and pick a core, so several names show the same dialog. showLoginDialog adds
 * an event posted on LiveEventBus when the user confirms.
 */
package app.generated.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.R;

/**
 * Alert dialogs: a builder (title, message, confirm and cancel texts, confirm action) and one-shot
 * helpers. Confirm runs the action; cancel only closes the dialog.
 */
public class AlertDialogBuilder {

    /**
     * Two interfaces share the same single method; OnConfirmListener serves the builder and
     * showConfirm, ConfirmCallback serves showWithConfirm.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

    private final Context context;

    /**
     * Zero means no title; show skips it then, since 0 is never a valid resource id.
     */
    private int title;

    private int message;

    /**
     * The default button texts are the platform's ok and cancel strings, used when no text is set.
     */
    private int confirm = android.R.string.ok;

    private int cancel = android.R.string.cancel;

    private OnConfirmListener listener;

    private AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public static AlertDialogBuilder create(Context context) {
        return new AlertDialogBuilder(context);
    }

    public static AlertDialogBuilder with(Activity activity) {
        return create(activity);
    }

    public AlertDialogBuilder setTitle(int stringRes) {
        title = stringRes;
        return this;
    }

    public AlertDialogBuilder setMessage(int stringRes) {
        message = stringRes;
        return this;
    }

    public AlertDialogBuilder setPositiveText(int stringRes) {
        confirm = stringRes;
        return this;
    }

    /**
     * setConfirmText and setConfirm are plain aliases of setPositiveText; the last call of any of
     * the three wins.
     */
    public AlertDialogBuilder setConfirmText(int stringRes) {
        return setPositiveText(stringRes);
    }

    public AlertDialogBuilder setConfirm(int stringRes) {
        return setPositiveText(stringRes);
    }

    public AlertDialogBuilder setNegativeText(int stringRes) {
        cancel = stringRes;
        return this;
    }

    public AlertDialogBuilder setCancelText(int stringRes) {
        return setNegativeText(stringRes);
    }

    public AlertDialogBuilder setCancel(int stringRes) {
        return setNegativeText(stringRes);
    }

    public AlertDialogBuilder setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call builds a new dialog from the current fields, so one builder may show several
     * times.
     */
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != 0) {
            builder.setTitle(title);
        }
        if (message != 0) {
            builder.setMessage(message);
        }
        // A null click listener makes cancel only close the dialog.
        builder.setNegativeButton(cancel, null);
        builder.setPositiveButton(confirm, (dialog, which) -> {
            // Read at tap time, so a listener set after show still runs; with none, confirm just
            // closes.
            if (listener != null) {
                listener.onConfirm();
            }
        });
        builder.show();
    }

    public void show(OnConfirmListener onConfirm) {
        setOnConfirmListener(onConfirm);
        show();
    }

    // Sets the confirm action and shows the dialog.
    public void onConfirm(Runnable action) {
        // action::run adapts the Runnable to OnConfirmListener and stores it, so later shows run
        // it too.
        show(action::run);
    }

    // Message with cancel and confirm; confirm runs onConfirm.
    private static void confirmDialog(Context context, String message, int cancelRes, int confirmRes, Runnable onConfirm) {
        // onConfirm must be non-null, since it is called without a check when confirm is tapped.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(cancelRes, null)
                .setPositiveButton(confirmRes, (dialog, which) -> onConfirm.run())
                .show();
    }

    // Message with a single button that cannot be dismissed otherwise; the button runs onConfirm.
    private static void alert(Context context, String message, Runnable onConfirm) {
        // Neither back nor a tap outside closes it, so the button is the only way out.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Unlike confirmDialog, a null action is allowed here and the button just
                    // closes.
                    if (onConfirm != null) {
                        onConfirm.run();
                    }
                })
                .show();
    }

    public static void showDialog(Activity activity, int messageRes, int cancelRes, int confirmRes, Runnable onConfirm) {
        confirmDialog(activity, activity.getString(messageRes), cancelRes, confirmRes, onConfirm);
    }

    public static void showDialog(Activity activity, int messageRes, Runnable onConfirm) {
        // Example: showDialog(activity, res, action) gives the platform's cancel and ok buttons,
        // and ok runs action.
        showDialog(activity, messageRes, android.R.string.cancel, android.R.string.ok, onConfirm);
    }

    public static void showConfirmDialog(Activity activity, int messageRes, Runnable onConfirm) {
        showDialog(activity, messageRes, onConfirm);
    }

    public static void showWithConfirm(Context context, int messageRes, ConfirmCallback callback) {
        confirmDialog(context, context.getString(messageRes), android.R.string.cancel, android.R.string.ok, callback::onConfirm);
    }

    /**
     * Uses alert, so this shows one OK button and no cancel; listener must be non-null, since the
     * method reference is taken from it.
     */
    public static void showConfirm(Context context, int messageRes, OnConfirmListener listener) {
        alert(context, context.getString(messageRes), listener::onConfirm);
    }

    public static void showAlert(Activity activity, int messageRes, Runnable onConfirm) {
        alert(activity, activity.getString(messageRes), onConfirm);
    }

    public static void showExitDialog(Activity activity, int messageRes, Runnable onConfirm) {
        alert(activity, activity.getString(messageRes), onConfirm);
    }

    public static void showExitMessage(Activity activity, String message, Runnable onConfirm) {
        alert(activity, message, onConfirm);
    }

    /**
     * No action: OK only closes, and unlike alert the dialog can also be dismissed by back.
     */
    public static void showMessage(Activity activity, int messageRes) {
        new AlertDialog.Builder(activity)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // The session has expired: confirming signs out and returns to the login screen.
    public static void showLoginDialog(Activity activity) {
        // Confirming posts the string relogin on the pr_re_login_event channel; the sign-out
        // happens in whatever observes that channel.
        alert(activity, activity.getString(R.string.login_expired),
                () -> LiveEventBus.get("pr_re_login_event").post("relogin"));
    }

    public static void showLoginExpired(Activity activity) {
        showLoginDialog(activity);
    }

    public static void redirectToLogin(Activity activity) {
        showLoginDialog(activity);
    }
}
