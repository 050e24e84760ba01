/*
 * Shows a paged discover feed in a one-column list and lets the user like, delete, follow and open
 * authors from it. lazyLoad creates the follow service and starts a refresh. onRefreshData clears
 * state, and loadFeeds then fetches pages of 20 from a cursor, keeping only type 0 feeds in the
 * shared feeds list. refreshItems turns that list into adapter rows: a placeholder, the feeds and
 * a loading or footer row, or only an empty view. It also sets loadingMore. Item callbacks from
 * FeedBinder drive the like, follow, delete and navigation requests, and each successful one edits
 * feeds and redraws the adapter.
 */
package app.discover.feed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.generated.Navigator;
import app.peri.api.UserShowApi;
import app.peri.binder.EmptyBinder;
import app.peri.binder.FooterBinder;
import app.peri.binder.LoadingBinder;
import app.peri.binder.PlaceholderBinder;
import app.generated.ui.AlertDialogBuilder;
import app.peri.feed.FeedUtils;
import app.peri.ui.ListFragment;
import app.generated.util.CommonUtils;
import app.generated.util.GlobalDataUtil;
import app.peri.util.ListDiffUtil;
import app.discover.core.main.R;
import app.discover.core.main.api.DiscoverService;
import app.discover.core.main.binder.FeedBinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.common.PeriEmptyViewBean;
import com.lorsalin.pusa.base.model.common.PeriFooterTips;
import com.lorsalin.pusa.base.model.common.PeriLoadingBean;
import com.lorsalin.pusa.base.model.common.PeriPlaceholderBean;
import com.lorsalin.pusa.base.model.enums.common.PeriErrorCodeEnum;
import com.lorsalin.pusa.base.model.enums.common.PeriFollowEnum;
import com.lorsalin.pusa.base.model.other.PeriDiscoverBean;
import com.lorsalin.pusa.base.model.other.PeriDiscoverResult;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import net.http.rx.HttpObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 说明：Feed列表
 */
public final class DiscoverFeedFragment extends ListFragment implements FeedBinder.FeedActions {

    /**
     * The four row beans are created once and reused by every refreshItems call, which puts the
     * placeholder first and one of the other three last.
     */
    public final PeriPlaceholderBean placeholder = new PeriPlaceholderBean(5);
    public final PeriEmptyViewBean emptyView = new PeriEmptyViewBean();
    public final PeriLoadingBean loadingView = new PeriLoadingBean();
    public final PeriFooterTips footer = new PeriFooterTips();

    /**
     * Assigned on each loadFeeds call and read by deleteFeed and likeFeed, so those rely on a page
     * load having run first; until then they pass null to subscribe.
     */
    public DiscoverService api;
    /**
     * Created in lazyLoad and used only by followUser.
     */
    public UserShowApi followApi;

    /** 动态列表 */
    public final List<PeriDiscoverBean> feeds = new ArrayList<>();

    /** 流类型 */
    public final int feedType =
            (GlobalDataUtil.getInstance().getFeedType());


    /** 下一加载动态 */
    public long nextCursor;

    /**
     * True while a like request is open, so likeFeed drops further taps; cleared when the request
     * completes or fails.
     */
    public boolean likeInProgress;

    @Override
    public void lazyLoad() {
        // The follow service is built once here, while the feed service is rebuilt on every
        // loadFeeds call.
        this.followApi = PeriRetrofitUtil.getRetrofit().create(UserShowApi.class);

        // The refresh indicator shown here is hidden again by loadFeeds on completion or failure.
        this.showRefreshing();
        onRefreshData();
    }

