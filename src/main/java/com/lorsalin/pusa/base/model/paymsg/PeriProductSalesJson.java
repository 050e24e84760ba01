/*
 * Entity of an id and one text field; the one-argument constructor leaves id at 0, so a put stores
 * it as a new object.
 */
package com.lorsalin.pusa.base.model.paymsg;

/**
 * Stored copy of the products on sale, kept as its JSON text.
 */
public class PeriProductSalesJson {

    long id;

    String content;

    public PeriProductSalesJson() {
    }

    public PeriProductSalesJson(String content) {
        this.content = content;
    }
}
