/*
 * Holds the banner's tick-count LiveData, which the lazy property creates on first access, so
 * every getTickCount call returns the same instance.
 */
package app.callhome;

import androidx.lifecycle.MutableLiveData;

import app.client.modules.base.ui.viewmodel.BaseViewModel;

public final class BannerViewModel extends BaseViewModel {
    public final kotlin.Lazy tickCountLazy = kotlin.LazyKt.lazy(BannerLiveDataInitializer.INSTANCE);
    public final MutableLiveData<Integer> getTickCount() {
        return (MutableLiveData) tickCountLazy.getValue();
    }
}
