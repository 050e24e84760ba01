/*
 * Mutable holder pairing a gift id with two integer amounts, the anchor's income and the user's
 * consumption; each stays null until set, so unboxing one earlier throws NullPointerException.
 */
package com.lorsalin.pusa.base.model.gift;

public class PeriGiftSendBean {
    private Integer anchorIncome;
    private String giftId;
    private Integer userConsumed;

    public Integer getAnchorIncome() {
        return anchorIncome;
    }

    public String getGiftId() {
        return giftId;
    }

    public Integer getUserConsumed() {
        return userConsumed;
    }

    public void setAnchorIncome(Integer anchorIncome) {
        this.anchorIncome = anchorIncome;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setUserConsumed(Integer userConsumed) {
        this.userConsumed = userConsumed;
    }
}
