/*
 * Order record holding a store id, three strings, a reported flag and a creation time. The
 * three-argument constructor stamps createdTime from the current clock; reported starts at 0 and
 * changes only through setReported.
 */
package com.lorsalin.pusa.base.model.paymsg;

/**
 * A Google Play order kept until the server has it (OrderCache); also the body of
 * PaymentApi.reportGoogleOrder.
 */
public class PeriGooglePaymentOrder {

    // Local store id; transient so that it is not sent to the server.
    transient long id;

    String orderId;

    String content;

    String sign;

    int reported;

    long createdTime;

    /**
     * Leaves every field at its default, including createdTime 0, unlike the other constructor.
     */
    public PeriGooglePaymentOrder() {
    }

    public PeriGooglePaymentOrder(String orderId, String content, String sign) {
        this.orderId = orderId;
        this.content = content;
        this.sign = sign;
        this.createdTime = System.currentTimeMillis();
    }

    public int getReported() {
        return reported;
    }

    public void setReported(int reported) {
        this.reported = reported;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}
