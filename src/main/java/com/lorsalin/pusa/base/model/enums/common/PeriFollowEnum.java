/*
 * Maps follow and unfollow to the integer codes 0 and 1 and back.
 */
package com.lorsalin.pusa.base.model.enums.common;

public enum PeriFollowEnum {
    FOLLOW(0),
    UNFOLLOW(1);

    private final int value;
    PeriFollowEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Int overload of valueOf; any code other than 0 or 1 throws IllegalArgumentException.
     */
    public static PeriFollowEnum valueOf(int value) {
        for (PeriFollowEnum pfe : values()) {
            if (pfe.value == value) {
                return pfe;
            }
        }
        throw new IllegalArgumentException("No matching constant for [" + value + "]");
    }
}
