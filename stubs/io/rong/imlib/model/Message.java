// Stand-in for RongCloud IM's Message: a message of a conversation with its body and direction (sent or received).
package io.rong.imlib.model;

/**
 * Carries no message id, sender or timestamps, unlike the SDK's Message.
 */
public class Message {

    public enum SentStatus {
        /**
         * Only SENT exists; the SDK also has statuses such as SENDING and FAILED.
         */
        SENT
    }

    public enum MessageDirection {
        SEND, RECEIVE
    }

    /** Flag bit 1 = read. */
    public static class ReceivedStatus {
        private final int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public boolean isRead() {
            return (flag & 1) != 0;
        }
    }

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final MessageContent content;
    private MessageDirection messageDirection;

    private Message(String targetId, Conversation.ConversationType conversationType, MessageContent content) {
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.content = content;
    }

    public static Message obtain(String targetId, Conversation.ConversationType conversationType, MessageContent content) {
        return new Message(targetId, conversationType, content);
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }
}
