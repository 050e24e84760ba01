/*
 * Lazily builds and keeps one HttpProxyCacheServer; getProxy is synchronized so two threads cannot
 * each build a proxy.
 */
package app.peri.core.common.video.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

/**
 * The one video-cache proxy of the app, created on first use.
 */
public final class RequestManagerHolder {

    public static final RequestManagerHolder INSTANCE = new RequestManagerHolder();

    private HttpProxyCacheServer proxy;

    private RequestManagerHolder() {
    }

    /**
     * null when there is no context to build the proxy with.
     */
    public synchronized HttpProxyCacheServer getProxy(Context context) {
        // A null context before the first build returns null; once the proxy is built, later calls
        // return it even with a null context.
        if (proxy == null && context != null) {
            // The application context is used rather than the caller's, since the proxy is kept in
            // a static singleton for the app's lifetime.
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
