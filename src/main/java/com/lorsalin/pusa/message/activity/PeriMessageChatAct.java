/*
 * Builds a one-to-one chat from the intent extras: the title, the avatar and the stored user come
 * from the extras, and PeriChatMessageAdapter loads the history. A pr_message_receive observer
 * appends incoming messages for this uid, and send posts typed text through RongIMClient. Unread
 * status is cleared on create, and success is announced on pr_message_clear_status_success with
 * the uid. uid is set first in onCreate, and every later step reads it.
 */
package com.lorsalin.pusa.message.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.diy.PeriHeadImageView;
import com.lorsalin.pusa.message.adapter.PeriChatMessageAdapter;

import app.generated.helper.user.UserInfoCache;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Chat with one user, in its plainest form: the user's name in the title bar, the avatar with its
 * frame, back, the conversation's messages (those arriving while open too) and a text field with a
 * send button. Extras pr_msgChat_uid, pr_msgChat_nickName, pr_msgChat_portrait,
 * pr_msgChat_avatarFrameId; the user is stored, so that her later messages notify.
 */
@Route(path = "/MessageChatAct/ActivityUrl_MessageChatAct")
public class PeriMessageChatAct extends PeriBaseActivity {

    // The uid arrives as text from the router and as a number from a notification.
    public String uid;
    private PeriChatMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_message_chat_act);
        // A launch with no extras gets an empty Bundle, so the getString calls below return null
        // instead of throwing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // String.valueOf gives the same text for both forms, so 20003L and "20003" both become
        // "20003".
        uid = String.valueOf(extras.get("pr_msgChat_uid"));
        initTitleBar(extras.getString("pr_msgChat_nickName"));
        PeriHeadImageView head = findViewById(R.id.chat_head);
        head.setAvatarWithFrame(extras.getString("pr_msgChat_portrait"), extras.getString("pr_msgChat_avatarFrameId"));
        // Stored with the same extras the header shows; a repeat save for the same uid replaces
        // the earlier record.
        UserInfoCache.save(uid, extras.getString("pr_msgChat_nickName"), extras.getString("pr_msgChat_portrait"),
                extras.getString("pr_msgChat_avatarFrameId"));
        adapter = PeriChatMessageAdapter.show(findViewById(R.id.chat_list), uid);
        // Bound to this activity's lifecycle. Every received message arrives on this event, so
        // only those whose target id equals this uid are appended.
        LiveEventBus.get("pr_message_receive").observe(this, received -> {
            if (uid.equals(((Message) received).getTargetId())) {
                adapter.add((Message) received);
            }
        });
        findViewById(R.id.chat_send).setOnClickListener(v -> send());
        // Opening the chat reads its messages, so the unread badge is counted again.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, uid,
                new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean cleared) {
                        LiveEventBus.get("pr_message_clear_status_success").post(uid);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
    }

    // Sends the typed text to the user; it is listed once the client has stored it.
    private void send() {
        // The field is looked up on each tap, and an empty text returns before any message is
        // built.
        EditText input = findViewById(R.id.chat_input);
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Message message = Message.obtain(uid, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text));
        // Push content and push data are passed as null.
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                // onAttached runs once the client has stored the message locally, before delivery.
                // The row is added and the field cleared here, so onSuccess has nothing left to
                // do.
                adapter.add(message);
                input.setText("");
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
