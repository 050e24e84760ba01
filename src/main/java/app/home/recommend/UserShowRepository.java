package app.home.recommend;

import androidx.lifecycle.MutableLiveData;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.home.PeriUserShow;
import com.lorsalin.pusa.base.model.home.PeriUserShowResult;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import app.peri.api.UserShowApi;

import h.b.f_2;

import h.b.p.a;

import j.a0.n_2;

import java.util.List;

import p.u;

public final class UserShowRepository {
    /**
     * Loads one page of 20 users for a region and reports only through the given LiveData. If any
     * step in the chain is null, no request is made and nothing is posted.
     */
    public final void loadUsers(String region,
                                final int page,
                                final MutableLiveData<Integer> loadingData,
                                final MutableLiveData<List<PeriUserShow>> listData,
                                final MutableLiveData<Boolean> showNotData) {
        u retrofit = PeriRetrofitUtil.getRetrofit();
        if (retrofit != null) {
            UserShowApi api = retrofit.b(UserShowApi.class);
            if (api != null) {
                f_2<PeriBaseBean<PeriUserShowResult>> userObservable;
                // When this check on region and "id" passes, the literal "id" is sent in place of
                // region.
                boolean contains = n_2.y(region, "id", false, 2, null);
                userObservable = api.loadUserAnchor(contains ? "id" : region, page, 20);
                if (userObservable != null) {
                    f_2<PeriBaseBean<PeriUserShowResult>> observable = userObservable.p(h.b.r.a.b());
                    if (observable != null) {
                        f_2<PeriBaseBean<PeriUserShowResult>> iO = observable.f(h.b.k.b.a.a());
                        if (iO != null) {
                            f_2<PeriBaseBean<PeriUserShowResult>> userSubscribe = iO.h(2L);
                            if (userSubscribe != null) {
                                userSubscribe.a(new a<PeriBaseBean<PeriUserShowResult>>() {
                                    @Override
                                    public void a(Throwable e) {
                                        // loadingData receives 1 on both error and completion, so
                                        // observers see the load end either way.
                                        c();
                                        loadingData.postValue(1);
                                    }

                                    @Override
                                    public void f(PeriBaseBean<PeriUserShowResult> t) {
                                        PeriUserShowResult data = t.getData();
                                        // A null payload posts nothing. A null user list posts the
                                        // no-data flag, but only for page 1.
                                        if (data != null) {
                                            if (data.getUserShows() != null) {
                                                // postValue may be called from any thread.
                                                listData.postValue(data.getUserShows());
                                            } else {
                                                if (page == 1) {
                                                    showNotData.postValue(true);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                        c();
                                        loadingData.postValue(1);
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
