/*
 * Shows the user's blacklist in a pull-to-refresh RecyclerView backed by BlackListViewModel.
 * onCreate sets up the title bar, swipe layout and adapter, shows the spinner, then observes the
 * view model and asks it for the first load. Each result is appended to blackList, and
 * rebuildItems turns that list into adapter rows and applies only the differences. An unblock tap
 * goes to the view model, and the event it sends back removes the matching entry. A refresh clears
 * blackList before reloading so that entries are not doubled.
 */
package com.live.pusa.peri.activity.black;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.diy.PeriTitleBar;
import com.lorsalin.pusa.base.model.common.PeriEmptyViewBean;
import com.lorsalin.pusa.base.model.common.PeriFooterTips;
import com.lorsalin.pusa.base.model.common.PeriPlaceholderBean;
import com.lorsalin.pusa.base.model.user.PeriBlackListInfo;
import com.lorsalin.pusa.base.model.user.PeriBlackListResult;
import com.lorsalin.pusa.base.model.user.PeriDiamondFlow;

import app.peri.binder.EmptyBinder;
import app.peri.binder.FooterBinder;
import app.peri.binder.PlaceholderBinder;
import app.common.core.main.manager.user.UserManager;
import app.peri.util.ColorUtil;
import app.generated.util.CommonUtils;
import app.peri.util.ListDiffUtil;
import app.generated.ViewIds;
import app.feature.core.main.ui.black.BlackListInfoBinder;
import app.feature.core.main.ui.black.BlackListViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public final class PeriBlackListAct extends PeriBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared instance that other code uses to open this screen through Companion.start().
     */
    public static final Companion Companion = new Companion();
    /**
     * Source list of blocked users; items is always rebuilt from it and never edited directly.
     */
    public final List<PeriBlackListInfo> blackList = new ArrayList<>();
    public BlackListViewModel viewModel;
    public MultiTypeAdapter adapter;
    /**
     * List the adapter reads from; rebuildItems replaces its contents after dispatching the diff.
     */
    public final Items items = new Items();
    public final PeriEmptyViewBean emptyView = new PeriEmptyViewBean();
    /**
     * Leading row, added above the entries only when the list is not empty.
     */
    public final PeriPlaceholderBean placeholder = new PeriPlaceholderBean(5);
    public final PeriFooterTips footer = new PeriFooterTips();
    public HashMap viewCache;
    
    /**
     * These static helpers give the anonymous observers and listeners below access to the list,
     * the view model and the refresh steps.
     */
    public static final List getBlackList(PeriBlackListAct periBlackListAct) {
        return periBlackListAct.blackList;
    }
    
    public static final BlackListViewModel getViewModel(PeriBlackListAct periBlackListAct) {
        return periBlackListAct.viewModel;
    }
    
    public static final void refreshItems(PeriBlackListAct periBlackListAct) {
        periBlackListAct.rebuildItems();
    }
    
    public static final void finishRefresh(PeriBlackListAct periBlackListAct) {
        periBlackListAct.hideRefreshing();
    }
    
    /**
     * Looks each view up by id once and keeps it in viewCache; lookups before setContentView find
     * nothing.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final LinearLayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }
    
    
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cu);
        // The view model must exist before observeViewModel and the unblock listener use it.
        this.viewModel = getActivityViewModel(BlackListViewModel.class);
        setupTitleBar();
        loadCategoryMap();
        setupSwipeRefresh();
        setupRecyclerView();
        // Shows the spinner before the first load begins; the loading observer hides it again.
        showRefreshing();
        // Runs last because it also starts the first loadBlacklists call.
        observeViewModel();
    }
    // 加载钻石流水的分类映射
    public final void loadCategoryMap() {
        // Builds the shared PeriDiamondFlow.cateMap once, from a string array whose entries look
        // like key#value, and skips the work when the map already exists. Limit -1 keeps empty
        // trailing parts, so "k#" maps k to an empty string, and any text after a second # is
        // dropped.
        if (PeriDiamondFlow.cateMap == null) {
            Map map = new HashMap();
            String[] entries = getResources().getStringArray(R.array.a);
            for (String entry : entries) {
                String[] parts = entry.split("#", -1);
                map.put(parts[0], parts[1]);
            }
            PeriDiamondFlow.cateMap = map;
        }
    }
    
    /**
     * The adapter chooses a binder by each item's class, so every class that rebuildItems adds
     * must be registered here.
     */
    public final void setupRecyclerView() {
        this.adapter = new MultiTypeAdapter(this.items);
        this.adapter.register(PeriPlaceholderBean.class, new PlaceholderBinder());
        BlackListInfoBinder infoBinder = new BlackListInfoBinder();
        infoBinder.setOnUnblockListener(new BlackListInfoBinder.OnUnblockListener() {
            @Override
            public void onUnblock(long uid) {
                // Sends the tapped user's uid to the view model; the row is removed only when the
                // unblock event comes back.
                BlackListViewModel viewModel = PeriBlackListAct.getViewModel(PeriBlackListAct.this);
                if (viewModel != null) {
                    viewModel.unblock(uid);
                }
            }
        });
        this.adapter.register(PeriBlackListInfo.class, infoBinder);
        this.adapter.register(PeriFooterTips.class, new FooterBinder());
        this.adapter.register(PeriEmptyViewBean.class, new EmptyBinder(new EmptyBinder.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry on the empty view runs the same clear-and-reload path as a swipe.
                PeriBlackListAct.this.onRefresh();
            }
        }));
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.recycler_view);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(this.adapter);
    }
    
    public final void setupSwipeRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(ViewIds.refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(ColorUtil.getPrimaryColor());
        // This activity is the listener, so a swipe calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
    }
    
    public static final class Companion {
        public Companion() {
        }
        
        /**
         * Starts from the application context, which has no task of its own, so
         * FLAG_ACTIVITY_NEW_TASK is needed.
         */
        public final void start() {
            PeriApp.instance.startActivity(new Intent(PeriApp.instance, PeriBlackListAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
    
    public final void setupTitleBar() {
        PeriTitleBar title_bar = (PeriTitleBar) findCachedView(ViewIds.title_bar);
        title_bar.setListener(new PeriTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(View view, int action, String text) {
                // 2 为返回按钮
                if (action == PeriTitleBar.ACTION_BACK)
                    PeriBlackListAct.this.onBackPressed();
            }
        });
        title_bar.getTitle_bar_center_text().setText(R.string.ff);
    }
    
    /**
     * All three observers are bound to this activity's lifecycle; the load request at the end
     * comes after they are registered.
     */
    public final void observeViewModel() {
        viewModel.getBlacklists().observe(this, new Observer<PeriBlackListResult>() {
            @Override
            public final void onChanged(PeriBlackListResult result) {
                Collection blacklists = result.getBlacklists();
                // Results are added to blackList, never swapped in, so only onRefresh empties it;
                // rebuildItems runs even for an empty result so that the empty view can appear.
                if (!blacklists.isEmpty()) {
                    getBlackList(PeriBlackListAct.this).addAll(blacklists);
                }
                refreshItems(PeriBlackListAct.this);
            }
        });
        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean state) {
                // Stops the spinner only when the value is TRUE; false and null leave it
                // unchanged.
                if (Boolean.TRUE.equals(state)) {
                    finishRefresh(PeriBlackListAct.this);
                }
            }
        });
        // 解除拉黑后从列表移除对应用户
        viewModel.getUnblockEvent().observe(this, new Observer<Long>() {
            @Override
            public final void onChanged(Long unblockId) {
                // Stops at the first entry whose uid matches: it shows a toast, tells UserManager,
                // removes the entry and rebuilds the rows, and break ends the loop right after the
                // removal. When no entry matches, nothing happens.
                for (PeriBlackListInfo blocked : (List<PeriBlackListInfo>) getBlackList(PeriBlackListAct.this)) {
                    if (blocked.getBlackUid().equals(unblockId)) {
                        CommonUtils.showToast(R.string.k6);
                        UserManager.onUserUnblocked(unblockId);
                        blackList.remove(blocked);
                        refreshItems(PeriBlackListAct.this);
                        break;
                    }
                }
            }
        });
        viewModel.loadBlacklists();
    }
    /**
     * 当有新的数据附加到主列表时需要调用此方法。
     */
    public final void rebuildItems() {
        // For example, three blocked users give five rows (the placeholder, three entries and the
        // footer), and an empty list gives a single empty-view row.
        final Items newItems = new Items();
        if (blackList.isEmpty()) {
            newItems.add(this.emptyView);
        } else {
            newItems.add(this.placeholder);
            newItems.addAll(blackList);
            newItems.add(this.footer);
        }
        // The diff is worked out against the old contents before items is replaced, so the
        // adapter's change notifications match the new rows.
        ListDiffUtil.dispatch(this.items, newItems, this.adapter);
        this.items.clear();
        this.items.addAll(newItems);
    }
    
    public final void hideRefreshing() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(ViewIds.refresh_layout);
        // Posting queues the spinner change on the view's message queue, so it runs on the main
        // thread after whatever is currently running.
        swipeRefreshLayout.post(new StopRefresh(swipeRefreshLayout));
    }
    
    public final void showRefreshing() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(ViewIds.refresh_layout);
        swipeRefreshLayout.post(new StartRefresh(swipeRefreshLayout));
    }
    
    @Override
    public void onRefresh() {
        // Clearing first makes the reload replace the list, because the result observer only
        // appends.
        blackList.clear();
        this.viewModel.loadBlacklists();
    }
}
