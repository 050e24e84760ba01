// Stand-in for ARouter: finds each @Route path among the manifest's activities and starts it with the postcard's extras and flags.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {

    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();

    private Application application;
    private Map<String, Class<?>> routes;

    private ARouter() {
    }

    public static void init(Application application) {
        synchronized (INSTANCE) {
            INSTANCE.application = application;
            INSTANCE.routes = null;
        }
    }

    /**
     * Never throws here; ARouter's getInstance throws when init has not been called first.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Starts the activity routed at the postcard's path; returns null when no activity carries it. */
    public Object navigation(Context context, Postcard postcard) {
        Context from = context != null ? context : application;
        if (from == null) {
            throw new IllegalStateException("ARouter.init was not called");
        }
        // An unknown path only logs a warning and gives null here, where ARouter would first try
        // its degrade service or lost callback.
        Class<?> target = findRoutes(from).get(postcard.getPath());
        if (target == null) {
            Log.w(TAG, "No route for " + postcard.getPath());
            return null;
        }
        Intent intent = new Intent(from, target).putExtras(postcard.getExtras()).addFlags(postcard.getFlags());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return null;
    }

    /**
     * Routes come from the manifest's activities that carry Route, scanned once and cached until
     * init clears them; ARouter instead loads the route tables its annotation processor generated,
     * so a path on a class that is not a manifest activity is found there but not here.
     */
    private synchronized Map<String, Class<?>> findRoutes(Context context) {
        if (routes != null) {
            return routes;
        }
        Map<String, Class<?>> found = new HashMap<>();
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                try {
                    Class<?> type = Class.forName(info.name, false, context.getClassLoader());
                    Route route = type.getAnnotation(Route.class);
                    if (route != null) {
                        found.put(route.path(), type);
                    }
                } catch (ClassNotFoundException | LinkageError e) {
                    Log.w(TAG, "Cannot load " + info.name, e);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        routes = found;
        return routes;
    }
}
