/*
 * Holds four values for sending a gift: channelId and recvId as Long, giftId and sign as String,
 * each starting as null.
 */
package com.lorsalin.pusa.base.model.http;

/**
 * 礼物参数
 */
public class PeriGiftParams {

    /**
     * 房间ID
     */
    private Long channelId;

    /**
     * 礼物ID
     */
    private String giftId;

    /**
     * 对方用户ID
     */
    private Long recvId;

    /**
     * 签名
     */
    private String sign;

    public Long getChannelId() {
        return channelId;
    }

    /**
     * giftId is a String while the two ids beside it are Long, so callers pass it as text.
     */
    public String getGiftId() {
        return giftId;
    }

    public Long getRecvId() {
        return recvId;
    }

    public String getSign() {
        return sign;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setRecvId(Long recvId) {
        this.recvId = recvId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
