/*
 * Holds six values for placing an order; platform is the only Integer and the other five are
 * Strings. Each setter stores its argument unchanged, with no check on format or range.
 */
package com.lorsalin.pusa.base.model.http;

/**
 * 下单参数
 */
public class PeriOrderParams {

    /**
     * 渠道 ID
     */
    private String channelId;

    /**
     * 当前国家
     */
    private String country;

    /**
     * 当前市场
     */
    private String marketCode;

    /**
     * 支付方式
     */
    private String methodCode;

    /**
     * 平台
     */
    private Integer platform;

    /**
     * 产品ID
     */
    private String productId;

    /**
     * channelId is a String here, while PeriGiftParams keeps a field of the same name as a Long,
     * so values cannot be copied between them without conversion.
     */
    public String getChannelId() {
        return channelId;
    }

    public String getCountry() {
        return country;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getMethodCode() {
        return methodCode;
    }

    /**
     * platform may be null, and unboxing it then throws NullPointerException.
     */
    public Integer getPlatform() {
        return platform;
    }

    public String getProductId() {
        return productId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setMethodCode(String methodCode) {
        this.methodCode = methodCode;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
