/*
 * Immutable pair of ints set once in the constructor; the code here gives no meaning to any
 * particular type or status value.
 */
package com.lorsalin.pusa.base.model.common;

/**
 * Payload of "pr_change_disturb_mode": which do-not-disturb setting changes and its new status.
 */
public class PeriChangeDisturb {

    private final int type;

    private final int status;

    public PeriChangeDisturb(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
