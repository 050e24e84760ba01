/*
 * A singleton supplier for MatchViewModel's lazy noDataLiveData, creating an empty MutableLiveData
 * of Boolean when it is first read.
 */
package app.match;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoDataLiveDataFactory extends Lambda<MutableLiveData<Boolean>> implements Function0<MutableLiveData<Boolean>> {
    public static final NoDataLiveDataFactory INSTANCE = new NoDataLiveDataFactory();

    public NoDataLiveDataFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Boolean> invoke() {
        return new MutableLiveData<>();
    }
}
