/*
 * getValue, not ordinal(), gives the number that is sent: FACEBOOK sends 1 although its ordinal is
 * 0.
 */
package com.lorsalin.pusa.base.model.enums.user;

/**
 * Where a login comes from, sent as PeriLoginParams.source (3 is the account login).
 */
public enum PeriUserSourceEnum {
    FACEBOOK(1),
    GOOGLE(2);

    private final int value;

    PeriUserSourceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
