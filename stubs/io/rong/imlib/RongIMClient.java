// Stand-in for the RongCloud IM client: an in-process message store (connection, conversations with their messages and unread counts).
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {

    public enum ErrorCode {
        IPC_DISCONNECT, RC_CONN_TOKEN_INCORRECT, NOT_INIT
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    /** Told of each message that arrives; left is how many more are still being delivered. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private String appKey;
    private String userId;
    private OnReceiveMessageListener receiveListener;
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final List<Message> offline = new ArrayList<>();

    public static void init(Context context, String appKey) {
        INSTANCE.appKey = appKey;
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    /** The token names the user in this store; messages that arrived while disconnected are delivered once connect has returned. */
    public static void connect(String token, ResultCallback<String> callback) {
        List<Message> waiting;
        synchronized (INSTANCE) {
            if (TextUtils.isEmpty(INSTANCE.appKey)) {
                callback.onError(ErrorCode.NOT_INIT);
                return;
            }
            if (TextUtils.isEmpty(token)) {
                callback.onError(ErrorCode.RC_CONN_TOKEN_INCORRECT);
                return;
            }
            // The token itself becomes the user id; the SDK instead connects to its server, which
            // maps the token to a user id.
            INSTANCE.userId = token;
            waiting = new ArrayList<>(INSTANCE.offline);
            INSTANCE.offline.clear();
        }
        callback.onSuccess(token);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < waiting.size(); i++) {
                INSTANCE.deliver(waiting.get(i), waiting.size() - 1 - i);
            }
        });
    }

    public synchronized void disconnect() {
        userId = null;
    }

    /** A message from the IM service arrives: stored in its conversation as unread, then handed to the listener. */
    public void receiveMessage(Message message) {
        // Messages enter through this call rather than being pushed by the RongCloud server as in
        // the SDK; while disconnected they wait in offline until connect.
        synchronized (this) {
            if (userId == null) {
                offline.add(message);
                return;
            }
        }
        deliver(message, 0);
    }

    private void deliver(Message message, int left) {
        insert(message, Message.MessageDirection.RECEIVE, true);
        OnReceiveMessageListener listener = receiveListener;
        if (listener != null) {
            listener.onReceived(message, left);
        }
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        String key = type + "|" + targetId;
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation();
            conversations.put(key, conversation);
        }
        return conversation;
    }

    private List<Message> messages(Conversation.ConversationType type, String targetId) {
        return messages.computeIfAbsent(type + "|" + targetId, key -> new ArrayList<>());
    }

    /** Up to count of the conversation's messages, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        List<Message> latest = null;
        synchronized (this) {
            if (userId != null) {
                List<Message> all = messages(type, targetId);
                latest = new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size()));
                Collections.reverse(latest);
            }
        }
        answer(latest, callback);
    }

    /** Stores the message as sent by the user (read); fails when not connected. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored and nothing goes over the network; the SDK sends
        // the message to its server and uses them for push notifications.
        if (insert(message, Message.MessageDirection.SEND, false) == null) {
            callback.onError(message, ErrorCode.IPC_DISCONNECT);
            return;
        }
        callback.onAttached(message);
        callback.onSuccess(message);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        Integer total = null;
        synchronized (this) {
            if (userId != null) {
                total = 0;
                for (Conversation conversation : conversations.values()) {
                    total += conversation.getUnreadMessageCount();
                }
            }
        }
        answer(total, callback);
    }

    /** Marks every message of the conversation read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Boolean cleared = null;
        synchronized (this) {
            if (userId != null) {
                conversation(type, targetId).setUnreadMessageCount(0);
                cleared = true;
            }
        }
        answer(cleared, callback);
    }

    /** Writes a message the user sent into its conversation; it counts as read. */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, ResultCallback<Message> callback) {
        // sentStatus is ignored here; the SDK stores it with the message.
        answer(insert(Message.obtain(targetId, type, content), Message.MessageDirection.SEND, false), callback);
    }

    /** Stores a message from senderUserId; it counts as unread unless its status says read. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      ResultCallback<Message> callback) {
        // senderUserId is ignored and not kept on the message, unlike the SDK.
        answer(insert(Message.obtain(targetId, type, content), Message.MessageDirection.RECEIVE, !receivedStatus.isRead()), callback);
    }

    /** Null when not connected. */
    private synchronized Message insert(Message message, Message.MessageDirection direction, boolean unread) {
        if (userId == null) {
            return null;
        }
        Conversation conversation = conversation(message.getConversationType(), message.getTargetId());
        if (unread) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        message.setMessageDirection(direction);
        messages(message.getConversationType(), message.getTargetId()).add(message);
        return message;
    }

    private static <T> void answer(T value, ResultCallback<T> callback) {
        if (value == null) {
            callback.onError(ErrorCode.IPC_DISCONNECT);
        } else {
            callback.onSuccess(value);
        }
    }
}
