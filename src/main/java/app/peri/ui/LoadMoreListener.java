/*
 * Records the direction of each onScrolled delta, with a zero delta counting as not downward, and
 * tests the position only when scrolling turns idle; layout managers that are not a
 * LinearLayoutManager are ignored.
 */
package app.peri.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// Calls onLoadMore when a downward scroll comes to rest on the last item.
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {

    public boolean isScrollingDown = false;
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager)recyclerView.getLayoutManager();
            // On an empty list both sides are -1, so a downward last delta alone fires, and a last
            // item taller than the list is never completely visible, so it never fires.
            int last = manager.getItemCount() - 1;

            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                int currentLast = manager.findLastCompletelyVisibleItemPosition();

                if(isScrollingDown && currentLast == last) {
                    onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.isScrollingDown = dy > 0;
    }


    public abstract void onLoadMore();
}
