/*
 * Holds one shared set of LiveData channels for the home screen. assistantUnread is a plain
 * MutableLiveData, so a new observer gets its latest value. The other four channels use
 * EventLiveData, which counts setValue calls and hands each observer only the values set after it
 * subscribed. setupStatusBar is a separate window helper kept alongside the channels.
 */
package app.module.peri.home.ui.event;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lorsalin.pusa.base.model.common.PeriOfficialMessage;
import com.lorsalin.pusa.base.model.vcall.PeriVideoNotifyInfo;

/**
 * Channels of the home screen: the assistant's unread state, and events that reach only the
 * screens observing when they happen.
 */
public final class HomeEvents {

    public static final HomeEvents INSTANCE = new HomeEvents();

    /**
     * This channel is state, not an event: a screen that subscribes late still sees the current
     * unread flag.
     */
    private final MutableLiveData<Boolean> assistantUnread = new MutableLiveData<>();
    private final MutableLiveData<Boolean> homeTabSelect = new EventLiveData<>();
    private final MutableLiveData<PeriOfficialMessage> officialMessages = new EventLiveData<>();
    private final MutableLiveData<Boolean> rechargeRequest = new EventLiveData<>();
    private final MutableLiveData<PeriVideoNotifyInfo> videoNotifyEvents = new EventLiveData<>();

    private HomeEvents() {
    }

    /** Hands an observer only the values set after it subscribed, so a new screen gets no old event. */
    private static final class EventLiveData<T> extends MutableLiveData<T> {

        /**
         * Count of setValue calls on this channel; it is only changed on the main thread, as
         * setValue requires.
         */
        private int version;

        @Override
        public void setValue(T value) {
            // postValue is counted too, since LiveData applies a posted value through setValue.
            // The count is raised before dispatch, so wrapped observers see the new version when
            // the value reaches them.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // LiveData replays its last value to a new observer, and that replay finds version
            // equal to seen and is skipped. Example: two values are set (version 2), then observe
            // runs; seen is 2, so the replay is dropped, while the next setValue makes version 3
            // and is delivered.
            final int subscribedAt = version;
            super.observe(owner, new Observer<T>() {
                private int seen = subscribedAt;

                @Override
                public void onChanged(T value) {
                    // seen is kept per observer, so each wrapper delivers each version at most
                    // once.
                    if (version > seen) {
                        seen = version;
                        observer.onChanged(value);
                    }
                }
            });
        }
    }

    /** Whether the official assistant has unread messages. */
    public MutableLiveData<Boolean> assistantUnread() {
        return assistantUnread;
    }

    /** Any value selects the Home tab. */
    public MutableLiveData<Boolean> homeTabSelect() {
        return homeTabSelect;
    }

    /** Official announcements to show as a dialog. */
    public MutableLiveData<PeriOfficialMessage> officialMessages() {
        return officialMessages;
    }

    /** A recharge prompt: TRUE when the user asked for it, false when the app offers it. */
    public MutableLiveData<Boolean> rechargeRequest() {
        return rechargeRequest;
    }

    /** Incoming video notices for the banner. */
    public MutableLiveData<PeriVideoNotifyInfo> videoNotifyEvents() {
        return videoNotifyEvents;
    }

    /**
     * A white status bar with dark icons above the home screen.
     */
    public static void setupStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        View decor = window.getDecorView();
        // The light-status-bar flag is ORed into the existing flags so other system UI flags stay
        // set; it turns the icons dark against the white bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
