/*
 * Runnable that switches off the given SwipeRefreshLayout's spinner; PeriBlackListAct posts it
 * when the view model's loading value is TRUE.
 */
package com.live.pusa.peri.activity.black;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class StopRefresh implements Runnable {
    public final SwipeRefreshLayout layout;

    public StopRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        this.layout = swipeRefreshLayout;
    }

    @Override
    public final void run() {
        this.layout.setRefreshing(false);
    }
}
