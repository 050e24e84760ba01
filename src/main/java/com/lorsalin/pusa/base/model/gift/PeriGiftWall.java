/*
 * Mutable holder for a gift id and a count; both start null until their setters run.
 */
package com.lorsalin.pusa.base.model.gift;

public class PeriGiftWall {
    private Integer count;
    private String giftId;

    public Integer getCount() {
        return count;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }
}
