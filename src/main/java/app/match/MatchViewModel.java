/*
 * Keeps match state in lazily built fields, each created by a singleton factory on first access.
 * startMatch gives the loader the match live data and the live data from getShowNoData, so a match
 * or a no-data signal arrives there later, on its own schedule.
 */
package app.match;

import androidx.lifecycle.MutableLiveData;

import com.lorsalin.pusa.base.model.vcall.PeriCallMatchVo;

import app.client.modules.base.ui.viewmodel.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MatchViewModel extends BaseViewModel {

    public final Lazy matchLoader = LazyKt.lazy(MatchLoaderFactory.INSTANCE);

    private final Lazy matchLiveData = LazyKt.lazy(MatchLiveDataFactory.INSTANCE);

    public final Lazy channelLiveData = LazyKt.lazy(ChannelLiveDataFactory.INSTANCE);

    private final Lazy noDataLiveData = LazyKt.lazy(NoDataLiveDataFactory.INSTANCE);

    public final MutableLiveData<PeriCallMatchVo> getMatchLiveData() {
        // The casts are unchecked because Lazy is raw; they hold because each factory returns the
        // matching type.
        return (MutableLiveData) matchLiveData.getValue();
    }

    public final MutableLiveData<Boolean> getNoDataLiveData() {
        return (MutableLiveData) noDataLiveData.getValue();
    }

    public final MatchInfoLoader getMatchLoader() {
        return (MatchInfoLoader) matchLoader.getValue();
    }
    public final void startMatch() {
        getMatchLoader().loadMatch(getMatchLiveData(), getShowNoData());
    }
}
