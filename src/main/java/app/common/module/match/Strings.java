/*
 * Aliases of the string ids this package shows, copied from R so callers read them from one place.
 */
package app.common.module.match;

import com.live.pusa.peri.R;

/**
 * Resource ids (string ids) resolved through the generated R class.
 */
public final class Strings {
    public static final int balanceNotEnough = R.string.balanceNotEnough;
    public static final int matching = R.string.matching;
    public static final int permissionDenied = R.string.permissionDenied;

    private Strings() {
    }
}
