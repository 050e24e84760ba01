/*
 * Pairs each error with a numeric code and an English message, and resolves a code back to its
 * constant.
 */
package com.lorsalin.pusa.base.model.enums.common;

public enum PeriErrorCodeEnum {
    /**
     * Codes are not in numeric order: 404 sits apart from the 5xxx range and 5404 comes before
     * 5104, so ordinal order does not follow code order.
     */
    LOGIN_AREA_NOT_OPEN(404, "This service isn't available in your location"),
    TOKEN_INVALID(5001, "token invalid, please relogin"),
    NOT_VIP(5100, "You are not a VIP member"),
    BALANCE_NOT_ENOUGH(5102, "diamonds not enough"),
    DUPLICATE_NICKNAME(5103, "duplicate nickname, please change one"),
    ACCOUNT_OR_PASSWORD_ERROR(5404, "account or password error"),
    CALL_USER_BUSY_NOW(5104, "The user you contacted is busy now"),
    CALL_RECORD_REPEAT_ERROR(5105, "You have created a call, Please try again later"),
    CALL_NOT_SUPPORT_COMMON_COMMON(5107, "Can't talk between general users");

    private final int code;
    private final String desc;
    PeriErrorCodeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Linear scan over the constants by code; codeOf(5104) returns CALL_USER_BUSY_NOW, while a gap
     * such as 5106 throws IllegalArgumentException rather than returning null.
     */
    public static PeriErrorCodeEnum codeOf(int code) {
        for (PeriErrorCodeEnum pece : values()) {
            if (pece.code == code) {
                return pece;
            }
        }
        throw new IllegalArgumentException("No matching constant for [" + code + "]");
    }
}
