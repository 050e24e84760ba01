package app.callhome;

import androidx.lifecycle.MutableLiveData;

import j.v.b.a;
import j.v.c.k_2;

/**
 * Supplies a new, empty MutableLiveData for the banner tick; it holds no value until one is
 * posted.
 */
public final class BannerLiveDataInitializer extends k_2<MutableLiveData<Integer>> implements a<MutableLiveData<Integer>> {
    public static final BannerLiveDataInitializer INSTANCE = new BannerLiveDataInitializer();
    public BannerLiveDataInitializer() {
        super(0);
    }
    @Override
    public final MutableLiveData<Integer> b() {
        return new MutableLiveData<>();
    }
}
