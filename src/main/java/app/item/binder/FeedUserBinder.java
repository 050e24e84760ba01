/*
 * Reuses UserShowBinder's binding unchanged, passing null, 20 and its own row layout.
 */
package app.item.binder;

import com.live.pusa.peri.R;

import app.peri.binder.UserShowBinder;

/**
 * A followed user as a list row; binds like the user card of the region grid.
 */
public class FeedUserBinder extends UserShowBinder {

    public FeedUserBinder() {
        super(null, 20, R.layout.item_feed_user);
    }
}
