/*
 * Mutable holder for one gift's data (id, name, diamond count, order number, icon and resource
 * URLs, and a remark), read and written only through its getters and setters.
 */
package com.lorsalin.pusa.base.model.gift;

public class PeriGiftResource {

    /**
     * Numeric fields are boxed and start null, so unboxing getDiamond() or getOrderNo() into an
     * int before a value is set throws NullPointerException.
     */
    private Integer diamond;
    private String giftId;
    private String iconUrl;
    private String name;
    private Integer orderNo;
    private String remark;
    private String resUrl;

    public Integer getDiamond() {
        return diamond;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setDiamond(Integer diamond) {
        this.diamond = diamond;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(Integer orderNo) {
        this.orderNo = orderNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }
}
