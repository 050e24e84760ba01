/*
 * Builds a pull-to-refresh list page on RefreshFragment: initView optionally adds a header, puts a
 * MultiTypeAdapter over adapterData into the RecyclerView and registers this class as the
 * SwipeRefreshLayout listener. Subclasses supply the header layout, onRefreshData and loadMore.
 * Paging is gated by loadingMore: the scroll listener calls loadMore only while it is true,
 * clearing it first, so each opening of the gate yields one request.
 */
package app.peri.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.generated.LayoutIds;
import app.generated.StringIds;
import app.generated.ViewIds;
import app.peri.util.ColorUtil;
import app.generated.util.CommonUtils;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public abstract class ListFragment extends RefreshFragment implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;

    public MultiTypeAdapter adapter;

    /**
     * Acts as permission to page rather than a busy flag, and it starts false, so nothing pages
     * until a subclass or onLoadFailed sets it.
     */
    public boolean loadingMore = false;

    public Items adapterData = new Items();

    abstract public int getHeaderLayoutId();

    abstract public void loadMore();

    abstract public void onRefreshData();

    public void showRefreshing() {
        if(swipeRefresh != null) {
            swipeRefresh.post(() -> ListFragment.this.startRefreshing());
        }
    }

    public void hideRefreshing() {
        if(swipeRefresh != null) {
            swipeRefresh.post(() -> ListFragment.this.stopRefreshing());
        }
    }

    /**
     * Sets loadingMore again, so a later scroll asks once more, and shows a toast. The refresh
     * spinner is not hidden here.
     */
    public void onLoadFailed() {
        loadingMore = true;
        CommonUtils.showToast(StringIds.loadFailed);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragmentList;
    }


    @Override
    public void lazyLoad() {
        // Only stamps the load time in RefreshFragment, so subclass overrides must call super for
        // timed refreshes to count from the first load.
        super.lazyLoad();
    }

    @Override
    public void initView(View root) {

        int headerResId = getHeaderLayoutId();
        // -1 means no header. Inflating without a parent drops the header root's layout
        // attributes, and addView gives it the container's default params.
        if(headerResId != -1) {
            LinearLayout layout = root.findViewById(ViewIds.headerContainer);
            View headerView = LayoutInflater.from(getContext()).inflate(headerResId, null);
            layout.addView(headerView);
        }

        adapter = new MultiTypeAdapter(adapterData);
        recyclerView = root.findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(ListFragment.this.loadingMore) {
                    ListFragment.this.loadingMore = false;
                    ListFragment.this.loadMore();
                }
            }
        });

        swipeRefresh = root.findViewById(ViewIds.swipeRefresh);
        swipeRefresh.setColorSchemeColors(ColorUtil.getSchemeColors());
        swipeRefresh.setOnRefreshListener(this);
    }

    // Reloads only when the list is at the top; otherwise scrolls back to the top first.
    @Override
    public void onRefresh() {
        if(recyclerView == null) {
            return;
        }
        // initView sets no layout manager, so the layout or a subclass must supply a
        // LinearLayoutManager or this cast fails.
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        if(layoutManager.findFirstVisibleItemPosition() == 0) {
            showRefreshing();
            onRefreshData();
        } else {
            // Jumping to position 5 first keeps the smooth scroll short: from item 200 it animates
            // across five items, not two hundred.
            recyclerView.scrollToPosition(5);
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    private void startRefreshing() {
        swipeRefresh.setRefreshing(true);
    }
}
