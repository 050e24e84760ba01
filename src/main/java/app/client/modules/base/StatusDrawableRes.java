/*
 * Exposes three status background drawable ids as constants taken from the generated R class.
 */
package app.client.modules.base;

import com.live.pusa.peri.R;

/**
 * Resource ids (drawable ids) resolved through the generated R class.
 */
public final class StatusDrawableRes {
    public static final int busyBg = R.drawable.busy_bg;
    public static final int offlineBg = R.drawable.offline_bg;
    public static final int onlineBg = R.drawable.online_bg;

    private StatusDrawableRes() {
    }
}
