package app.support;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.generated.util.rong.RongUtil;
import io.rong.imlib.RongIMClient;

/**
 * Message delivery (push) at application start: the IM client starts with the saved app key and
 * every message it receives is posted as pr_message_receive, which drives the unread badge and the
 * message notification.
 */
public final class SupportInitializer {

    private SupportInitializer() {
    }

    public static void init(Context context) {
        RongUtil.initClient(context);
        RongIMClient.setOnReceiveMessageListener((message, left) -> {
            LiveEventBus.get("pr_message_receive").post(message);
            return false;
        });
    }
}
