package app.callhome;

import androidx.lifecycle.MutableLiveData;

import app.client.modules.base.ui.viewmodel.BaseViewModel;

/**
 * Holds the tick count that startBannerTimer posts and the banner observer reads.
 */
public final class BannerViewModel extends BaseViewModel {
    public final j.e_2 liveDataLazy = j.f_2.a(BannerLiveDataInitializer.INSTANCE);
    public final MutableLiveData<Integer> getLiveData() {
        return (MutableLiveData) liveDataLazy.getValue();
    }
}
