/*
 * Single static ObjectBox store that the cache classes reach through box(type). init must run
 * before any box call, since boxStore stays null until then.
 */
package app.generated.data;

import android.content.Context;

import app.generated.SchemaModels;
import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * Holds the app's one ObjectBox store, opened in the app's files directory at start-up.
 */
public final class DataManager {

    private static BoxStore boxStore;

    public static void init(Context context) {
        // A store left open by an earlier Application in this process (as under tests) is closed
        // first, since one directory takes only one open store.
        if (boxStore != null) {
            boxStore.close();
        }
        // Uses the application context so the store does not hold on to an activity.
        boxStore = SchemaModels.createModel().androidContext(context.getApplicationContext()).build();
    }

    public static <T> Box<T> box(Class<T> type) {
        return boxStore.boxFor(type);
    }
}
