/*
 * An activity that shows the publish-feed layout under a titled bar. launch starts it from the
 * application context, and Companion.start only calls launch.
 */
package com.fendarel.demo.discover.activity;

import android.content.Intent;
import android.os.Bundle;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.base.PeriBaseActivity;

/**
 * Publishing a feed, in its plainest form: title bar, the text input, and back. The backend
 * service has no publish call, so there is no publish button.
 */
public class PeriActivityPublishFeed extends PeriBaseActivity {

    public static final Companion Companion = new Companion();

    public static void launch() {
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity, such as the application.
        PeriApp.instance.startActivity(new Intent(PeriApp.instance, PeriActivityPublishFeed.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static final class Companion {

        public final void start() {
            launch();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_activity_publish_feed);
        initTitleBar(getText(R.string.title_publish_feed));
    }
}
