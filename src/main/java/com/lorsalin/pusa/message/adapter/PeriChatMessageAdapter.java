/*
 * Builds an ArrayAdapter over a ListView and fills it asynchronously. show attaches the empty
 * adapter, asks RongIMClient for the latest COUNT messages of the private chat, and adds them
 * oldest first, leaving out text messages whose extra marks a command. getView renders each row's
 * text through MessageContentParser and aligns it by direction.
 */
package com.lorsalin.pusa.message.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.live.pusa.peri.R;

import java.util.Arrays;
import java.util.List;

import app.generated.util.call.CallStatusReporter;
import app.support.SupportInitializer;
import g.l.a.c.q.MessageContentParser;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * The messages of a private chat as rows of text, oldest first: one's own on the right, the other
 * side's on the left.
 */
public class PeriChatMessageAdapter extends ArrayAdapter<Message> {

    /**
     * At most 100 of the latest messages are loaded; show makes a single request and pages in
     * nothing older.
     */
    private static final int COUNT = 100;

    /** Extras of the command messages, which are routed elsewhere and are no chat lines. */
    private static final List<String> COMMANDS = Arrays.asList(SupportInitializer.EXTRA_VIRTUAL_VIDEO,
            SupportInitializer.EXTRA_OFFICIAL_MESSAGE, CallStatusReporter.EXTRA);

    private PeriChatMessageAdapter(ListView list) {
        super(list.getContext(), R.layout.peri_chat_message_item);
    }

    /** Shows the latest chat lines of the chat with targetId in the list. */
    public static PeriChatMessageAdapter show(ListView list, String targetId) {
        // The adapter is returned before the messages arrive, so callers can add new rows while
        // loading runs.
        PeriChatMessageAdapter adapter = new PeriChatMessageAdapter(list);
        list.setAdapter(adapter);
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, targetId, COUNT,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // The client answers newest first.
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            // Walking from the last index down to 0 adds the oldest first: for
                            // [m3, m2, m1] the rows become m1, m2, m3.
                            Message message = messages.get(i);
                            // Non-text bodies always pass; a text message passes only when its
                            // extra is not one of COMMANDS.
                            if (!(message.getContent() instanceof TextMessage)
                                    || !COMMANDS.contains(((TextMessage) message.getContent()).getExtra())) {
                                adapter.add(message);
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        return adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be a TextView. The superclass fills it with the item's
        // toString, which the next lines replace.
        TextView row = (TextView) super.getView(position, convertView, parent);
        Message message = getItem(position);
        row.setText(MessageContentParser.parseContent(message.getContent(), message.getTargetId()));
        // Own messages align to the end (the right in left-to-right layouts), and the other side's
        // to the start.
        row.setGravity(message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
        return row;
    }
}
