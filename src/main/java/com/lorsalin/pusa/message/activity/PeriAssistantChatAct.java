/*
 * Opens the assistant chat from any context. On create it lists the conversation with
 * ColorUtil.officialId through PeriChatMessageAdapter, then posts that id on
 * pr_message_clear_assistant_msg.
 */
package com.lorsalin.pusa.message.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.message.adapter.PeriChatMessageAdapter;

import app.peri.util.ColorUtil;

/**
 * The official assistant (help) chat, in its plainest form: title bar, back and the conversation's
 * messages (the answers and replies inserted after mock calls among them). Opening it
 * counts as reading the assistant's messages: pr_message_clear_assistant_msg clears the unread
 * mark.
 */
public class PeriAssistantChatAct extends PeriBaseActivity {

    public static void start() {
        // Starting an activity from the application context rather than from an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        PeriApp.instance.startActivity(new Intent(PeriApp.instance, PeriAssistantChatAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_assistant_chat_act);
        initTitleBar(getText(R.string.title_assistant_chat));
        PeriChatMessageAdapter.show(findViewById(R.id.chat_list), ColorUtil.officialId);
        // Posted after the list is set up, with the official id as the event value; a recreated
        // screen posts again.
        LiveEventBus.get("pr_message_clear_assistant_msg").post(ColorUtil.officialId);
    }
}
