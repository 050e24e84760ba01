/*
 * Defines only the Status enum. getStatus, not ordinal(), gives the code, so MY_HANG_UP yields 3
 * at ordinal 2.
 */
package com.lorsalin.pusa.base.model.msg;

/**
 * Call status message sent when a call ends.
 */
public class PeriVideoCallStatusMessage {

    public enum Status {
        PICK_UP(1),
        NOT_PICK_UP(2),
        MY_HANG_UP(3);

        private final int status;

        Status(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
