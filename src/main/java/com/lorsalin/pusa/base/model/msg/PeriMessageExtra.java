/*
 * Read-only data in seven fields with getters only. answerNeeded is an int flag rather than a
 * boolean, and each answer item goes with the reply item of the same number.
 */
package com.lorsalin.pusa.base.model.msg;

/**
 * Extra data of a virtual video message: whether an answer is expected, the two answer/reply
 * pairs and the ids used to report it answered.
 */
public class PeriMessageExtra {

    /**
     * An int, so it reads 0 when absent from the parsed data.
     */
    private int answerNeeded;

    private String answerItem1;

    private String replyItem1;

    private String answerItem2;

    private String replyItem2;

    private String msgId;

    private long sid;

    public int getAnswerNeeded() {
        return answerNeeded;
    }

    public String getAnswerItem1() {
        return answerItem1;
    }

    public String getReplyItem1() {
        return replyItem1;
    }

    public String getAnswerItem2() {
        return answerItem2;
    }

    public String getReplyItem2() {
        return replyItem2;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getSid() {
        return sid;
    }
}
