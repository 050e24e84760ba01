/*
 * Maps genders to integer codes with a lowercase label: FEMALE is 0, MALE is 1.
 */
package com.lorsalin.pusa.base.model.enums.user;

public enum PeriGenderEnum {
    FEMALE(0, "female"),
    MALE(1, "male");

    private final int value;
    private final String desc;
    PeriGenderEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }

    /**
     * Int overload of valueOf; valueOf(1) gives MALE, and any code other than 0 or 1 throws
     * IllegalArgumentException.
     */
    public static PeriGenderEnum valueOf(int value) {
        for (PeriGenderEnum pge : values()) {
            if (pge.value == value) {
                return pge;
            }
        }
        throw new IllegalArgumentException("No matching constant for [" + value + "]");
    }
}
