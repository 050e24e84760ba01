/*
 * Maps three call types to the int codes 0, 1 and 2.
 */
package com.lorsalin.pusa.base.model.vcall;

public enum PeriCallTypeEnum {
    VIDEO_NORMAL(0),
    MATCH_FREE(1),
    MATCH_PAID(2);

    private final int value;

    private PeriCallTypeEnum(int value) {
        this.value = value;
    }

    /**
     * Scans all constants for the code, so valueOf(1) gives MATCH_FREE and valueOf(5) throws
     * IllegalArgumentException; Enum's own valueOf(String) still works by name.
     */
    public static PeriCallTypeEnum valueOf(int value) {
        PeriCallTypeEnum[] types = values();
        for (PeriCallTypeEnum type : types) {
            if (type.value == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("No matching constant for [" + value + "]");
    }

    public int getValue() {
        return value;
    }
}
