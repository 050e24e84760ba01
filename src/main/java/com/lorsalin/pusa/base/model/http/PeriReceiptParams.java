/*
 * Persists the values used to check a payment result as an ObjectBox entity, so they can be kept
 * in the local store. The @Id field id is public and has no accessors. PeriReceiptParamsCursor
 * reads it and writes the assigned id back, while the four String properties go through the
 * getters below.
 */
package com.lorsalin.pusa.base.model.http;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 验证支付结果参数.
 */
@Entity
public class PeriReceiptParams {

    /* 本地标识id */
    @Id
    public long id;

    /**
     * 服务器订单号
     */
    private String orderId;

    /**
     * 加密信息
     */
    private String sign;

    /**
     * 支付凭证
     */
    private String receipt;

    /**
     * 交易订单号
     */
    private String tradeOrderNo;


    public String getOrderId() {
        return orderId;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getSign() {
        return sign;
    }

    public String getTradeOrderNo() {
        return tradeOrderNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTradeOrderNo(String tradeOrderNo) {
        this.tradeOrderNo = tradeOrderNo;
    }
}
