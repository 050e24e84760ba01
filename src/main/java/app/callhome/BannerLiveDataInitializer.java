/*
 * Supplies the initial value for a Kotlin lazy property: each invoke returns a new, empty
 * MutableLiveData<Integer>. The shared INSTANCE is passed to LazyKt.lazy in BannerViewModel.
 */
package app.callhome;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BannerLiveDataInitializer extends Lambda<MutableLiveData<Integer>> implements Function0<MutableLiveData<Integer>> {
    public static final BannerLiveDataInitializer INSTANCE = new BannerLiveDataInitializer();
    public BannerLiveDataInitializer() {
        super(0);
    }
    @Override
    public final MutableLiveData<Integer> invoke() {
        return new MutableLiveData<>();
    }
}
