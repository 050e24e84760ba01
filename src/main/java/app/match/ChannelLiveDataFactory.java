/*
 * A no-argument function kept as a singleton, which MatchViewModel passes to lazy so that
 * channelLiveData gets one empty MutableLiveData on first access.
 */
package app.match;

import androidx.lifecycle.MutableLiveData;

import com.lorsalin.pusa.base.model.vcall.PeriCallChannel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelLiveDataFactory extends Lambda<MutableLiveData<PeriCallChannel>> implements Function0<MutableLiveData<PeriCallChannel>> {
    public static final ChannelLiveDataFactory INSTANCE = new ChannelLiveDataFactory();

    public ChannelLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<PeriCallChannel> invoke() {
        return new MutableLiveData<>();
    }
}
