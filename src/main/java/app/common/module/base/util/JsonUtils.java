/*
 * Singleton facade over JsonUtil: toJson and fromJson call JsonUtil's shared instance with the
 * same arguments and return its result unchanged.
 */
package app.common.module.base.util;

import app.generated.util.JsonUtil;

/**
 * Hands on to JsonUtil.
 */
public class JsonUtils {

    private static final JsonUtils INSTANCE = new JsonUtils();

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    public String toJson(Object value) {
        return JsonUtil.getInstance().toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return JsonUtil.getInstance().fromJson(json, type);
    }
}
