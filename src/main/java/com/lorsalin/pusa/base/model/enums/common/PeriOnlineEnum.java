/*
 * Maps presence states to integer codes (ONLINE 0, BUSY 1, OFFLINE 2) and back.
 */
package com.lorsalin.pusa.base.model.enums.common;

public enum PeriOnlineEnum {
    ONLINE(0),
    BUSY(1),
    OFFLINE(2);

    private final int value;
    PeriOnlineEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans the constants by code; valueOf(2) gives OFFLINE, and an unknown code throws
     * IllegalArgumentException.
     */
    public static PeriOnlineEnum valueOf(int value) {
        for (PeriOnlineEnum poe : values()) {
            if (poe.value == value) {
                return poe;
            }
        }
        throw new IllegalArgumentException("No matching constant for [" + value + "]");
    }
}
