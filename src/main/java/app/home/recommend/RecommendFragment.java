/*
 * Shows a grid of user shows for a region type id, driven by LiveData from RegionUserViewModel.
 * initView subscribes to that view model's mode, type id, load-finished, reset and user-list
 * streams, registers the item binders, and sets up the grid, scroll-based paging and swipe
 * refresh. Pages are numbered from 1 and hold 20 users. Whenever data changes, refreshList
 * rebuilds the rows (optional banner, shows, then a loading or footer row) and diffs them into the
 * shared items list. Blacklist events remove users unless currentMode is 10.
 */
package app.home.recommend;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.common.PeriEmptyViewBean;
import com.lorsalin.pusa.base.model.common.PeriFooterTips;
import com.lorsalin.pusa.base.model.common.PeriLoadingBean;
import com.lorsalin.pusa.base.model.country.PeriCountryInfoVo;
import com.lorsalin.pusa.base.model.enums.country.PeriCountryEnum;
import com.lorsalin.pusa.base.model.home.PeriBannersJson;
import com.lorsalin.pusa.base.model.home.PeriUserShow;

import app.peri.binder.BannerBinder;
import app.peri.binder.EmptyBinder;
import app.peri.binder.FooterBinder;
import app.peri.binder.LoadingBinder;
import app.peri.binder.UserShowBinder;
import app.peri.feed.FeedUtils;
import app.peri.ui.LoadMoreListener;
import app.peri.ui.RefreshFragment;
import app.client.modules.base.ui.viewmodel.BaseViewModel;
import app.peri.util.ColorUtil;
import app.generated.util.CommonUtils;
import app.peri.util.CountryFlagUtil;
import app.generated.util.GlobalDataUtil;
import app.peri.util.ListDiffUtil;
import app.peri.util.ui.EventHandler;
import app.update.check.CheckManager;
import app.update.check.rule.DefaultCheckRule;
import app.update.model.CheckEntity;

