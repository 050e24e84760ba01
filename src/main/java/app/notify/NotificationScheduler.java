/*
 * Decides whether a notification may be posted and routes each request to MessageNotifier or
 * UserShowNotifier. It also holds the timers that fire periodic reminders. Every posting path
 * first calls isNotificationSuppressed, which bumps attemptCount and, through
 * areNotificationsEnabled, creates the shared notifier if needed; the notifiers then receive both.
 * scheduleReminders queues three reminder types on RxJava timers kept in disposables and re-arms
 * itself. resetSchedule disposes of everything held there before optionally starting again.
 */
package app.notify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.PeriApp;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.generated.ui.AlertDialogBuilder;
import app.generated.util.GlobalDataUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class NotificationScheduler {

    /**
     * Built from the application context, so this static reference holds no Activity.
     * notifyMessage and dispatchByType read it directly.
     */
    @SuppressLint("StaticFieldLeak")
    public static NotificationManagerCompat notifier;
    public static int attemptCount;
    public static final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * On Android 8.0 and later, registers a default-importance channel with vibration off and
     * public lock-screen visibility. The id is returned unchanged on every version.
     */
    public static String createChannel(Context ctx, String channelId, String channelName, String channelDesc) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel ch = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            ch.setDescription(channelDesc);
            ch.enableVibration(false);
            ch.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager mgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            mgr.createNotificationChannel(ch);
        }
        return channelId;
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        int sdkVersion = Build.VERSION.SDK_INT;
        // The Android 8.0 and later branch sets EXTRA_APP_PACKAGE and also the app_package and
        // app_uid extras used by the next branch.
        if (sdkVersion >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else if (sdkVersion == Build.VERSION_CODES.KITKAT) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        } else if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri data = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(data);
        }
        context.startActivity(intent);
    }

    public static boolean areNotificationsEnabled(Context context) {
        if (notifier == null) {
            notifier = NotificationManagerCompat.from(context.getApplicationContext());
        }
        return notifier.areNotificationsEnabled();
    }

    public static void promptEnableNotifications(final Activity activity) {
        if (GlobalDataUtil.getInstance().getAppConfig().isAppReviewMode() || areNotificationsEnabled(activity)) {
            return;
        }
        // Passes three string resources and a callback that opens the app's notification settings.
        AlertDialogBuilder.showDialog(activity, R.string.k1,
                R.string.fl, R.string.lz, () -> openNotificationSettings(activity));
    }

    // Also advances the counter used as the pending intent request code.
    public static boolean isNotificationSuppressed(Context ctx) {
        attemptCount++;
        // areNotificationsEnabled is evaluated first and is never short-circuited, so notifier is
        // always set before notifyMessage or dispatchByType use it.
        return !areNotificationsEnabled(ctx)
                || PeriApp.foregroundCount.get() > 0
                || GlobalDataUtil.getInstance().getAppConfig().isAppReviewMode();
    }

    public static void notifyMessage(Context ctx, Message message) {
        if (isNotificationSuppressed(ctx)) {
            return;
        }
        MessageNotifier.showMessageNotification(notifier, attemptCount, ctx, message);
    }

    /**
     * Returns the same builder so calls can be chained; the callers here ignore the result.
     */
    public static NotificationCompat.Builder applyReminderGroup(NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setCategory("reminder");
        }
        return builder;
    }

    public static void dispatchByType(int type) {
        if (isNotificationSuppressed(PeriApp.appContext)) {
            return;
        }
        // Only the three codes that scheduleReminders enqueues post anything. Any other value
        // returns quietly, but it has still advanced attemptCount.
        switch (type) {
            case 111:
                MessageNotifier.showRechargeNotification(attemptCount, PeriApp.appContext, notifier);
                break;
            case 222:
                UserShowNotifier.showGuideNotification(attemptCount, PeriApp.appContext, notifier);
                break;
            case 333:
                UserShowNotifier.showUserNotification(attemptCount, PeriApp.appContext, notifier);
                break;
            default:
                break;
        }
    }

    // Posts the three reminder types in random order at staggered delays, then reschedules itself.
    public static void scheduleReminders() {
        List<Integer> pending = new ArrayList<Integer>();
        pending.add(111);
        pending.add(222);
        pending.add(333);
        Collections.shuffle(pending);

        Random jitter = new Random();
        // The first delay is 11 to 23 seconds, and each later type waits a further 8 to 14. For
        // example, draws of 4, 2 and 0 give 15, 25 and 33 seconds. The last type therefore fires
        // between 27 and 51 seconds.
        int delaySeconds = jitter.nextInt(13) + 11;

        for (int idx = 0; idx < pending.size(); idx++) {
            final int type = pending.get(idx);
            Disposable task = Observable.timer(delaySeconds, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> dispatchByType(type));
            // Kept in disposables, on which resetSchedule calls clear() before any rescheduling.
            disposables.add(task);
            delaySeconds += jitter.nextInt(7) + 8;
        }

        // Re-runs the whole routine 1803 seconds later with a fresh shuffle and new delays. Each
        // cycle adds its timers to disposables until resetSchedule clears them.
        Disposable loop = Observable.timer(1803L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> scheduleReminders());
        disposables.add(loop);
    }

    /**
     * The argument must not be null, because it is unboxed. Clearing disposes of every pending
     * reminder and loop timer; true then stops, and false starts a fresh cycle.
     */
    public static void resetSchedule(Boolean suppress) {
        disposables.clear();
        if (suppress) {
            return;
        }
        scheduleReminders();
    }
}
