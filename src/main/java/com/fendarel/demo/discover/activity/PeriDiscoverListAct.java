/*
 * Shows one user's discover feed in a pull-to-refresh list that pages by cursor, and handles the
 * follow, like, chat, report and delete actions raised from each row. Loading runs through
 * fetchFeeds, which appends to feeds and then rebuilds the adapter rows in refreshItems. The feeds
 * list, cursor and canLoadMore flag are shared by refresh, paging and the row actions. onRefresh
 * starts from the first page, and scrolling near the end pages from the id of the last loaded
 * feed. Server replies that report an invalid token send the user to login.
 */
package com.fendarel.demo.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.diy.PeriTitleBar;
import com.lorsalin.pusa.base.model.common.PeriEmptyViewBean;
import com.lorsalin.pusa.base.model.common.PeriFooterTips;
import com.lorsalin.pusa.base.model.common.PeriLoadingBean;
import com.lorsalin.pusa.base.model.common.PeriPlaceholderBean;
import com.lorsalin.pusa.base.model.enums.common.PeriErrorCodeEnum;
import com.lorsalin.pusa.base.model.enums.common.PeriFollowEnum;
import com.lorsalin.pusa.base.model.other.PeriDiscoverBean;
import com.lorsalin.pusa.base.model.other.PeriDiscoverResult;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import app.peri.api.UserShowApi;
import app.peri.binder.EmptyBinder;
import app.peri.binder.FooterBinder;
import app.peri.binder.LoadingBinder;
import app.peri.binder.PlaceholderBinder;
import app.generated.ui.AlertDialogBuilder;
import app.peri.feed.FeedUtils;
import app.peri.ui.LoadMoreListener;
import app.generated.Navigator;
import app.peri.util.ColorUtil;
import app.generated.util.CommonUtils;
import app.generated.util.GlobalDataUtil;
import app.peri.util.ListDiffUtil;
import app.peri.core.vcall.IdRes;
import app.client.modules.match.LayoutRes;
import app.res.StringRes;
import app.discover.core.main.api.DiscoverService;
import app.discover.core.main.binder.FeedBinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.observers.DisposableObserver;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Acts as both the refresh listener and the FeedBinder action listener, so the list's swipe
 * gesture and every row callback land on this activity.
 */
public class PeriDiscoverListAct extends PeriBaseActivity implements SwipeRefreshLayout.OnRefreshListener, FeedBinder.FeedActionListener {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;

    /**
     * Guards paging. It is cleared before a next-page request so repeated scroll callbacks do not
     * start duplicate loads, and each response or error sets it again.
     */
    public boolean canLoadMore = true;
    /**
     * The id of the last loaded feed that the next page starts after; 0 asks for the first page.
     */
    public long cursor = 0;

    /**
     * Read from the launch intent and 0 when the extra is missing; it selects whose feeds are
     * requested and whether the title bar shows the own-profile view.
     */
    public long profileUid;

    public PeriPlaceholderBean placeholder = new PeriPlaceholderBean(5);
    public PeriEmptyViewBean emptyView = new PeriEmptyViewBean();
    public PeriLoadingBean loadingView = new PeriLoadingBean();
    public PeriFooterTips footerView = new PeriFooterTips();

    /**
     * The loaded feed data in server order; items is rebuilt from it and from the placeholder,
     * empty and footer beans.
     */
    public final List<PeriDiscoverBean> feeds = new ArrayList<>();
    public Items items = new Items();

    public DiscoverService discoverApi;
    public UserShowApi followApi;

