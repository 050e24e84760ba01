/*
 * Immutable event payload: all five values are fixed by the constructor and there are no setters,
 * so each insertion needs a new instance.
 */
package com.lorsalin.pusa.base.model.msg;

/**
 * Payload of "pr_insert_a_response_message": the user's answer and the other side's reply, to
 * be put into the chat with uid.
 */
public class PeriMessageExtraResponse {

    private final String answer;

    private final String reply;

    private final String uid;

    private final String extra;

    private final long time;

    /**
     * Argument order is answer, reply, uid, extra, time. The first four are all strings, so
     * swapping them still compiles.
     */
    public PeriMessageExtraResponse(String answer, String reply, String uid, String extra, long time) {
        this.answer = answer;
        this.reply = reply;
        this.uid = uid;
        this.extra = extra;
        this.time = time;
    }

    public String getAnswer() {
        return answer;
    }

    public String getReply() {
        return reply;
    }

    public String getUid() {
        return uid;
    }
}
