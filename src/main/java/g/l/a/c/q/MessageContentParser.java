/*
 * Maps a message body to one line of text: a text message gives its own content, and every other
 * type gives the fixed "[message]", whatever the target uid.
 */
package g.l.a.c.q;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * The text a notification shows for a message body.
 */
public final class MessageContentParser {

    private MessageContentParser() {
    }

    /**
     * A text message shows its text; any other body shows a generic line.
     */
    public static String parseContent(MessageContent content, String targetUid) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        return "[message]";
    }
}
