/*
 * Adds visibility-driven refreshing to BaseFragment: lazyLoad stamps lastRefreshTime, and whenever
 * the fragment becomes visible refreshIfDue calls onTimedRefresh, by default onRefresh, once the
 * interval has passed since the last stamp and the first load has happened.
 */
package app.peri.ui;

import java.util.HashMap;

public abstract class RefreshFragment extends BaseFragment {

    public long lastRefreshTime;


    public void onTimedRefresh() { onRefresh(); };


    public void onVisibleChanged(boolean isVisible) {};

    // Seconds between refreshes when the page becomes visible; -1 disables them.
    public int getRefreshInterval() { return -1; }

    public void onRefresh() {}

    public int getTitleResId() { return -1; }

    public HashMap cache;

    @Override
    public void lazyLoad() {
        lastRefreshTime = System.currentTimeMillis();
    }

    public void clearCache() {
        if(cache != null) {
            cache.clear();
        }
    }

    public final void refreshIfDue() {
        if(getRefreshInterval() == -1) {
            return;
        }

        long now = System.currentTimeMillis();
        // Example: with an interval of 30 and a load at t=0, becoming visible at 20 s does
        // nothing, while at 45 s it refreshes and restamps, so the next refresh is due at 75 s.
        if(hasLoaded && now - lastRefreshTime >= getRefreshInterval() * 1000) {
            lastRefreshTime = now;
            onTimedRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            refreshIfDue();
        }
    }
}