    /**
     * Starts from the application context rather than an activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void startActivityForUid(long uid) {
        PeriApp.appContext.startActivity(new Intent(PeriApp.appContext, PeriDiscoverListAct.class).putExtra("intent_data_uid", uid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activityLayout);

        profileUid = getIntent().getLongExtra("intent_data_uid", 0);

        initViews();

        // Posted to the view's queue so the spinner appears once the layout is attached, while
        // onRefresh fires the first-page request right away.
        postShowRefresh();

        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The callback reloads from the first page; FeedUtils decides whether anything changed for
        // this uid.
        FeedUtils.refreshIfChanged(this, profileUid, () -> refreshOnResume());
    }

    public final void initViews() {
        refreshLayout = findViewById(IdRes.refreshLayout);
        refreshLayout.setColorSchemeColors(ColorUtil.getPrimaryColor());
        refreshLayout.setOnRefreshListener(this);

        // The adapter keeps this same Items instance, so refreshItems changes its contents in
        // place instead of replacing the reference.
        adapter = new MultiTypeAdapter(items);
        adapter.register(PeriPlaceholderBean.class, new PlaceholderBinder());
        adapter.register(PeriFooterTips.class, new FooterBinder());
        adapter.register(PeriLoadingBean.class, new LoadingBinder());
        adapter.register(PeriEmptyViewBean.class, new EmptyBinder(() -> onEmptyRetry()));
        adapter.register(PeriDiscoverBean.class, new FeedBinder(this, false));

        recyclerView = findViewById(IdRes.recyclerView);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // The list is only extended when canLoadMore is true, which fetchFeeds leaves false once a
        // short or empty page arrives.
        recyclerView.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (canLoadMore) {
                    canLoadMore = false;
                    loadNextPageCursor();
                }
            }
        });

        discoverApi = PeriRetrofitUtil.getRetrofit().create(DiscoverService.class);
        followApi = PeriRetrofitUtil.getRetrofit().create(UserShowApi.class);

        PeriTitleBar titleBar = findViewById(IdRes.titleBar);
        // Only the signed-in user's own list shows the right title image, which opens the publish
        // screen in onTitleBarAction.
        boolean isMyself = profileUid == GlobalDataUtil.getInstance().getLoginUser().getUid();
        TextView centerText = titleBar.getTitle_bar_center_text();
        if (!isMyself) {
            centerText.setText(getString(StringRes.otherProfileTitle));
            titleBar.getTitle_bar_right_img().setVisibility(View.GONE);
        } else {
            centerText.setText(getString(StringRes.myProfileTitle));
            titleBar.getTitle_bar_right_img().setVisibility(View.VISIBLE);
        }
        titleBar.setListener((view, action, extra) -> onTitleBarAction(view, action, extra));
    }

    @Override
    public void onRefresh() {
        // Feeds are cleared before the request, but the rows on screen stay until the response
        // reaches refreshItems.
        cursor = 0;
        feeds.clear();
        fetchFeeds(cursor);
    }

    private void refreshOnResume() {
        refreshPage();
    }

    public final void refreshPage() {
        onRefresh();
    }

    private void onEmptyRetry() {
        onRefresh();
    }

    private void onTitleBarAction(View view, int action, String extra) {
        if (action == PeriTitleBar.ACTION_BACK) {
            onBackPressed();
        } else if (action == PeriTitleBar.ACTION_RIGHT_IMAGE) {
            PeriActivityPublishFeed.launch();
        }
    }

    @Override
    public void followUser(long uid) {
        // On success, every loaded feed by this uid has its followed field updated and all rows
        // are redrawn, because one user can have several feeds in the list.
        subscribe(followApi.followUser(uid, PeriFollowEnum.FOLLOW.getValue()), new DisposableObserver<PeriBaseBean<Boolean>>() {
            @Override
            public void onNext(PeriBaseBean<Boolean> bean) {
                if (bean.codeOk()) {
                    CommonUtils.showToast(getString(StringRes.followSuccess));
                    for (int i = 0; i < feeds.size(); i++) {
                        if (feeds.get(i).getUid() == uid) {
                            feeds.get(i).setFollowed(PeriFollowEnum.UNFOLLOW.getValue());
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    if (bean.getCode() == PeriErrorCodeEnum.TOKEN_INVALID.getCode()) {
                        AlertDialogBuilder.redirectToLogin(PeriDiscoverListAct.this);
                    } else {
                        CommonUtils.showToast(bean.getMsg());

                    }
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

    // ----------------------------- 数据处理 -----------------------------------

    public final void fetchFeeds(long cursor) {
        // 每页20条，不足20条视为没有更多
        subscribe(discoverApi.fetchFeeds(profileUid, cursor, 20), new DisposableObserver<PeriBaseBean<PeriDiscoverResult>>() {
            @Override
            public void onNext(PeriBaseBean<PeriDiscoverResult> bean) {
                if (bean.codeOk()) {
                    List<PeriDiscoverBean> list = bean.getData().getFeeds();
                    if (CommonUtils.isEmpty(list)) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = list.size() >= 20;
                        feeds.addAll(FeedUtils.toDiscoverBeans(list));
                    }
                    // Rows are rebuilt even for an empty page, so an empty first load shows
                    // emptyView and its retry.
                    refreshItems();
                } else {
                    if (bean.getCode() == PeriErrorCodeEnum.TOKEN_INVALID.getCode()) {
                        AlertDialogBuilder.redirectToLogin(PeriDiscoverListAct.this);
                    } else {
                        // Any other server error re-enables paging so scrolling can try the same
                        // cursor again.
                        canLoadMore = true;
                        CommonUtils.showToast(bean.getMsg());

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The spinner is hidden on both onError and onComplete, since only one of them
                // ends the stream.
                stopRefreshing();
                canLoadMore = true;
            }

            @Override
            public void onComplete() {
                stopRefreshing();
            }
        });
    }

    // ----------------------------- 内部逻辑 -----------------------------------

    public final void loadNextPageCursor() {
        // Uses the id of the last feed as the cursor, for example 20 feeds ending in id 981
        // request the page after 981; with nothing loaded it falls back to the first page.
        long newCursor;
        if (CommonUtils.isEmpty(feeds)) {
            newCursor = 0;
        } else {
            newCursor = feeds.get(feeds.size() - 1).getId();
        }
        cursor = newCursor;
        fetchFeeds(cursor);
    }

    /**
     * Builds the full row list: only emptyView when there are no feeds, otherwise the placeholder,
     * each feed, then loadingView or footerView depending on canLoadMore.
     */
    public final void refreshItems() {
        Items newItems = new Items();
        if (CommonUtils.isEmpty(feeds)) {
            newItems.add(emptyView);
        } else {
            newItems.add(placeholder);
            newItems.addAll(feeds);
            newItems.add(canLoadMore ? loadingView : footerView);
        }

        // The diff must run while items still holds the old rows; clearing first would compare
        // against an empty list and lose the per-row updates.
        ListDiffUtil.dispatch(items, newItems, adapter);
        items.clear();
        items.addAll(newItems);
        recyclerView.stopScroll();
    }

