/*
 * Exposes R.drawable.placeholder as a constant so other code can refer to it through this class.
 */
package app.peri.core.common;

import com.live.pusa.peri.R;

/**
 * Resource ids (drawable ids) resolved through the generated R class.
 */
public final class DrawableIds {
    public static final int placeholder = R.drawable.placeholder;

    private DrawableIds() {
    }
}
