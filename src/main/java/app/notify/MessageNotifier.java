/*
 * Builds and posts two kinds of notification: a recharge reminder made from local text and
 * artwork, and a chat-message notification that waits for Glide to load the sender's avatar.
 * NotificationScheduler calls both. It passes its shared NotificationManagerCompat and a request
 * code taken from its attempt counter. Both methods register their channel through
 * NotificationScheduler.createChannel before building. The static rotation counter is the shared
 * state: each recharge reminder reads it to pick its text and picture, then advances it, so
 * successive reminders cycle through the resources.
 */
package app.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.live.pusa.peri.activity.main.PeriMainActivity;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.model.user.PeriRemoteUserInfo;
import com.lorsalin.pusa.message.activity.PeriMessageChatAct;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import g.l.a.a.w.c.UserInfoStore;
import app.peri.util.ColorUtil;
import app.generated.util.CommonUtils;
import g.l.a.a.x.o.ChatTargetUtil;
import g.l.a.c.q.MessageContentParser;

import io.rong.imlib.model.Message;

public class MessageNotifier {

    /**
     * Starts at zero. It is used modulo each array's length, and it advances only after a recharge
     * notification has been posted.
     */
    public static int rotation = 0;

    public static void showRechargeNotification(int requestCode, Context ctx, NotificationManagerCompat manager) {
        String[] phrases = ctx.getResources().getStringArray(com.live.pusa.peri.R.array.h);
        String bannerTitle = ctx.getString(com.live.pusa.peri.R.string.gg);
        String channelLabel = ctx.getString(com.live.pusa.peri.R.string.gc);
        // Phrases and artwork cycle independently when their lengths differ. For example, with
        // five phrases and rotation at 7, phrase 2 is shown, while the three-entry artwork array
        // gives picture 1.
        String bodyLine = phrases[rotation % phrases.length];
        NotificationCompat.BigPictureStyle expandedBody = new NotificationCompat.BigPictureStyle();
        int[] artwork = new int[]{com.live.pusa.peri.R.mipmap.db, com.live.pusa.peri.R.mipmap.dc, com.live.pusa.peri.R.mipmap.dd};
        Bitmap bigPicture = BitmapFactory.decodeResource(ctx.getResources(), artwork[rotation % artwork.length]);
        expandedBody.bigPicture(bigPicture);
        expandedBody.setBigContentTitle(bannerTitle);
        Intent openApp = new Intent(ctx, PeriMainActivity.class);
        openApp.putExtra("selectedHomeFrgPeri", true);
        openApp.putExtra("showRechargeDlgPeri", true);
        // FLAG_UPDATE_CURRENT replaces the extras of any existing PendingIntent with the same
        // request code. Codes come from an always-rising counter, so each reminder gets its own
        // intent.
        PendingIntent entryIntent = PendingIntent.getActivity(ctx, requestCode, openApp, PendingIntent.FLAG_UPDATE_CURRENT);
        Context context = ctx.getApplicationContext();
        // On Android 8.0 and later, registering an existing channel id again updates it rather
        // than adding a second channel. On earlier versions createChannel does nothing.
        NotificationScheduler.createChannel(ctx.getApplicationContext(), "prRechargeChannel", bannerTitle, channelLabel);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "prRechargeChannel");
        builder.setAutoCancel(true);
        builder.setStyle(expandedBody);
        builder.setContentTitle(bannerTitle);
        builder.setContentText(bodyLine);
        builder.setSmallIcon(com.live.pusa.peri.R.mipmap.c8);
        builder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), com.live.pusa.peri.R.mipmap.de));
        builder.setContentIntent(entryIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        int accentColor = com.live.pusa.peri.R.color.ar;
        builder.setColor(ContextCompat.getColor(ctx.getApplicationContext(), accentColor));
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        NotificationScheduler.applyReminderGroup(builder);
        Notification notification = builder.build();
        // The fixed id 33 makes each new recharge reminder replace the previous one. The guide
        // notification in UserShowNotifier posts under the same id, so each of the two also
        // replaces the other.
        manager.notify(33, notification);
        rotation++;
    }

    /**
     * Returns without posting when the target id yields no user id, when that id is
     * ColorUtil.SYSTEM_USER_ID or "100001", or when no remote user info with a non-empty avatar
     * exists for it. Otherwise it posts a notification titled with the sender's nickname that
     * opens the chat screen for that sender.
     */
    public static void showMessageNotification(NotificationManagerCompat manager, int requestCode, Context ctx, Message message) {
        String rawTarget = message.getTargetId();
        final String targetUid = ChatTargetUtil.getUserId(rawTarget);
        if (TextUtils.isEmpty(targetUid) || ColorUtil.SYSTEM_USER_ID.equals(targetUid) || "100001".equals(targetUid)) {
            return;
        }
        final String content = MessageContentParser.parseContent(message.getContent(), targetUid);
        final PeriRemoteUserInfo user = UserInfoStore.getRemoteUserInfo(targetUid);
        if (user == null || TextUtils.isEmpty(user.getAvatar())) {
            return;
        }
        final String nickName = user.getNickName();
        final String avatarUrl = user.getAvatar();
        final String bannerTitle = ctx.getString(com.live.pusa.peri.R.string.gf);
        final String channelLabel = ctx.getString(com.live.pusa.peri.R.string.gb);
        // The notification is posted once the sender's avatar bitmap has been loaded.
        RequestBuilder<Bitmap> bitmapTarget = Glide.with(ctx).asBitmap();
        bitmapTarget.load(CommonUtils.avatarOptions(avatarUrl, ColorUtil.getPlaceholder(ctx)));
        bitmapTarget.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap portrait, Transition<? super Bitmap> transition) {
                // The check is repeated here because the avatar loads asynchronously. The
                // suppression check in NotificationScheduler ran before the load, and
                // PeriApp.foregroundCount may have become positive since then.
                if (PeriApp.foregroundCount.get() > 0) {
                    return;
                }
                NotificationCompat.BigTextStyle contentStyle = new NotificationCompat.BigTextStyle();
                contentStyle.setBigContentTitle(nickName);
                contentStyle.bigText(content);

                Context context = ctx;
                Intent payloadIntent = new Intent(context, PeriMessageChatAct.class);
                payloadIntent.putExtra("pr_msgChat_nickName", nickName)
                        .putExtra("pr_msgChat_uid", targetUid)
                        .putExtra("pr_msgChat_avatarFrameId", user.getAvatarFrameId())
                        .putExtra("pr_msgChat_portrait", avatarUrl);
                PendingIntent launchIntent = PendingIntent.getActivity(ctx, requestCode, payloadIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Context appContext = ctx.getApplicationContext();
                NotificationScheduler.createChannel(ctx.getApplicationContext(), "prMsgChannel", bannerTitle, channelLabel);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "prMsgChannel");
                builder.setAutoCancel(true);
                builder.setStyle(contentStyle);
                builder.setContentTitle(nickName);
                builder.setContentText(content);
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
                // targetUid must parse as an int, because it becomes the notification id. Each
                // sender therefore keeps one notification, and a newer message from that sender
                // replaces it.
                manager.notify(Integer.parseInt(targetUid), finalNotification);
            }
        });
    }
}
