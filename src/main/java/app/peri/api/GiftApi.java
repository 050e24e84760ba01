package app.peri.api;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.gift.PeriGiftSendBean;
import com.lorsalin.pusa.base.model.http.PeriGiftParams;

import p.b0.o_2;

/**
 * A gift is sent as one PeriGiftParams object and returns a PeriGiftSendBean.
 */
public interface GiftApi {
    @o_2("/pusa/peri/gift/send")
    h.b.f_2<PeriBaseBean<PeriGiftSendBean>> sendGift(@p.b0.a PeriGiftParams params);
}
