package com.lorsalin.pusa.base.model.paymsg;

/**
 * An order the server created for a purchase (PaymentApi.createOrder).
 */
public class PeriPaymentOrder {
}
