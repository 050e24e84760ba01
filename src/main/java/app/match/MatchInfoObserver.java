/*
 * Turns each match response into a single live data update. It disposes itself when the stream
 * ends, whether by error or by completion.
 */
package app.match;

import androidx.lifecycle.MutableLiveData;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.vcall.PeriCallMatchVo;

import app.peri.feed.FeedUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * Errors and invalid responses both post false to noDataLiveData, so observers cannot tell them
 * apart.
 */
public final class MatchInfoObserver extends DisposableObserver<PeriBaseBean<PeriCallMatchVo>> {

    public final MutableLiveData matchLiveData;

    public final MutableLiveData noDataLiveData;

    public MatchInfoObserver(MutableLiveData matchLiveData, MutableLiveData noDataLiveData) {
        this.matchLiveData = matchLiveData;
        this.noDataLiveData = noDataLiveData;
    }

    @Override
    public void onError(Throwable e) {
        dispose();
        noDataLiveData.postValue(Boolean.FALSE);
    }

    @Override
    public void onNext(PeriBaseBean<PeriCallMatchVo> response) {
        // Valid means codeOk(), non-null data and a non-empty uid; for example, a response with an
        // OK code whose match has an empty uid still posts false.
        if (response.codeOk() && response.getData() != null && !FeedUtils.isEmpty(response.getData().getUid())) {
            // postValue hands the value over to the main thread, whichever thread calls it.
            matchLiveData.postValue(response.getData());
        } else {
            noDataLiveData.postValue(Boolean.FALSE);
        }
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
