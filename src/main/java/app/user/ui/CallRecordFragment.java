/*
 * Shows call records in a paged RecyclerView. lazyLoad creates the API client and starts the first
 * load. loadPage fetches up to twenty records after a page id and appends them to callRecords. It
 * then calls rebuildItems, which turns the records plus placeholder, loading, footer or empty
 * markers into the adapter's item list. The hasMore flag is shared by the response handlers and
 * the scroll listener, and it decides whether another page is requested.
 */
package app.user.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.common.PeriEmptyViewBean;
import com.lorsalin.pusa.base.model.common.PeriFooterTips;
import com.lorsalin.pusa.base.model.common.PeriLoadingBean;
import com.lorsalin.pusa.base.model.common.PeriPlaceholderBean;
import com.lorsalin.pusa.base.model.vcall.PeriCallRecord;
import com.lorsalin.pusa.base.model.vcall.PeriCallRecordList;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import app.update.check.CheckManager;
import app.update.check.rule.DefaultCheckRule;
import app.update.check.rule.DisabledCheckRule;
import app.generated.util.CommonUtils;
import app.peri.util.ListDiffUtil;
import app.peri.binder.PlaceholderBinder;
import app.peri.binder.FooterBinder;
import app.peri.binder.LoadingBinder;
import app.peri.binder.EmptyBinder;
import app.peri.api.CallApi;
import app.peri.ui.ListFragment;
import app.peri.ui.LoadMoreListener;
import app.main.adapter.binder.CallRecordBinder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableObserver;

import me.drakeet.multitype.Items;

public class CallRecordFragment extends ListFragment {
    /**
     * Cursor of the last request; 0 asks for the first page.
     */
    public long lastPageId = 0;
    /**
     * Also acts as a request lock: the scroll listener clears it before loading, and the handlers
     * in loadPage set it again.
     */
    public boolean hasMore = true;
    public CallApi api;
    public final List<PeriCallRecord> callRecords = new ArrayList<>();
    public final PeriLoadingBean loadingItem = new PeriLoadingBean();
    public final PeriEmptyViewBean emptyItem = new PeriEmptyViewBean();
    public final PeriFooterTips footerItem = new PeriFooterTips();
    public final PeriPlaceholderBean placeholderItem = new PeriPlaceholderBean(5);
    public int currentMode = 0;

    public static CallRecordFragment create() {
        return new CallRecordFragment();
    }

    /**
     * For a non-empty list the order is placeholder, every record, then loadingItem while hasMore
     * or footerItem once the end is reached; with no records only emptyItem is shown.
     */
    public final void rebuildItems() {
        Items list = new Items();
        if (CommonUtils.isEmpty(callRecords)) {
            list.add(emptyItem);
        }
        else {
            list.add(placeholderItem);
            list.addAll(callRecords);
            if (!CommonUtils.isEmpty(callRecords)) {
                list.add(hasMore ? loadingItem : footerItem);
            }
        }

        // dispatchUpdates receives the current adapterData and the new list, so it must run before
        // adapterData is overwritten below.
        ListDiffUtil.dispatchUpdates(adapterData, list, adapter);
        adapterData.clear();
        adapterData.addAll(list);
    }

    public final void loadPage(long pageId) {
        // Asks for up to 20 records after pageId; the third argument is passed as null.
        subscribe(api.callRecords(pageId, 20, null), new DisposableObserver<PeriBaseBean<PeriCallRecordList>>() {
            @Override
            public void onError(Throwable throwable) {
                hideRefreshing();
                // Restoring hasMore lets the next scroll retry the page that failed.
                hasMore = true;
            }

            @Override
            public void onNext(PeriBaseBean<PeriCallRecordList> periBaseBean) {
                if (periBaseBean.codeOk()) {
                    List<PeriCallRecord> list = periBaseBean.getData().getCallRecords();
                    if (CommonUtils.isEmpty(list)) {
                        hasMore = false;

                    } else {
                        // A full page means more may follow: 20 records keep hasMore true, while
                        // 13 set it false, and the footer then replaces the loading row.
                        hasMore = list.size() >= 20;
                        callRecords.addAll(list);
                    }
                    rebuildItems();
                }
                else {
                    // On a non-ok code the list is not rebuilt, and hasMore is restored so that
                    // scrolling can retry.
                    hasMore = true;
                    CommonUtils.showToast(periBaseBean.getMsg());
                }
            }

            @Override
            public void onComplete() {
                hideRefreshing();
            }
        });
    }

    public void setMode(int mode) {
        currentMode = mode;
    }

    public final void debugCrash() {
        setMode(5);
        new DisabledCheckRule().check("1");
        new DefaultCheckRule().run();
        CheckManager.getInstance().getPolicy().apply();
        CheckManager.newInstance().getEntity().reset();
        if (true)
            throw null;
    }

    @Override
    public int getRefreshInterval() {
        return -1;
    }

    @Override
    public int getHeaderLayoutId() {
        return -1;
    }

    @Override
    public void lazyLoad() {
        // api must exist before onRefreshData, because loadPage dereferences it.
        api = PeriRetrofitUtil.getRetrofit().create(CallApi.class);
        showRefreshing();
        onRefreshData();
    }

    @Override
    public void loadMore() {
        // The cursor is the page id of the last loaded record, or 0 when nothing is loaded yet,
        // which fetches the first page again.
        long pageId = 0;

        if (!CommonUtils.isEmpty(callRecords)) {
            PeriCallRecord periCallRecord = callRecords.get(callRecords.size() - 1);
            pageId = periCallRecord.getPageId();
        }

        lastPageId = pageId;
        loadPage(lastPageId);
    }

    @Override
    public void onRefreshData() {
        lastPageId = 0;
        // Records are cleared at once, but the adapter is rebuilt only when the response arrives,
        // so the old rows stay visible until then.
        callRecords.clear();
        loadPage(lastPageId);
    }

    @Override
    public void initView(final View view) {
        super.initView(view);

        // Every item class that rebuildItems can emit needs a binder here; the empty view's retry
        // calls onRefreshData.
        adapter.register(PeriCallRecord.class, new CallRecordBinder());
        adapter.register(PeriPlaceholderBean.class, new PlaceholderBinder());
        adapter.register(PeriFooterTips.class, new FooterBinder(false));
        adapter.register(PeriLoadingBean.class, new LoadingBinder());
        adapter.register(PeriEmptyViewBean.class, new EmptyBinder(this::onRefreshData));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    // Clearing hasMore before loadMore keeps repeated scroll events from sending a
                    // second request while one is in flight.
                    hasMore = false;
                    loadMore();
                }
            }
        });

        if (currentMode == 10)
            debugCrash();
    }
}
