/*
 * Reads and writes one integer under a fixed key through PreferenceStore.
 */
package app.lib.module.common.util.prefs;

import android.content.Context;

import app.lib.peri.base.data.local.PreferenceStore;

/**
 * How many random matches the user has made, kept as a preference.
 */
public final class MatchCountStore {

    private static final String KEY = "peri_match_count";

    public static int load(Context context) {
        // A user who has never matched reads 0, because unset keys default to 0.
        return PreferenceStore.getInt(context, KEY);
    }

    public static void save(Context context, int count) {
        // Overwrites the stored value; incrementing is left to the caller.
        PreferenceStore.putInt(context, KEY, count);
    }
}