    @Override
    public void initView(final View view) {
        super.initView(view);

        ImageView imageView = view.findViewById(R.id.iv_pr_feed_list_publish);
        // The publish button uses the single shared listener instance.
        imageView.setOnClickListener(PublishFeedClickListener.instance);

        MultiTypeAdapter typeAdapter = this.adapter;
        // One binder for each row type refreshItems can place in the adapter; the empty view's
        // retry reruns a full refresh.
        typeAdapter.register(PeriPlaceholderBean.class, new PlaceholderBinder());
        typeAdapter.register(PeriFooterTips.class, new FooterBinder());
        typeAdapter.register(PeriLoadingBean.class, new LoadingBinder());
        typeAdapter.register(PeriEmptyViewBean.class, new EmptyBinder(new EmptyBinder.OnRetryListener() {
            @Override
            public void onRetry() {
                DiscoverFeedFragment.this.onRefreshData();
            }
        }));
        // Feed rows call back into this fragment through the FeedActions methods below.
        typeAdapter.register(PeriDiscoverBean.class, new FeedBinder(this, true));

        RecyclerView recycler = this.recyclerView;
        GridLayoutManager layoutManager = createLayoutManager(view);
        recycler.setLayoutManager(layoutManager);

        // On the blacklist event the feed list is rebuilt through FeedUtils.getMomentList and
        // redrawn with the current loadingMore, without a new request.
        LiveEventBus.get("pr_black_list_success").observe(this, new Observer() {
            @Override
            public final void onChanged(Object event) {
                if (event == null) {
                    return;
                }
                List newList = FeedUtils.getMomentList(feeds);
                feeds.clear();
                feeds.addAll(newList);
                refreshItems(loadingMore);
            }
        });
    }

    public final GridLayoutManager createLayoutManager(View view) {
        // A grid of one span where every item takes that span, so rows form a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 1);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                return 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    public void onRefreshData() {
        // feeds is cleared and nextCursor set to 0 first, so a refresh always requests from cursor
        // 0.
        this.resetFeeds();
        this.loadFeeds(this.nextCursor);
    }

    @Override
    public void loadMore() {
        // The cursor is the id of the last loaded feed, or 0 when none are loaded, the same start
        // a refresh uses. For example, feeds ending with id 9051 request with cursor 9051.
        long cursor = 0L;

        if(CommonUtils.isListEmpty(this.feeds)){
            cursor = 0L;
        } else {
            Long queryCursor = this.feeds.get(this.feeds.size() - 1).getId();
            cursor = (long)queryCursor;
        }

        this.nextCursor = cursor;
        this.loadFeeds(cursor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is dropped together with the view.
        this.clearCache();
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.pr_layout_feed_list_header;
    }

    /**
     * Only an ok reply changes the list; other codes show the server message, and failures are
     * ignored.
     */
    public final void deleteFeed(final long targetFeedId) {
        DiscoverService api = this.api;

        this.subscribe(api != null ? api.deleteFeed(targetFeedId) : null, new HttpObserver<PeriBaseBean<Boolean>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onSuccess(PeriBaseBean<Boolean> httpBaseBean) {
                if (httpBaseBean.codeOk()) {
                    Iterator iterator = feeds.iterator();

                    // Removes only the first feed with the matching id, then rebuilds rows with
                    // the current loadingMore so paging state is kept.
                    while(iterator.hasNext()) {
                        Long id = ((PeriDiscoverBean)iterator.next()).getId();
                        if (id != null && id == targetFeedId) {
                            iterator.remove();
                            break;
                        }
                    }

                    CommonUtils.showToast(getString(R.string.pr_uc_delete_success));
                    refreshItems(loadingMore);
                } else {
                    CommonUtils.showToast(httpBaseBean.getMsg());
                }
            }
        });
    }

