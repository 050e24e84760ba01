/*
 * Maps user roles to integer codes: ANCHOR is 0 and COMMON is 1, each with a description equal to
 * its constant name.
 */
package com.lorsalin.pusa.base.model.enums.user;

public enum PeriUserRoleEnum {
    ANCHOR(0, "ANCHOR"),
    COMMON(1, "COMMON");

    private final int value;
    private final String desc;
    PeriUserRoleEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Scans the constants by code; valueOf(0) gives ANCHOR, and any code but 0 or 1 throws
     * IllegalArgumentException.
     */
    public static PeriUserRoleEnum valueOf(int value) {
        for (PeriUserRoleEnum pure : values()) {
            if (pure.value == value) {
                return pure;
            }
        }
        throw new IllegalArgumentException("No matching constant for [" + value + "]");
    }
}
