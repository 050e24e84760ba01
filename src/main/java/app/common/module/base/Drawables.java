/*
 * Exposes three placeholder drawable ids as constants taken from the generated R class.
 */
package app.common.module.base;

import com.live.pusa.peri.R;

/**
 * Resource ids (drawable ids) resolved through the generated R class.
 */
public final class Drawables {
    public static final int altPlaceholder = R.drawable.alt_placeholder;
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int defaultPlaceholder = R.drawable.default_placeholder;

    private Drawables() {
    }
}
