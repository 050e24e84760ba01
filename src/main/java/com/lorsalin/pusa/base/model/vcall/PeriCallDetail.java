/*
 * Holds the bill for one video call: the balance, diamonds spent on the call and on gifts, the
 * call length and a remark.
 */
package com.lorsalin.pusa.base.model.vcall;

/**
 * 一次视频通话对账单
 */
public class PeriCallDetail {
    // 余额
    private Long balance;

    // 消费钻石数
    private Integer callDiamond;

    // 通话时长
    private Long duration;

    // 礼物钻石数
    private Integer giftDiamond;

    // 额外备注说明
    private String remark;

    /**
     * Every field here is a wrapper type, so each getter returns null for a value never set;
     * callers that unbox, such as adding callDiamond to giftDiamond, must check for null first.
     */
    public Long getBalance() {
        return balance;
    }

    public Integer getCallDiamond() {
        return callDiamond;
    }

    public Long getDuration() {
        return duration;
    }

    public Integer getGiftDiamond() {
        return giftDiamond;
    }

    public String getRemark() {
        return remark;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public void setCallDiamond(Integer callDiamond) {
        this.callDiamond = callDiamond;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setGiftDiamond(Integer giftDiamond) {
        this.giftDiamond = giftDiamond;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
