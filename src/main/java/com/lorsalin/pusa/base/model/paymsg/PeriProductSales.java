/*
 * Holds only the diamonds product list, returned as the same list object and null when absent.
 */
package com.lorsalin.pusa.base.model.paymsg;

import java.util.List;

/**
 * The products on sale (stored as the JSON text of PeriProductSalesJson).
 */
public class PeriProductSales {

    private List<PeriProductInfo> diamonds;

    public List<PeriProductInfo> getDiamonds() {
        return diamonds;
    }
}