    public final void loadFeeds(final long cursor) {
        // A new service is created on every load and kept in api for deleteFeed and likeFeed to
        // reuse.
        this.api = PeriRetrofitUtil.getRetrofit().create(DiscoverService.class);
        Integer feedTypeValue = this.feedType;
        Long cursorValue = cursor;
        // Requests 20 feeds of this fragment's feedType starting at cursor.
        this.subscribe(this.api != null
                ? this.api.listFeeds(feedTypeValue, cursorValue, 20) : null, new HttpObserver<PeriBaseBean<PeriDiscoverResult>>() {
            @Override
            public void onComplete() {
                hideRefreshing();
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the indicator is hidden and onLoadFailed handles the error state.
                hideRefreshing();
                onLoadFailed();
            }

            @Override
            public void onSuccess(PeriBaseBean<PeriDiscoverResult> response) {
                // A non-ok code only shows a toast; the list stays, and a later scroll asks again.
                if (response.codeOk()) {
                    PeriDiscoverResult result = response.getData();
                    List feeds = result != null ? result.getFeeds() : null;
                    boolean isEmpty = CommonUtils.isListEmpty(feeds);

                    // An empty page ends paging. With no feeds loaded so far this shows the empty
                    // view; otherwise the footer follows the existing feeds.
                    if (isEmpty) {
                        refreshItems(false);
                    } else {
                        boolean hasMore = false;
                        List items;
                        if (result != null) {
                            items = result.getFeeds();
                        } else {
                            items = null;
                        }

                        Iterator iterator = items != null ? items.iterator() : null;
                        // The size is read before the filter below removes entries from this same
                        // list, so paging uses the count the server sent.
                        int received = items != null ? items.size() : 0;

                        // only feeds of type 0 are shown
                        while (true) {
                            Boolean hasNext = iterator != null ? iterator.hasNext() : null;
                            if (!hasNext) {
                                break;
                            }

                            PeriDiscoverBean bean = (PeriDiscoverBean)iterator.next();
                            Integer type = bean.getType();
                            if (type == null || type != 0) {
                                iterator.remove();
                            }
                        }

                        // Filtered feeds are appended after those already loaded. For example, 20
                        // received with 6 of another type add 14 rows.
                        DiscoverFeedFragment.this.feeds.addAll(FeedUtils.getMomentList(items));

                        // Counted before filtering: of 20 requested, 11 received feeds mean more
                        // pages; 10 or fewer end paging.
                        hasMore = received > 10;
                        refreshItems(hasMore);
                    }
                } else {
                    loadingMore = true;
                    CommonUtils.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Every feed with this id gets one more like, not only the first. The whole adapter is redrawn
     * because no position is tracked.
     */
    public final void incrementLikes(final long feedId) {
        int feedSize = this.feeds.size();

        for(int i = 0; i < feedSize; ++i) {
            Long id = this.feeds.get(i).getId();
            if (id != null && id == feedId) {
                this.feeds.get(i).setLikedTimes(this.feeds.get(i).getLikedTimes() + 1L);
            }
        }

        this.adapter.notifyDataSetChanged();
    }

    /**
     * Updates the follow field of every feed by this uid, since one author can have several feeds
     * in the list, then redraws all rows.
     */
    public final void markFollowed(final long uid) {
        int feedSize = this.feeds.size();

        for(int i = 0; i < feedSize; ++i) {
            Long id = this.feeds.get(i).getUid();
            if (id != null && id == uid) {
                this.feeds.get(i).setFollowed(PeriFollowEnum.UNFOLLOW.getValue());
            }
        }

        this.adapter.notifyDataSetChanged();
    }

    public final void showDeleteConfirm(final long feedId) {
        AlertDialogBuilder builder = AlertDialogBuilder.create(this.getContext());
        builder.setTitle(R.string.pr_uc_info);
        builder.setMessage(R.string.pr_uc_delete_moment_msg);
        builder.setPositiveText(R.string.pr_uc_confirm);
        builder.setNegativeText(R.string.pr_uc_cancel);
        // Only the confirm button is wired to deleteFeed; the negative button gets no listener
        // here.
        builder.setOnConfirmListener(new AlertDialogBuilder.OnConfirmListener() {
            @Override
            public void onConfirm() {
                DiscoverFeedFragment.this.deleteFeed(feedId);
            }
        });
        builder.show();
    }

    public final void resetFeeds() {
        this.nextCursor = 0L;
        this.feeds.clear();
    }

    public final void refreshItems(boolean hasMore) {
        // Example: three feeds with hasMore true give placeholder, three feeds and the loading
        // row, five rows in all. No feeds give only the empty view, whatever hasMore is.
        Items items = new Items();

        Object tail;
        if (CommonUtils.isListEmpty(this.feeds)) {
            tail = this.emptyView;
        } else {
            items.add(this.placeholder);
            items.addAll(this.feeds);
            tail = hasMore ? this.loadingView : this.footer;
        }

        items.add(tail);
        // The diff runs against the old rows before adapterData is replaced, so the adapter is
        // updated from its current contents.
        ListDiffUtil.update(this.adapterData, items, this.adapter);
        this.adapterData.clear();
        this.adapterData.addAll(items);
        // loadingMore records whether another page is expected.
        this.loadingMore = hasMore;
        // Halts any scroll still in motion once the rows have changed.
        this.recyclerView.stopScroll();
    }

    @Override
    public void openChat(PeriDiscoverBean user) {
        // A null feed is ignored; otherwise the chat opens with the author's uid, name, avatar and
        // avatar frame.
        if(user != null){
            Navigator.instance.openMessageChat(user.getUid(), user.getNickName(), user.getAvatar(), user.getAvatarFrameId());
        }
    }

    @Override
    public void followUser(long userId) {
        // An ok reply marks that user's feeds, an invalid token opens the login dialog, and any
        // other code shows the server message. Failures are ignored.
        this.subscribe(this.followApi != null ? this.followApi.followUser(userId, PeriFollowEnum.FOLLOW.getValue()) : null, new HttpObserver<PeriBaseBean<Boolean>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onSuccess(PeriBaseBean<Boolean> httpBaseBean) {
                if (httpBaseBean.codeOk()) {
                    CommonUtils.showToast(getString(R.string.pr_uc_subscribe_success));
                    markFollowed(userId);
                } else {
                    if (httpBaseBean.getCode() == PeriErrorCodeEnum.TOKEN_INVALID.getCode()) {
                        AlertDialogBuilder.showLoginDialog(getActivity());
                    } else {
                        CommonUtils.showToast(httpBaseBean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void openUserProfile(final PeriDiscoverBean feed) {
        // Opens the author's home page and passes the feed along.
        FeedUtils.openUserHome(getContext(), feed.getUid(), false, feed);
    }

    @Override
    public void likeFeed(final long feedId) {
        // Taps made while a like is still pending are dropped.
        if (this.likeInProgress) {
            // 点赞事件隔离
        } else {
            // Liked feeds are recorded under this key in GlobalDataUtil's cache map, not in the
            // fragment. A second like on the same feed shows a toast instead of sending a request.
            final String key = "discover:feedLiked:" + feedId;
            if (GlobalDataUtil.getInstance().getCacheMap().containsKey(key)) {
                CommonUtils.showToast(getString(R.string.pr_share_liked));
            } else {
                // Set before subscribing so that a second tap during the request is ignored.
                this.likeInProgress = true;
                DiscoverService api = this.api;
                this.subscribe(api != null ? api.likeFeed(feedId) : null, new HttpObserver<PeriBaseBean<Boolean>>() {
                    @Override
                    public void onComplete() {
                        likeInProgress = false;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        likeInProgress = false;
                    }

                    @Override
                    public void onSuccess(PeriBaseBean<Boolean> prResult) {
                        if (prResult.codeOk()) {
                            Map cacheMap = GlobalDataUtil.getInstance().getCacheMap();
                            // The key is stored only on an ok reply, so a failed like can be tried
                            // again.
                            cacheMap.put(key, feedId);
                            incrementLikes(feedId);
                        } else {
                           CommonUtils.showToast(prResult.getMsg());
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getRefreshInterval() {
        return -1;
    }

    /**
     * Emptied by clearCache when the view is destroyed; a null value is allowed.
     */
    public HashMap viewCache;

    @Override
    public void clearCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void showMoreDialog(final long feedId) {
        // Returns early when the fragment has no activity or context, or the activity is finishing
        // or destroyed, so the sheet is never attached to a dead window.
        if (getActivity() == null || getContext() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        Context context = getContext();

        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.pr_dialog_moment_more);
        View deleteView = dialog.findViewById(R.id.tv_pr_dialog_moment_delete);

        // 删除
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiscoverFeedFragment.this.showDeleteConfirm(feedId);
                dialog.dismiss();
            }
        });

        View cancelView = dialog.findViewById(R.id.tv_pr_dialog_moment_cancel);
        // Cancel only closes the sheet.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
