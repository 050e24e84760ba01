/*
 * Requests one recommended match from CallApi and hands the response stream to a
 * MatchInfoObserver, which fills the caller's live data.
 */
package app.match;

import androidx.lifecycle.MutableLiveData;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.vcall.PeriCallMatchVo;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import app.peri.api.CallApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public final class MatchInfoLoader {

    /**
     * Results arrive through MatchInfoObserver. A valid match goes to matchLiveData, and anything
     * else posts false to noDataLiveData.
     */
    public final void loadMatch(MutableLiveData<PeriCallMatchVo> matchLiveData, MutableLiveData<Boolean> noDataLiveData) {
        // Every step is checked for null; if any step yields null, no request is made and neither
        // live data receives a value.
        Retrofit retrofit = PeriRetrofitUtil.getRetrofit();
        if (retrofit != null) {
            CallApi callApi = retrofit.create(CallApi.class);
            if (callApi != null) {
                Observable<PeriBaseBean<PeriCallMatchVo>> matchRequest = callApi.recommendVideo(Boolean.FALSE);
                if (matchRequest != null) {
                    Observable<PeriBaseBean<PeriCallMatchVo>> ioObservable = matchRequest.subscribeOn(Schedulers.io());
                    if (ioObservable != null) {
                        Observable<PeriBaseBean<PeriCallMatchVo>> mainObservable = ioObservable.observeOn(AndroidSchedulers.mainThread());
                        if (mainObservable != null) {
                            // retry(2) resubscribes up to twice after an error, so up to three
                            // requests run before onError reaches the observer. Because retry sits
                            // after subscribeOn and observeOn, each retry repeats the whole chain,
                            // including the hop to the io scheduler.
                            Observable<PeriBaseBean<PeriCallMatchVo>> retriedObservable = mainObservable.retry(2L);
                            if (retriedObservable != null) {
                                retriedObservable.subscribe(new MatchInfoObserver(matchLiveData, noDataLiveData));
                            }
                        }
                    }
                }
            }
        }
    }
}
