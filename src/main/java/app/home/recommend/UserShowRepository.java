/*
 * Loads one page of anchor users for a region and reports through three LiveData: the user list, a
 * no-data flag and a load-finished signal. The request runs on the IO scheduler, results arrive on
 * the main thread, and errors are retried before onError is called. If any step in the chain
 * yields null, the method returns without posting anything.
 */
package app.home.recommend;

import androidx.lifecycle.MutableLiveData;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.home.PeriUserShow;
import com.lorsalin.pusa.base.model.home.PeriUserShowResult;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import app.peri.api.UserShowApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import kotlin.text.StringsKt;

import java.util.List;

import retrofit2.Retrofit;

public final class UserShowRepository {
    public final void loadUsers(String region,
                                final int page,
                                final MutableLiveData<Integer> loadFinished,
                                final MutableLiveData<List<PeriUserShow>> listData,
                                final MutableLiveData<Boolean> showNoData) {
        Retrofit retrofit = PeriRetrofitUtil.getRetrofit();
        if (retrofit != null) {
            UserShowApi api = retrofit.create(UserShowApi.class);
            if (api != null) {
                Observable<PeriBaseBean<PeriUserShowResult>> userObservable;
                // Any region containing "id", such as "idm" or "idi", is sent as "id" and other
                // regions pass through; the match is case-sensitive because ignoreCase is false.
                boolean contains = StringsKt.contains(region, "id", false);
                // The page size of 20 is the number the fragment's full-page check compares
                // against.
                userObservable = api.loadUserAnchor(contains ? "id" : region, page, 20);
                if (userObservable != null) {
                    Observable<PeriBaseBean<PeriUserShowResult>> observable = userObservable.subscribeOn(Schedulers.io());
                    if (observable != null) {
                        Observable<PeriBaseBean<PeriUserShowResult>> mainThreadObservable = observable.observeOn(AndroidSchedulers.mainThread());
                        if (mainThreadObservable != null) {
                            // retry(2) resubscribes up to two more times on error, so a request is
                            // tried at most three times before onError runs.
                            Observable<PeriBaseBean<PeriUserShowResult>> retriedObservable = mainThreadObservable.retry(2L);
                            if (retriedObservable != null) {
                                retriedObservable.subscribe(new DisposableObserver<PeriBaseBean<PeriUserShowResult>>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        // loadFinished receives 1 on both error and completion, so
                                        // observers see the load end either way.
                                        dispose();
                                        loadFinished.postValue(1);
                                    }

                                    @Override
                                    public void onNext(PeriBaseBean<PeriUserShowResult> t) {
                                        // A null data object posts nothing; a null list posts
                                        // showNoData only on page 1, so later pages just end with
                                        // loadFinished.
                                        PeriUserShowResult data = t.getData();
                                        if (data != null) {
                                            if (data.getUserShows() != null) {
                                                // postValue hands the list to observers on the main
                                                // thread, whichever thread calls it.
                                                listData.postValue(data.getUserShows());
                                            } else {
                                                if (page == 1) {
                                                    showNoData.postValue(true);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        // Disposing after completion ends this observer's
                                        // subscription before the finish signal is posted.
                                        dispose();
                                        loadFinished.postValue(1);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }
}
