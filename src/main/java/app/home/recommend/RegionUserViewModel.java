/*
 * Exposes a region's user list and a load-finished signal as LiveData, and forwards page requests
 * to a repository. The repository and both LiveData objects are built lazily by singleton holder
 * functions on first access, then reused for the life of the view model.
 */
package app.home.recommend;

import androidx.lifecycle.MutableLiveData;

import com.lorsalin.pusa.base.model.home.PeriUserShow;

import app.client.modules.base.ui.viewmodel.BaseViewModel;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 地区用户界面 ViewModel
 */
public final class RegionUserViewModel extends BaseViewModel {
    public final kotlin.Lazy loadFinished$delegate = LazyKt.lazy(CountHolder.INSTANCE);
    public final kotlin.Lazy repository$delegate = LazyKt.lazy(RepositoryHolder.INSTANCE);
    public final kotlin.Lazy userList$delegate = LazyKt.lazy(UserListHolder.INSTANCE);

    public final MutableLiveData<List<PeriUserShow>> getUserList() {
        return (MutableLiveData) this.userList$delegate.getValue();
    }

    public final MutableLiveData<Integer> getLoadFinished() {
        return (MutableLiveData) this.loadFinished$delegate.getValue();
    }

    public final UserShowRepository getRepository() {
        return (UserShowRepository) this.repository$delegate.getValue();
    }

    public final void loadUsers(String region, int page) {
        Intrinsics.checkNotNullParameter(region, "region");
        // The repository gets the two LiveData holders and the base class's load state, so results
        // are written into them instead of being returned.
        getRepository().loadUsers(region, page, getLoadFinished(), getUserList(), getLoadState());
    }
}
