package app.match;

import androidx.lifecycle.MutableLiveData;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.vcall.PeriCallMatchVo;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import app.peri.api.CallApi;

import h.b.f_2;

import p.u;

public final class MatchInfoLoader {

    /**
     * Results arrive through MatchInfoObserver. A valid match goes to initMatchVo, and anything
     * else posts false to showNotData.
     */
    public final void loadMatch(MutableLiveData<PeriCallMatchVo> initMatchVo, MutableLiveData<Boolean> showNotData) {
        u retrofit = PeriRetrofitUtil.getRetrofit();
        // Any null in this chain drops the request silently, and neither LiveData is updated.
        if (retrofit != null) {
            CallApi callApi = retrofit.b(CallApi.class);
            if (callApi != null) {
                f_2<PeriBaseBean<PeriCallMatchVo>> periBaseBeanIO = callApi.recommendVideo(Boolean.FALSE);
                if (periBaseBeanIO != null) {
                    f_2<PeriBaseBean<PeriCallMatchVo>> ioObservable = periBaseBeanIO.p(h.b.r.a.b());
                    if (ioObservable != null) {
                        f_2<PeriBaseBean<PeriCallMatchVo>> mainObservable = ioObservable.f(h.b.k.b.a.a());
                        if (mainObservable != null) {
                            f_2<PeriBaseBean<PeriCallMatchVo>> retriedObservable = mainObservable.h(2L);
                            if (retriedObservable != null) {
                                // Each call subscribes a new observer, so overlapping calls can
                                // post results out of order.
                                retriedObservable.a(new MatchInfoObserver(initMatchVo, showNotData));
                            }
                        }
                    }
                }
            }
        }
    }
}
