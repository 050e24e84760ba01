/*
 * Lazy factory for the user-list LiveData, which holds null until a list is set;
 * RegionUserViewModel hands INSTANCE to a lazy delegate, so one holder is created per view model.
 */
package app.home.recommend;

import androidx.lifecycle.MutableLiveData;

import com.lorsalin.pusa.base.model.home.PeriUserShow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class UserListHolder extends Lambda<MutableLiveData<List<? extends PeriUserShow>>> implements Function0<MutableLiveData<List<? extends PeriUserShow>>> {
    public static final UserListHolder INSTANCE = new UserListHolder();

    public UserListHolder() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends PeriUserShow>> invoke() {
        return new MutableLiveData<>();
    }
}
