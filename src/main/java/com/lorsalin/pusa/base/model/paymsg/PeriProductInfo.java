/*
 * Read-only: three values with getters only. diamond is a boxed Long and is null when absent, so
 * unboxing it without a check throws.
 */
package com.lorsalin.pusa.base.model.paymsg;

/**
 * One product on sale: its store product id, the diamonds it gives and its price text.
 */
public class PeriProductInfo {

    private String productId;

    private Long diamond;

    private String price;

    public String getProductId() {
        return productId;
    }

    public Long getDiamond() {
        return diamond;
    }

    public String getPrice() {
        return price;
    }
}
