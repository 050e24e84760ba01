package com.lorsalin.pusa.base.model.paymsg;

/**
 * A payment channel of the recharge page (CommonApi.loadPaymentChannel).
 */
public class PeriPaymentChannelVo {
}
