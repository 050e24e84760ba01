/*
 * Declares the Retrofit payment endpoints: createOrder posts PeriOrderParams and yields a
 * PeriPaymentOrder, while submitGoogleReceipt, reportTrade and reportGoogleOrder each return only
 * a Boolean in PeriBaseBean. reportTrade is the one GET, passing tradeId as a query parameter, and
 * the others post their argument as the body.
 */
package app.peri.api;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.http.PeriOrderParams;
import com.lorsalin.pusa.base.model.http.PeriReceiptParams;
import com.lorsalin.pusa.base.model.paymsg.PeriGooglePaymentOrder;
import com.lorsalin.pusa.base.model.paymsg.PeriPaymentOrder;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PaymentApi {
    @POST("/pusa/peri/create/order")
    Observable<PeriBaseBean<PeriPaymentOrder>> createOrder(@Body PeriOrderParams params);

    @POST("/pusa/peri/submit/google-receipt")
    Observable<PeriBaseBean<Boolean>> submitGoogleReceipt(@Body PeriReceiptParams receipt);


    @GET("/pusa/peri/report/trade")
    Observable<PeriBaseBean<Boolean>> reportTrade(@Query("tradeId") Long tradeId);

    @POST("/pusa/peri/report/google-order")
    Observable<PeriBaseBean<Boolean>> reportGoogleOrder(@Body PeriGooglePaymentOrder order);
}
