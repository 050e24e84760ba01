// Stand-in for AndroidVideoCache's HttpProxyCacheServer: no local proxy; the player streams the original URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    /**
     * Starts no local proxy server, unlike the library's constructor.
     */
    public HttpProxyCacheServer(Context context) {
    }

    /** The URL to play: without a caching proxy this is the source URL itself. */
    public String getProxyUrl(String url) {
        return url;
    }
}
