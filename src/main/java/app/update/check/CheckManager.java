/*
 * Holds the update check's entity and policy in public fields. They are reached through a lazily
 * created shared instance, or through a separate fresh object from newInstance that is not stored.
 */
package app.update.check;

import android.text.TextUtils;

import app.update.base.UpdatePolicy;
import app.update.model.CheckEntity;

/**
 * 版本检查类
 */
public final class CheckManager {

    public static CheckManager instance;
    public CheckEntity entity;
    public UpdatePolicy policy;

    public static CheckManager newInstance() {
        return new CheckManager();
    }

    public static CheckManager getInstance() {
        if (null == instance) instance = new CheckManager();
        return instance;
    }

    public UpdatePolicy getPolicy() {
        return policy;
    }

    public CheckEntity getEntity() {
        // A null entity, or an entity whose url is null or empty, throws IllegalArgumentException
        // instead of being returned.
        if (entity == null || TextUtils.isEmpty(entity.getUrl()))
            throw new IllegalArgumentException("Do not set url in CheckEntity");
        return entity;
    }

}
