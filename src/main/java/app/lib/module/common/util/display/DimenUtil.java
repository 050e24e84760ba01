/*
 * Converts dp to pixels with the screen density.
 */
package app.lib.module.common.util.display;

import android.content.Context;

public final class DimenUtil {

    private DimenUtil() {
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int dp(Context context, int dp) {
        // For example, 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
