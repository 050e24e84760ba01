/*
 * Declares one Retrofit endpoint that posts PeriGiftParams as the body and emits the
 * PeriGiftSendBean result wrapped in PeriBaseBean.
 */
package app.peri.api;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.gift.PeriGiftSendBean;
import com.lorsalin.pusa.base.model.http.PeriGiftParams;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GiftApi {
    @POST("/pusa/peri/gift/send")
    Observable<PeriBaseBean<PeriGiftSendBean>> sendGift(@Body PeriGiftParams params);
}
