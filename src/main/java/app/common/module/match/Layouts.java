/*
 * Alias of the match caller screen's layout id, taken from R, for code in this package.
 */
package app.common.module.match;

import com.live.pusa.peri.R;

/**
 * Resource ids (layout ids) resolved through the generated R class.
 */
public final class Layouts {
    public static final int activityMatchCaller = R.layout.activity_match_caller;

    private Layouts() {
    }
}
