/*
 * A stateless singleton whose clear empties the cache map held by GlobalDataUtil; anything stored
 * there must be loaded again afterwards.
 */
package app.module.peri.home.helper;

import app.generated.util.GlobalDataUtil;

/**
 * Drops the in-memory caches of a session when the main screen goes away.
 */
public class AppCacheManager {

    private static final AppCacheManager INSTANCE = new AppCacheManager();

    public static AppCacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        GlobalDataUtil.getInstance().getCacheMap().clear();
    }
}
