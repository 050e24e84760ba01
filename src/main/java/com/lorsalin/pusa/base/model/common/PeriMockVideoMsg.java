/*
 * Read-only holder of three strings with no setters. extra is raw JSON text that callers must
 * parse separately to reach the PeriMessageExtra fields.
 */
package com.lorsalin.pusa.base.model.common;

/**
 * A downloaded virtual video call: the caller's uid, the video url and the extra JSON
 * (a PeriMessageExtra).
 */
public class PeriMockVideoMsg {

    private String uid;

    private String resUrl;

    private String extra;

    public String getUid() {
        return uid;
    }

    public String getResUrl() {
        return resUrl;
    }

    public String getExtra() {
        return extra;
    }
}
