/*
 * onCreate publishes the application through static context fields and screen metrics. It then
 * runs the initializers in a fixed order and registers itself for activity lifecycle callbacks.
 * onActivityStarted and onActivityStopped keep foregroundCount and call onStateChanged only when
 * the count goes from 0 to 1 or from 1 to 0, which posts the new state on
 * pr_notification_state_change.
 */
package com.lorsalin.pusa.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.concurrent.atomic.AtomicInteger;

import app.callback.StateListener;
import app.generated.AppInitializer;
import app.peri.util.ColorUtil;

/**
 * The application: sets up routing, events, the store, push and analytics, and counts the
 * started activities to tell foreground from background.
 */
public class PeriApp extends Application implements Application.ActivityLifecycleCallbacks, StateListener {

    // The application context under the three names the code reads.
    public static PeriApp instance;
    public static Context appContext;
    public static Context context;

    // Ad network of the install (set by the attribution callback), and the app's install source.
    public static String network;
    public static String source = "google_play";

    public static int screenWidth;

    // Size in pixels avatars are loaded at (80 dp).
    public static int avatarSize;

    // Started and not yet stopped activities; above 0 the app is in the foreground.
    public static final AtomicInteger foregroundCount = new AtomicInteger();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the initializers below, and anything they start, can read PeriApp.instance
        // and the context fields.
        instance = this;
        appContext = this;
        context = this;
        // The counter moves only through the lifecycle callbacks registered at the end of
        // onCreate, so it starts from 0.
        foregroundCount.set(0);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        avatarSize = ColorUtil.getIconSize(this);
        AppInitializer.initRouter(this);
        AppInitializer.initLiveEventBus(this);
        AppInitializer.initDataServices(this);
        AppInitializer.initPush(this);
        AppInitializer.initAdjust(this);
        AppInitializer.initFlurry(this);
        // Registered last; no activity starts before Application.onCreate returns, so no start is
        // missed.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 reports. Switching between activities starts the new one
        // before stopping the old, so the count goes 1, 2, 1 and never reports background.
        if (foregroundCount.incrementAndGet() == 1) {
            onStateChanged(1, true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Reaching 0 means the last started activity has stopped, for example after pressing home.
        if (foregroundCount.decrementAndGet() == 0) {
            onStateChanged(0, false);
        }
    }

    // True when the app comes to the foreground (reminders are suppressed), false when it goes to
    // the background (reminders are scheduled).
    @Override
    public void onStateChanged(int startedCount, boolean inForeground) {
        // Only inForeground is posted; startedCount is not used.
        LiveEventBus.get("pr_notification_state_change").post(inForeground);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
