package app.peri.api;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.http.PeriOrderParams;
import com.lorsalin.pusa.base.model.http.PeriReceiptParams;
import com.lorsalin.pusa.base.model.paymsg.PeriGooglePaymentOrder;
import com.lorsalin.pusa.base.model.paymsg.PeriPaymentOrder;

import p.b0.o_2;
import p.b0.t;

public interface PaymentApi {
    @o_2("/pusa/peri/create/order")
    h.b.f_2<PeriBaseBean<PeriPaymentOrder>> createOrder(@p.b0.a PeriOrderParams params);

    /**
     * The Google receipt and the Google order report are sent as whole objects.
     */
    @o_2("/pusa/peri/submit/google-receipt")
    h.b.f_2<PeriBaseBean<Boolean>> submitGoogleReceipt(@p.b0.a PeriReceiptParams receipt);


    /**
     * reportTrade takes only a tradeId, unlike the Google order report below it.
     */
    @p.b0.f_2("/pusa/peri/report/trade")
    h.b.f_2<PeriBaseBean<Boolean>> reportTrade(@t("tradeId") Long tradeId);

    @o_2("/pusa/peri/report/google-order")
    h.b.f_2<PeriBaseBean<Boolean>> reportGoogleOrder(@p.b0.a PeriGooglePaymentOrder order);
}
