/*
 * Maps match statuses to integer codes and back.
 */
package com.lorsalin.pusa.base.model.enums.call;

public enum  PeriMatchStatusEnum {
    FREE(0),
    SUPPORTED(1),
    UNSUPPORTED(2);

    private final int value;
    PeriMatchStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Int overload of valueOf that scans the constants: valueOf(1) gives SUPPORTED, and any code
     * but 0, 1 or 2 throws IllegalArgumentException.
     */
    public static PeriMatchStatusEnum valueOf(int value) {
        for (PeriMatchStatusEnum pmse : values()) {
            if (pmse.value == value) {
                return pmse;
            }
        }
        throw new IllegalArgumentException("No matching constant for [" + value + "]");
    }
}