import g.m.a.g_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RecommendFragment extends RefreshFragment {
    /**
     * Built on the first getMultiAdapter call; the same instance receives the binder registrations
     * and is set on the RecyclerView.
     */
    public final Lazy<MultiTypeAdapter> multiTypeAdapter = LazyKt.lazy(AdapterFactory.INSTANCE);

    public final MultiTypeAdapter getMultiAdapter() {
        return multiTypeAdapter.getValue();
    }

    /**
     * Built lazily so getActivity is read on first use rather than during construction, when the
     * fragment may not be attached yet.
     */
    public final Lazy<UserShowBinder> userAdapter = LazyKt.lazy(new Function0<UserShowBinder>() {
        @Override
        public final UserShowBinder invoke() {
            return new UserShowBinder(getActivity(), 20);
        }
    });

    public final UserShowBinder getUserAdapter() {
        return userAdapter.getValue();
    }

    /**
     * True when the last page was full; the scroll listener only requests the next page while it
     * is true and clears it at once, so one scroll gives one request.
     */
    public boolean loadingMore;

    /**
     * Disposed in onDestroy when non-null.
     */
    public Disposable disposable;

    public SwipeRefreshLayout refreshLayout;

    /**
     * The adapter's backing list; refreshList diffs into it and then replaces its contents in
     * place, so it must stay the same instance that setItems received.
     */
    public Items items = new Items();

    public RecyclerView recyclerView;

    public ArrayList<PeriUserShow> userShows = new ArrayList<>();

    public RegionUserViewModel presenter;

    /**
     * Region key passed to the view model on each load; set through setTypeId.
     */
    public String typeId = "";

    /**
     * Country code read at construction and applied through setTypeId in initView.
     */
    public String typeIdNormal;

    public final int pageStart = 1;

    /**
     * Pages start at pageStart (1); the user-list observer treats page 1 as a fresh load.
     */
    public int page = 1;

    public final PeriLoadingBean loadingBean = new PeriLoadingBean();

    public final PeriFooterTips footerBean = new PeriFooterTips();

    /**
     * Read once at construction; when null, refreshList leaves out the banner row.
     */
    public final PeriBannersJson bannersBean;

    {
        typeIdNormal = CountryFlagUtil.getInstance().getCountryCode();
        bannersBean = GlobalDataUtil.getInstance().getBanners();
    }

    /**
     * Boxed mode; a value of 10 in initView selects initUpConfig instead of the blacklist
     * subscription.
     */
    public Integer currentMode = 0;

    @Override
    public int getLayoutId() {
        return R.layout.du;
    }

    public final GridLayoutManager createLayoutManager(final Items items, View view) {
        final int gridNum = PeriUserShow.GRID_NUM;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), gridNum);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each user show spans gridNum / GRID_NUM, one column, while banner, loading and
                // footer rows span the full width; e.g. if GRID_NUM were 2, a show would span 1
                // and a footer 2.
                return items.get(position) instanceof PeriUserShow ? gridNum / PeriUserShow.GRID_NUM : gridNum;
            }
        });
        return gridLayoutManager;
    }

    public final void initUpConfig() {
        // Sets the mode to 5, then applies policies and runs the check rule and entity in the same
        // order as the feed fragment's version.
        setMode(5);
        CheckManager manager = CheckManager.newInstance();
        manager.getPolicy().apply();
        DefaultCheckRule defaultCheckRule = new DefaultCheckRule();
        defaultCheckRule.run();
        CheckManager checkManagerPr = CheckManager.getInstance();
        checkManagerPr.getPolicy().apply();
        CheckManager checkManager = CheckManager.newInstance();
        CheckEntity checkEntity = checkManager.getEntity();
        checkEntity.execute();
    }

    public final void loadNextPage() {
        // The counter advances before the request, so page already names the requested page when
        // the list arrives; it advances even when no view model exists.
        ++page;
        RegionUserViewModel viewModel = presenter;
        if (viewModel != null) {
            viewModel.loadUsers(typeId, page);
        }
    }

    public final void refreshList(boolean loadingMore) {
        // No empty view here: with no shows the list is just the banner, if present, and a loading
        // or footer row.
        Items list = new Items();
        if (bannersBean != null) {
            list.add(bannersBean);
        }
        list.addAll(userShows);
        list.add(loadingMore ? loadingBean : footerBean);

        // Diffed against the old items before they are replaced, so the adapter gets fine-grained
        // updates.
        ListDiffUtil.applyDiff(items, list, getMultiAdapter());
        items.clear();
        items.addAll(list);

        this.loadingMore = loadingMore;
    }

    public final void refreshPage() {
        SwipeRefreshLayout swipeRefreshLayout = refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        // Resetting to page 1 makes the user-list observer drop old shows and scroll to the top
        // when results arrive.
        page = pageStart;
        RegionUserViewModel viewModel = presenter;
        if (viewModel != null) {
            viewModel.loadUsers(typeId, page);
        }
    }

    public final void removeUser(String uid) {
        if (CommonUtils.isEmpty(userShows)) {
            return;
        }

        int position = -1;
        int size = userShows.size();
        for (int i = 0; i < size; i++) {
            long showUid = userShows.get(i).getUid();
            // Intrinsics.areEqual compares nulls without throwing; only the first matching uid is
            // removed.
            if (Intrinsics.areEqual(String.valueOf(showUid), uid)) {
                position = i;
                break;
            }
        }

        if (position != -1) {
            userShows.remove(position);
            refreshList(loadingMore);
        }
    }

    public final void setMode(int it) {
        currentMode = it;
    }

    public final void setTypeId(String it) {
        String currentTypeId = typeId;
        // The same value is a no-op, so repeated events skip the mapping.
        if (Intrinsics.areEqual(currentTypeId, it)) {
            return;
        }
        // A plain "id" is split by the stored country: "idm" when the country info matches
        // Malaysia's code, "idi" otherwise; any other value is stored as given.
        if (Intrinsics.areEqual(it, "id")) {
            String country = PeriCountryEnum.Malaysia.getCode();
            GlobalDataUtil globalDataUtil = GlobalDataUtil.getInstance();
            PeriCountryInfoVo countryInfo = globalDataUtil.getCountryInfo();
            if (Intrinsics.areEqual(country, countryInfo.getCountry())) {
                it = "idm";
            } else {
                it = "idi";
            }
        }
        // Only stores the value; no reload starts here.
        typeId = it;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        RegionUserViewModel viewModel = presenter;
        if (viewModel != null) {
            // Loads whatever page is current, which is 1 on the first load.
            viewModel.loadUsers(typeId, page);
        }
    }

    @Override
    public void initView(View rootView) {
        Context context = getContext();
        if (context != null) {
            g_2 statusBarManager = g_2.h.b();
            statusBarManager.y(context);
        }
        ColorUtil.init(this.getContext());
        // Each observer below is bound to the view lifecycle owner, so it is removed with the view
        // and added again on the next initView.
        RegionUserViewModel regionViewModel = getViewModel(RegionUserViewModel.class);
        this.presenter = regionViewModel;
        if (regionViewModel != null) {
            LiveData modeChanges = regionViewModel.getModeChanges();
            if (modeChanges != null) {
                modeChanges.observe(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public final void onChanged(Integer mode) {
                        RecommendFragment fragment = RecommendFragment.this;
                        // Mode changes are delegated to EventHandler together with this fragment.
                        EventHandler.handleMode(fragment, mode);
                    }
                });
            }
        }

        BaseViewModel typeIdViewModel = presenter;
        if (typeIdViewModel != null) {
            LiveData typeIdEvent = typeIdViewModel.getTypeIdEvent();
            if (typeIdEvent != null) {
                typeIdEvent.observe(this.getViewLifecycleOwner(),
                        new Observer<String>() {
                            @Override
                            public final void onChanged(String newTypeId) {
                                RecommendFragment fragment = RecommendFragment.this;
                                // Type id changes also go through EventHandler rather than
                                // straight to setTypeId.
                                EventHandler.handleTypeId(fragment, newTypeId);
                            }
                        });
            }
        }

        regionViewModel = presenter;
        if (regionViewModel != null) {
            LiveData loadFinished = regionViewModel.getLoadFinished();
            if (loadFinished != null) {
                loadFinished.observe(this.getViewLifecycleOwner(),
                        new Observer<Integer>() {
                            @Override
                            public final void onChanged(Integer it) {
                                // Every finished load, failed or not, ends the refresh spinner.
                                if (refreshLayout != null) {
                                    refreshLayout.setRefreshing(false);
                                }
                            }
                        });
            }
        }

        BaseViewModel resetViewModel = presenter;
        if (resetViewModel != null) {
            LiveData resetEvent = resetViewModel.getResetEvent();
            if (resetEvent != null) {
                resetEvent.observe(this.getViewLifecycleOwner(),
                        new Observer<Boolean>() {
                            @Override
                            public final void onChanged(Boolean it) {
                                // A reset empties the shows and leaves only the banner, if
                                // present, and the footer.
                                userShows.clear();
                                refreshList(false);
                            }
                        });
            }
        }

        regionViewModel = presenter;
        if (regionViewModel != null) {
            LiveData userList = regionViewModel.getUserList();
            if (userList != null) {
                userList.observe(this.getViewLifecycleOwner(),
                        new Observer<List<? extends PeriUserShow>>() {
                            @Override
                            public final void onChanged(List<? extends PeriUserShow> users) {
                                // On page 1 the previous shows are dropped, the new ones saved
                                // globally and the list scrolled to the top; later pages are
                                // appended.
                                if (page == pageStart) {
                                    userShows.clear();
                                    GlobalDataUtil.getInstance().saveUsers((List) users);
                                    if (recyclerView != null) {
                                        recyclerView.scrollToPosition(0);
                                    }
                                }

                                if (refreshLayout != null) {
                                    refreshLayout.setRefreshing(false);
                                }

                                userShows.addAll(FeedUtils.wrapShows((List<PeriUserShow>) users));
                                // 20 or more users keep paging on; e.g. 20 give the loading row, 7
                                // the footer.
                                boolean hasMore = users.size() >= 20;
                                refreshList(hasMore);
                            }
                        });
            }
        }

        MultiTypeAdapter adapter = getMultiAdapter();
        adapter.register(PeriUserShow.class, this.getUserAdapter());
        adapter.register(PeriEmptyViewBean.class, new EmptyBinder(new EmptyBinder.OnRetryListener() {
            @Override
            public final void onRetry() {
                refreshPage();
            }
        }));
        adapter.register(PeriLoadingBean.class, new LoadingBinder());
        adapter.register(PeriFooterTips.class, new FooterBinder());
        adapter.register(PeriBannersJson.class, new BannerBinder());
        // The adapter gets items once; every later update mutates that list in place.
        adapter.setItems(this.items);

        if (rootView != null) {
            SwipeRefreshLayout swipe = rootView.findViewById(R.id.rc);
            this.refreshLayout = swipe;
            if (swipe != null) {
                swipe.setColorSchemeColors(ColorUtil.getSchemeColors());
            }

            recyclerView = rootView.findViewById(R.id.s0);
            String normalTypeId = typeIdNormal;
            // The stored country code becomes the first type id through the same mapping as later
            // changes.
            setTypeId(normalTypeId);
        }

        if (recyclerView != null) {
            // The span lookup reads the same items list that the adapter shows.
            recyclerView.setLayoutManager(createLayoutManager(items, recyclerView));
            recyclerView.setAdapter(getMultiAdapter());
            recyclerView.scrollToPosition(0);
            recyclerView.addOnScrollListener(new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (loadingMore) {
                        loadNextPage();
                        // Cleared right after the request so later scroll callbacks wait until
                        // refreshList turns paging back on.
                        loadingMore = false;
                    }
                }
            });
        }

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    refreshPage();
                }
            });
        }

        if (currentMode != null && currentMode == 10) {
            initUpConfig();
        } else {
            LiveEventBus.get("pr_black_list_success").observe(getViewLifecycleOwner(), new Observer<Object>() {
                @Override
                public final void onChanged(Object blockedUid) {
                    // The event value is matched against uids by its string form.
                    removeUser(blockedUid.toString());
                }
            });
        }
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public void clearCache() {
        // Only cleared when a cache exists.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache goes with the view, while the fragment itself may live on.
        clearCache();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Skips saving the fragment state.
    }

    public HashMap viewCache;
}
