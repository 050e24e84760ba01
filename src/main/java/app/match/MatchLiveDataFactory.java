/*
 * A singleton supplier that lazy in MatchViewModel calls at most once, producing the empty
 * MutableLiveData that receives loaded matches.
 */
package app.match;

import androidx.lifecycle.MutableLiveData;

import com.lorsalin.pusa.base.model.vcall.PeriCallMatchVo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MatchLiveDataFactory extends Lambda<MutableLiveData<PeriCallMatchVo>> implements Function0<MutableLiveData<PeriCallMatchVo>> {
    public static final MatchLiveDataFactory INSTANCE = new MatchLiveDataFactory();

    public MatchLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<PeriCallMatchVo> invoke() {
        return new MutableLiveData<>();
    }
}
