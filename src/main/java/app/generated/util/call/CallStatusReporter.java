/*
 * report builds an ordered status map, serializes it with JsonUtil and wraps it in a text message
 * tagged with EXTRA. It then inserts the message locally into the private conversation with uid.
 * The event carrying the stored Message is posted only when the insert succeeds.
 */
package app.generated.util.call;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import app.generated.util.JsonUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Records how a call with uid ended as an outgoing message of that user's conversation: a text
 * message whose body is the status JSON {status, duration, answered} and whose extra is
 * "call_status". pr_message_insert_receive_success follows once it is stored.
 */
public final class CallStatusReporter {

    public static final String EXTRA = "call_status";

    private CallStatusReporter() {
    }

    /**
     * status is PeriVideoCallStatusMessage.Status.getStatus(); duration the text shown for the
     * call length; answered 1 when the call was picked up, else 0.
     */
    public static void report(String uid, int status, String duration, int answered) {
        // A LinkedHashMap keeps insertion order, so Gson writes the keys as status, duration,
        // answered. For example, report("42", 2, "00:35", 1) gives the body
        // {"status":2,"duration":"00:35","answered":1}.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("duration", duration);
        body.put("answered", answered);
        TextMessage content = TextMessage.obtain(JsonUtil.getInstance().toJson(body));
        content.setExtra(EXTRA);
        // insertOutgoingMessage stores the message in the local conversation already marked SENT,
        // without sending it over the network.
        RongIMClient.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, uid,
                Message.SentStatus.SENT, content, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        LiveEventBus.get("pr_message_insert_receive_success").post(message);
                    }

                    // A failed insert posts no event, so the call record is lost without notice.
                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
    }
}