    public final void stopRefreshing() {
        // Posted so the change runs on the view's message queue after any pending show posted by
        // postShowRefresh.
        refreshLayout.post(() -> hideRefreshIndicator());
    }

    public final void postShowRefresh() {
        refreshLayout.post(() -> showRefreshIndicator());
    }

    /**
     * Adds one locally to every loaded feed with this id, so the count changes without reloading
     * the page.
     */
    public final void incrementLikes(long id) {
        for (int i = 0; i < feeds.size(); i++) {
            if (feeds.get(i).getId() == id) {
                feeds.get(i).setLikedTimes((feeds.get(i).getLikedTimes() + 1));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A one-span grid where each position takes that single span, so rows lay out as one column.
     */
    public final GridLayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        return layoutManager;
    }

    private void hideRefreshIndicator() {
        refreshLayout.setRefreshing(false);
    }

    private void showRefreshIndicator() {
        refreshLayout.setRefreshing(true);
    }

    // ----------------------------- FeedBinder Item回调 -----------------------------------

    @Override
    public void openChat(PeriDiscoverBean feed) {
        // A null feed is ignored rather than opening a chat with no user.
        if (feed == null) {
            return;
        }
        Navigator.openMessageChat(feed.getUid(), feed.getNickName(), feed.getAvatar(), feed.getAvatarFrameId());
    }

    @Override
    public void likeFeed(long id) {
        // 本地缓存已点赞的动态，避免重复点赞
        final String cacheKey = "discover:feedLiked:" + id;
        if (GlobalDataUtil.getInstance().getTempCache().containsKey(cacheKey)) {
            CommonUtils.showToast(getString(StringRes.likedLimit));
            return;
        }

        subscribe(discoverApi.likeFeed(id), new DisposableObserver<PeriBaseBean<Boolean>>() {
            @Override
            public void onNext(PeriBaseBean<Boolean> bean) {
                if (bean.codeOk()) {
                    GlobalDataUtil.getInstance().getTempCache().put(cacheKey, id);
                    incrementLikes(id);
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

    @Override
    public void showDeleteDialog(long id) {
        // Skips showing a dialog when the activity's window is being torn down.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(LayoutRes.deleteDialogLayout);
        // Confirming passes the id on to requestDelete, which asks again with an alert before any
        // request, then this sheet is dismissed.
        dialog.findViewById(IdRes.dialogConfirmBtn).setOnClickListener(v -> confirmDelete(id, dialog, v));
        dialog.findViewById(IdRes.dialogCancelBtn).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void confirmDelete(long id, BottomSheetDialog dialog, View v) {
        requestDelete(id);
        dialog.dismiss();
    }

    @Override
    public void onReportUser(long reportedUid) {
        FeedUtils.reportUser(this, reportedUid, false, new FeedUtils.ReportCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess() {
                // Reloads from the first page only while the activity is alive, because the report
                // can finish after the user has left.
                if (!isDestroyed() && !isFinishing()) {
                    refreshPage();
                }
            }
        });
    }

    /**
     * Sets up a confirm alert whose confirm action leads through deleteFeed to deleteFeedRemote.
     */
    public final void requestDelete(long id) {
        AlertDialogBuilder builder = AlertDialogBuilder.with(this);
        builder.setTitle(StringRes.deleteDialogTitle);
        builder.setMessage(StringRes.deleteDialogMessage);
        builder.setConfirm(StringRes.deleteConfirm);
        builder.setCancel(StringRes.deleteCancel);
        builder.onConfirm(() -> deleteFeed(id));
    }

    private void deleteFeed(long id) {
        deleteFeedRemote(id);
    }

    public final void deleteFeedRemote(long id) {
        subscribe(discoverApi.deleteFeed(id), new DisposableObserver<PeriBaseBean<Boolean>>() {
            @Override
            public void onNext(PeriBaseBean<Boolean> bean) {
                if (bean.codeOk()) {
                    // getId returns a boxed value, so equals compares it with the autoboxed id by
                    // value; only the first match is removed.
                    for (Iterator<PeriDiscoverBean> iterator = feeds.iterator(); iterator.hasNext(); ) {
                        PeriDiscoverBean feed = iterator.next();
                        if (feed.getId().equals(id)) {
                            iterator.remove();
                            break;
                        }
                    }
                    CommonUtils.showToast(getString(StringRes.feedDeleted));
                    // Rebuilding the rows shows emptyView if this was the last loaded feed.
                    refreshItems();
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
}
