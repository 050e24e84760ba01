package app.match;

import androidx.lifecycle.MutableLiveData;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.vcall.PeriCallMatchVo;

import app.peri.feed.FeedUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * Errors and invalid responses both post false to showNotData, so observers cannot tell them
 * apart.
 */
public final class MatchInfoObserver extends DisposableObserver<PeriBaseBean<PeriCallMatchVo>> {

    public final MutableLiveData initMatchVo;

    public final MutableLiveData showNotData;

    public MatchInfoObserver(MutableLiveData initMatchVo, MutableLiveData showNotData) {
        this.initMatchVo = initMatchVo;
        this.showNotData = showNotData;
    }

    @Override
    public void onError(Throwable e) {
        dispose();
        showNotData.postValue(Boolean.FALSE);
    }

    @Override
    public void onNext(PeriBaseBean<PeriCallMatchVo> t) {
        // A match is accepted only with an ok code, non-null data and a non-empty uid.
        if (t.codeOk() && t.getData() != null && !FeedUtils.isEmpty(t.getData().getUid())) {
            // postValue works from any thread. If several posts arrive before the main thread
            // runs, only the last is delivered.
            initMatchVo.postValue(t.getData());
        } else {
            showNotData.postValue(Boolean.FALSE);
        }
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
