/*
 * Holds the black list screen's state across configuration changes: each request runs on the io
 * scheduler, reports on the main thread, and writes its result into a LiveData the screen
 * observes. Every subscription goes into one CompositeDisposable through run, and onCleared
 * disposes them, so no callback writes after the ViewModel is cleared. A reply whose code is not
 * ok shows the server's message as a toast.
 */
package app.feature.core.main.ui.black;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.user.PeriBlackListResult;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import app.generated.util.CommonUtils;
import app.peri.api.UserShowApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the black list and unblocks users through UserShowApi.
 */
public class BlackListViewModel extends ViewModel {

    // updateBlackList type that removes a user from the black list (block is 0, as FOLLOW is).
    private static final int TYPE_UNBLOCK = 1;

    /**
     * Set only from a reply whose code is ok and whose data is non-null; a failed load keeps the
     * previous list.
     */
    private final MutableLiveData<PeriBlackListResult> blacklists = new MutableLiveData<>();

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private final MutableLiveData<Long> unblockEvent = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    public LiveData<PeriBlackListResult> getBlacklists() {
        return blacklists;
    }

    // true once a load has ended, whatever its result.
    public LiveData<Boolean> getLoading() {
        return loading;
    }

    // The uid of each user unblocked with success.
    public LiveData<Long> getUnblockEvent() {
        return unblockEvent;
    }

    public void loadBlacklists() {
        // Reset to false before each request, so observers see the flag change to true again when
        // this load ends.
        loading.setValue(false);
        run(api().loadBlackList(), new DisposableObserver<PeriBaseBean<PeriBlackListResult>>() {
            @Override
            public void onNext(PeriBaseBean<PeriBlackListResult> bean) {
                // Both conditions are needed: an ok code with null data shows the message toast
                // instead of clearing the list.
                if (bean.codeOk() && bean.getData() != null) {
                    blacklists.setValue(bean.getData());
                } else {
                    CommonUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Ending with an error also ends the loading state, so the screen stops waiting on
                // a failed request too.
                loading.setValue(true);
            }

            @Override
            public void onComplete() {
                loading.setValue(true);
            }
        });
    }

    public void unblock(long uid) {
        run(api().updateBlackList(uid, TYPE_UNBLOCK), new DisposableObserver<PeriBaseBean<Boolean>>() {
            @Override
            public void onNext(PeriBaseBean<Boolean> bean) {
                if (bean.codeOk()) {
                    // Posted only after the server confirms, so the screen drops the row on
                    // success alone; uid is the method's own argument.
                    unblockEvent.setValue(uid);
                } else {
                    CommonUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private UserShowApi api() {
        // Retrofit's create builds a new service proxy on each call.
        return PeriRetrofitUtil.getRetrofit().create(UserShowApi.class);
    }

    private <T> void run(Observable<T> observable, DisposableObserver<T> observer) {
        // subscribeWith returns the observer itself, which is a Disposable, so it can be added to
        // the composite.
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer));
    }

    @Override
    protected void onCleared() {
        // Disposes every pending request; replies still in flight are dropped rather than written
        // to LiveData.
        disposables.clear();
    }
}
