/*
 * Shows a paged list of user shows fetched from UserShowApi.loadUserFollow, 20 at a time. lazyLoad
 * creates the API and starts the first refresh. onRefreshData resets the cursor and clears the
 * list, then requestPage subscribes through createObserver, whose onNext passes OK results to
 * handleResult. handleResult appends the new shows and calls refreshList, which rebuilds the whole
 * item list and diffs it into the inherited adapterData. loadMore continues from the pageId of the
 * last loaded show, and blacklist events remove matching users unless mode is 10.
 */
package app.home.feed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.common.PeriEmptyViewBean;
import com.lorsalin.pusa.base.model.common.PeriFooterTips;
import com.lorsalin.pusa.base.model.common.PeriLoadingBean;
import com.lorsalin.pusa.base.model.common.PeriPlaceholderBean;
import com.lorsalin.pusa.base.model.home.PeriUserShow;
import com.lorsalin.pusa.base.model.home.PeriUserShowResult;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import app.item.binder.FeedUserBinder;
import app.peri.api.UserShowApi;
import app.peri.binder.EmptyBinder;
import app.peri.binder.FooterBinder;
import app.peri.binder.LoadingBinder;
import app.peri.binder.PlaceholderBinder;
import app.peri.feed.FeedUtils;
import app.peri.ui.ListFragment;
import app.generated.util.CommonUtils;
import app.peri.util.ListDiffUtil;
import app.update.check.CheckManager;
import app.update.check.rule.DefaultCheckRule;
import app.update.model.CheckEntity;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class UserShowFragment extends ListFragment {
    /**
     * Holds the shows from every loaded page; it is cleared on refresh and is the source
     * refreshList builds from.
     */
    public final List<PeriUserShow> userShows = new ArrayList<>();

    public final PeriLoadingBean loadingBean = new PeriLoadingBean();
    public final PeriEmptyViewBean emptyBean = new PeriEmptyViewBean();
    public final PeriFooterTips footerBean = new PeriFooterTips();
    /**
     * Put at the head of the list whenever at least one show exists.
     */
    public final PeriPlaceholderBean placeholderBean = new PeriPlaceholderBean(5);

    public UserShowApi api;
    /**
     * Read once in initView, where 10 runs initUpConfig instead of subscribing to blacklist
     * events, so it must be set before the view is created to have any effect.
     */
    public int mode = 0;
    /**
     * Cursor for the next request: 0 on refresh, otherwise the pageId of the last loaded show.
     */
    public long pageId = 0;

    @Override
    public int getHeaderLayoutId() {
        return R.layout.g0;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        adapter.register(PeriUserShow.class, new FeedUserBinder());
        adapter.register(PeriLoadingBean.class, new LoadingBinder());
        adapter.register(PeriPlaceholderBean.class, new PlaceholderBinder());
        adapter.register(PeriEmptyViewBean.class, new EmptyBinder(this::onRefreshData));
        adapter.register(PeriFooterTips.class, new FooterBinder());

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        if (mode == 10) {
            initUpConfig();
        } else {
            // The fragment is the lifecycle owner, so event delivery follows the fragment's
            // lifecycle.
            LiveEventBus.get("pr_black_list_success").observe(this, this::onBlacklistEvent);
        }
    }

    private void onBlacklistEvent(Object value) {
        // Null events are ignored; any other value is matched by its string form, e.g. a Long 42
        // is compared as "42".
        if (value == null) {
            return;
        }
        removeUser(String.valueOf(value));
    }

    @Override
    public void onRefreshData() {
        // Clearing before the request means the first page is appended onto an empty list, so an
        // empty first page leads to the empty view.
        pageId = 0;
        userShows.clear();
        requestPage(pageId);
    }

    public final void initUpConfig() {
        // Sets mode to 5, then applies the policy of a new CheckManager, runs a DefaultCheckRule,
        // applies the policy of the shared instance, and executes the entity of another new
        // instance, in that order.
        setMode(5);
        CheckManager manager = CheckManager.newInstance();
        manager.getPolicy().apply();
        DefaultCheckRule checkRule = new DefaultCheckRule();
        checkRule.run();
        CheckManager.getInstance().getPolicy().apply();
        CheckEntity checkEntity = CheckManager.newInstance().getEntity();
        checkEntity.execute();
    }

    private void handleResult(PeriUserShowResult data) {
        // Nothing old and nothing new means only the empty view is shown; an empty later page with
        // existing shows falls through, adds nothing and ends with the footer, since 0 is not 20.
        if (CommonUtils.isEmpty(data.getUserShows()) && CommonUtils.isEmpty(userShows)) {
            refreshList(false);
            return;
        }
        userShows.addAll(FeedUtils.wrapShows(data.getUserShows()));
        // A full page of 20 suggests more remain, so the loading row is shown and paging stays on;
        // e.g. 13 results show the footer and stop paging.
        refreshList(data.getUserShows().size() == 20);
    }

    public final void refreshList(boolean loadingMore) {
        // The layout is either the empty view alone, or the placeholder, then the shows, then a
        // loading or footer row.
        Items list = new Items();
        final Object lastBean;
        if (CommonUtils.isEmpty(userShows)) {
            lastBean = emptyBean;
        } else {
            list.add(placeholderBean);
            list.addAll(userShows);
            lastBean = loadingMore ? loadingBean : footerBean;
        }
        list.add(lastBean);

        // The diff is taken against the old adapterData before it is replaced; replacing first
        // would diff the new list against itself and send no updates.
        ListDiffUtil.applyDiff(adapterData, list, adapter);
        adapterData.clear();
        adapterData.addAll(list);
        // Stores the flag on the inherited loadingMore field, which the base list reads for
        // further paging.
        this.loadingMore = loadingMore;
    }

    public DisposableObserver<PeriBaseBean<PeriUserShowResult>> createObserver(ResultCallback callback) {
        return new DisposableObserver<PeriBaseBean<PeriUserShowResult>>() {
            @Override
            public void onError(Throwable e) {
                // On failure the spinner stops and the base onLoadFailed runs; the list items stay
                // as they were.
                hideRefreshing();
                onLoadFailed();
                e.printStackTrace();
            }

            @Override
            public void onNext(PeriBaseBean<PeriUserShowResult> value) {
                // Only an OK code reaches the callback; otherwise the server message is toasted
                // and loadingMore is set true, which leaves paging enabled so a later loadMore can
                // try again.
                if (value.codeOk()) {
                    callback.onResult(value.getData());
                } else {
                    loadingMore = true;
                    CommonUtils.showToast(value.getMsg());
                }
            }

            @Override
            public void onComplete() {
                hideRefreshing();
            }
        };
    }

    public final void requestPage(long pageId) {
        // Asks for 20 items, the same number handleResult compares against to decide whether more
        // remain.
        Observable<PeriBaseBean<PeriUserShowResult>> observable = api.loadUserFollow(pageId, 20);
        subscribe(observable, createObserver(this::handleResult));
    }

    public void removeUser(String uid) {
        if (CommonUtils.isEmpty(userShows)) {
            return;
        }
        // Linear search; only the first show whose uid string matches is removed, and no match
        // leaves both the list and the adapter unchanged.
        int position = -1;
        int size = userShows.size();
        for (int i = 0; i < size; i++) {
            if (String.valueOf(userShows.get(i).getUid()).equals(uid)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            userShows.remove(position);
            // Rebuilds with the current loadingMore so removing a row does not change the paging
            // state.
            refreshList(loadingMore);
        }
    }

    public void setMode(int it) {
        mode = it;
    }

    @Override
    public int getTitleResId() {
        return -1;
    }

    @Override
    public void onRefresh() {
        onRefreshData();
    }

    @Override
    public void loadMore() {
        // Paging is cursor based: e.g. if the last show carries pageId 1503, the next request
        // passes 1503; with no shows it starts again from 0.
        pageId = CommonUtils.isEmpty(userShows) ? 0 : userShows.get(userShows.size() - 1).getPageId();
        requestPage(pageId);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The API is only created here, so api stays null until lazyLoad has run and requestPage
        // depends on that.
        api = PeriRetrofitUtil.getRetrofit().create(UserShowApi.class);
        showRefreshing();
        onRefreshData();
    }

    /**
     * createObserver calls this only for responses with an OK code.
     */
    public interface ResultCallback {
        /**
         * called when loaded
         */
        void onResult(PeriUserShowResult data);
    }
}
