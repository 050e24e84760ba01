/*
 * Converts objects to and from JSON strings through one shared Gson instance.
 */
package app.generated.util;

import com.google.gson.Gson;

/**
 * JSON conversion for the app (Gson).
 */
public class JsonUtil {

    private static final JsonUtil INSTANCE = new JsonUtil();

    /**
     * Built once and reused for every conversion; a Gson instance can be shared between threads.
     */
    private final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return INSTANCE;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
