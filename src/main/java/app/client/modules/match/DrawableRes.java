/*
 * Exposes the left and right banner drawable ids as constants taken from the generated R class.
 */
package app.client.modules.match;

import com.live.pusa.peri.R;

/**
 * Resource ids (drawable ids) resolved through the generated R class.
 */
public final class DrawableRes {
    public static final int bannerLeft = R.drawable.banner_left;
    public static final int bannerRight = R.drawable.banner_right;

    private DrawableRes() {
    }
}
