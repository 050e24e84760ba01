/*
 * Starts the RongIM client through RongUtil and then attaches one receive listener. The listener
 * sends each incoming message, chosen by its text extra, to one of three LiveEventBus channels.
 */
package app.support;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorsalin.pusa.base.model.common.PeriMockVideoMsg;
import com.lorsalin.pusa.base.model.common.PeriOfficialMessage;

import app.generated.util.JsonUtil;
import app.generated.util.rong.RongUtil;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

/**
 * Message delivery (push) at application start: the IM client starts with the saved app key and
 * every message it receives is posted as pr_message_receive, which drives the unread badge and the
 * message notification. Two kinds of text message are commands, not chat lines; their extra names
 * the kind (as CallStatusReporter's "call_status") and their body is JSON: "virtual_video" carries
 * a PeriMockVideoMsg (caller uid, video url, extra) and is posted as
 * pr_message_download_virtual_video_success (the mock incoming call); "official_message" carries a
 * PeriOfficialMessage and is posted as pr_update_user_info_local (announcement, account refresh).
 */
public final class SupportInitializer {

    public static final String EXTRA_VIRTUAL_VIDEO = "virtual_video";

    public static final String EXTRA_OFFICIAL_MESSAGE = "official_message";

    private SupportInitializer() {
    }

    public static void init(Context context) {
        RongUtil.initClient(context);
        RongIMClient.setOnReceiveMessageListener((message, left) -> {
            // Any content other than a TextMessage gets a null kind and always falls through to
            // pr_message_receive.
            TextMessage text = message.getContent() instanceof TextMessage ? (TextMessage) message.getContent() : null;
            String kind = text == null ? null : text.getExtra();
            if (EXTRA_VIRTUAL_VIDEO.equals(kind)) {
                // Command messages are posted only as their parsed payload. The message itself
                // never reaches pr_message_receive, so it raises no badge or notification.
                LiveEventBus.get("pr_message_download_virtual_video_success")
                        .post(JsonUtil.getInstance().fromJson(text.getContent(), PeriMockVideoMsg.class));
            } else if (EXTRA_OFFICIAL_MESSAGE.equals(kind)) {
                LiveEventBus.get("pr_update_user_info_local")
                        .post(JsonUtil.getInstance().fromJson(text.getContent(), PeriOfficialMessage.class));
            } else {
                LiveEventBus.get("pr_message_receive").post(message);
            }
            // The listener returns false whichever channel the message went to.
            return false;
        });
    }
}
