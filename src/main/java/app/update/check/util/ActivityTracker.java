/*
 * Keeps a list of live activities in one shared instance. The first resume call registers the
 * instance for lifecycle callbacks and stores the application context. After that, created
 * activities are appended once and destroyed ones are removed. trackShown, trackResume and
 * onResumed all lead to trackResumed.
 */
package app.update.check.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * 跟踪APP所有Activity的生命周期.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static ActivityTracker instance = new ActivityTracker();
    public LinkedList<Activity> activities;
    public Context context;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public ActivityTracker() {
        activities = new LinkedList<>();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Registers the shared instance no matter which object init is called on. A second call
     * registers it again, and the contains checks still keep each activity listed once.
     */
    public void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        // The application context is stored rather than the activity passed in, so the saved
        // context does not belong to any one screen.
        this.context = context.getApplicationContext();
    }

    /**
     * Called from onResume. The first call registers the tracker; the resumed activity, which may
     * have been created before that, is added to the list (the contains check keeps it once).
     */
    public static void trackResumed(Activity activity) {
        if (instance.context == null) {
            instance.init(activity);
        }
        instance.onActivityCreated(activity, null);
    }

    public static void trackShown(Activity activity) {
        trackResumed(activity);
    }

    public static void trackResume(Activity activity) {
        trackResumed(activity);
    }

    public static void onResumed(Activity activity) {
        trackResumed(activity);
    }

    @Override
    public void onActivityCreated(Activity act, Bundle savedInstanceState) {
        // contains scans the whole list, so each add is linear in the number of tracked
        // activities. A repeated call for the same activity leaves the list unchanged.
        if (!activities.contains(act)) activities.add(act);
    }

    @Override
    public void onActivityDestroyed(Activity act) {
        if (activities.contains(act)) activities.remove(act);
    }

    @Override
    public void onActivityStarted(Activity act) { }

    @Override
    public void onActivityResumed(Activity act) { }

    @Override
    public void onActivitySaveInstanceState(Activity act, Bundle outState) { }

    @Override
    public void onActivityStopped(Activity act) { }

    @Override
    public void onActivityPaused(Activity act) { }

}
