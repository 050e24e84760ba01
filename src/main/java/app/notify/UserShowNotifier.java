/*
 * Posts two kinds of reminder notification. One promotes a user show from GlobalDataUtil, picking
 * the first show whose uid has not yet been notified, and is posted after Glide loads its avatar.
 * The other is a guide notification built synchronously from bundled resources.
 * NotificationScheduler.dispatchByType calls both, passing its attempt count and manager. Static
 * fields link successive calls: notifiedUids records uids already shown, rotation picks the
 * user-show text, and guideIndex picks the guide text.
 */
package app.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.live.pusa.peri.activity.PeriUserIntroAct;
import com.live.pusa.peri.activity.main.PeriMainActivity;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.model.home.PeriUserShow;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.peri.util.ColorUtil;
import app.generated.util.CommonUtils;
import app.generated.util.GlobalDataUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserShowNotifier {

    /**
     * Used as a set of uids, and this class always stores "1" as the value. The class only adds
     * entries, so once every listed show's uid is present, nextUnnotifiedShow returns null and no
     * user notification posts.
     */
    public final static Map<Long, String> notifiedUids = new HashMap<Long, String>();
    public static int rotation;
    public static int guideIndex = 0;

    public static Map getNotifiedUids() {
        return notifiedUids;
    }

    /**
     * Returns the value from before the increment; the caller discards it.
     */
    public static int advanceRotation() {
        return rotation++;
    }

    // First user show whose uid has not been notified yet.
    public static PeriUserShow nextUnnotifiedShow() {
        List<PeriUserShow> allShows = GlobalDataUtil.getInstance().getUserShows();
        if (CommonUtils.isEmpty(allShows)) {
            return null;
        }
        PeriUserShow candidate = null;
        // List order decides the pick. The result is null when the list is empty or when every uid
        // is already in notifiedUids.
        for (PeriUserShow item : allShows) {
            if (!notifiedUids.containsKey(item.getUid())) {
                candidate = item;
                break;
            }
        }
        return candidate;
    }

    public static void showUserNotification(final int notificationId, final Context ctx, NotificationManagerCompat manager) {
        final PeriUserShow selectedShow = nextUnnotifiedShow();
        if (selectedShow == null) {
            return;
        }
        String[] descriptionOptions = ctx.getResources().getStringArray(com.live.pusa.peri.R.array.f);
        final String bannerTitle = ctx.getString(com.live.pusa.peri.R.string.gd);
        final String channelDescription = ctx.getString(com.live.pusa.peri.R.string.g_);
        // The text is fixed from rotation before the asynchronous load. A second call made before
        // this callback runs therefore reads the same rotation and gets the same text.
        final String bodyText = descriptionOptions[rotation % descriptionOptions.length];

        // The notification is posted once the avatar bitmap has been loaded.
        RequestBuilder<Bitmap> bitmapTarget = Glide.with(ctx).asBitmap();
        bitmapTarget.load(CommonUtils.avatarOptions(selectedShow.getAvatar(), ColorUtil.getPlaceholder(ctx)));
        bitmapTarget.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap portrait, Transition<? super Bitmap> transition) {
                // If nothing is posted here, neither the uid mark nor rotation changes. The next
                // call then picks the same show and the same text.
                if (PeriApp.foregroundCount.get() > 0) {
                    return;
                }
                NotificationCompat.BigTextStyle contentStyle = new NotificationCompat.BigTextStyle();
                contentStyle.setBigContentTitle(bannerTitle);
                contentStyle.bigText(bodyText);

                Context context = ctx;
                Intent payloadIntent = new Intent(context, PeriUserIntroAct.class);
                // A null or empty country code is passed as an empty string.
                payloadIntent.putExtra("pr_user_viewedId", selectedShow.getUid())
                        .putExtra("pr_user_nickName", selectedShow.getNickName())
                        .putExtra("pr_user_avatar", selectedShow.getAvatar())
                        .putExtra("pr_user_onLine", selectedShow.getOnline())
                        .putExtra("pr_user_avatarFrameId", selectedShow.getAvatarFrameId())
                        .putExtra("pr_user_country", TextUtils.isEmpty(selectedShow.getCountryCode()) ? "" : selectedShow.getCountryCode());
                // notificationId serves only as the PendingIntent request code here. The posted
                // notification's id is the show's uid.
                PendingIntent launchIntent = PendingIntent.getActivity(ctx, notificationId, payloadIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Context appContext = ctx.getApplicationContext();
                NotificationScheduler.createChannel(ctx.getApplicationContext(), "prNormalChannel", bannerTitle, channelDescription);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "prNormalChannel");
                builder.setAutoCancel(true);
                builder.setStyle(contentStyle);
                builder.setContentTitle(bannerTitle);
                builder.setContentText(bodyText);
                builder.setSmallIcon(com.live.pusa.peri.R.mipmap.c8);
                builder.setLargeIcon(portrait);
                builder.setContentIntent(launchIntent);
                builder.setDefaults(Notification.DEFAULT_ALL);
                int colorId = com.live.pusa.peri.R.color.ar;
                builder.setColor(ContextCompat.getColor(ctx.getApplicationContext(), colorId));
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                NotificationScheduler.applyReminderGroup(builder);
                Notification finalNotification = builder.build();
                // intValue keeps the low 32 bits of the Long uid, which is used as the
                // notification id.
                manager.notify(selectedShow.getUid().intValue(), finalNotification);

                // State changes only after notify succeeds, so a failed load or a foreground skip
                // leaves the show eligible again.
                UserShowNotifier.getNotifiedUids().put(selectedShow.getUid(), "1");
                UserShowNotifier.advanceRotation();
            }
        });
    }

    /**
     * Builds and posts at once, with no image load, using a bundled mipmap as the large icon.
     */
    public static void showGuideNotification(final int requestCode, final Context ctx, NotificationManagerCompat manager) {
        String[] bodyOptions = ctx.getResources().getStringArray(com.live.pusa.peri.R.array.g);
        final String heading = ctx.getString(com.live.pusa.peri.R.string.ge);
        final String channelLabel = ctx.getString(com.live.pusa.peri.R.string.ga);
        final String bodyLine = bodyOptions[guideIndex % bodyOptions.length];

        NotificationCompat.BigTextStyle contentStyle = new NotificationCompat.BigTextStyle();
        contentStyle.setBigContentTitle(heading);
        contentStyle.bigText(bodyLine);

        Intent navigationIntent = new Intent(ctx, PeriMainActivity.class);
        navigationIntent.putExtra("selectedHomeFrgPeri", true);
        PendingIntent launchIntent = PendingIntent.getActivity(ctx, requestCode, navigationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Context appContext = ctx.getApplicationContext();
        NotificationScheduler.createChannel(ctx.getApplicationContext(), "prGuideChannel", heading, channelLabel);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "prGuideChannel");
        builder.setAutoCancel(true);
        builder.setStyle(contentStyle);
        builder.setContentTitle(heading);
        builder.setContentText(bodyLine);
        builder.setSmallIcon(com.live.pusa.peri.R.mipmap.c8);
        builder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), com.live.pusa.peri.R.mipmap.de));
        builder.setContentIntent(launchIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        int colorId = com.live.pusa.peri.R.color.ar;
        builder.setColor(ContextCompat.getColor(ctx.getApplicationContext(), colorId));
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Private visibility, unlike the public setting used elsewhere in these files, shows the
        // notification on the lock screen but hides its content.
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        NotificationScheduler.applyReminderGroup(builder);
        // Shares id 33 with the recharge reminder, so each of the two replaces the other.
        manager.notify(33, builder.build());
        guideIndex++;
    }
}
