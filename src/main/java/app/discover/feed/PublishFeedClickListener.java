/*
 * Click listener, shared as one static instance, that starts the publish-feed screen without using
 * the clicked view.
 */
package app.discover.feed;

import android.view.View;

import com.fendarel.demo.discover.activity.PeriActivityPublishFeed;

/**
 * 说明：发布
 */
public final class PublishFeedClickListener implements View.OnClickListener {
    public static final PublishFeedClickListener instance = new PublishFeedClickListener();

    @Override
    public final void onClick(View v) {
        PeriActivityPublishFeed.Companion.start();
    }
}
