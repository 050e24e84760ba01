package com.lorsalin.pusa.message.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.diy.PeriHeadImageView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Chat with one user, in its plainest form: the user's name in the title bar, the avatar with its
 * frame, and back. Extras pr_msgChat_uid, pr_msgChat_nickName, pr_msgChat_portrait,
 * pr_msgChat_avatarFrameId.
 */
@Route(path = "/MessageChatAct/ActivityUrl_MessageChatAct")
public class PeriMessageChatAct extends PeriBaseActivity {

    // The uid arrives as text from the router and as a number from a notification.
    public String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_message_chat_act);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        uid = String.valueOf(extras.get("pr_msgChat_uid"));
        initTitleBar(extras.getString("pr_msgChat_nickName"));
        PeriHeadImageView head = findViewById(R.id.chat_head);
        head.setAvatarWithFrame(extras.getString("pr_msgChat_portrait"), extras.getString("pr_msgChat_avatarFrameId"));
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
}
