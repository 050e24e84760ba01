/*
 * Integer constants that alias the view ids of the match screens, so code in this package reads
 * them from one class instead of from R.
 */
package app.common.module.match;

import com.live.pusa.peri.R;

/**
 * Resource ids (view ids) resolved through the generated R class.
 */
public final class Ids {
    public static final int btnBack = R.id.btnBack;
    public static final int clCall = R.id.clCall;
    public static final int clMatch = R.id.clMatch;
    public static final int ivCallAvatar = R.id.ivCallAvatar;
    public static final int ivMatchAvatar = R.id.ivMatchAvatar;
    public static final int ivMatchCover = R.id.ivMatchCover;
    public static final int ivSelfAvatar = R.id.ivSelfAvatar;
    public static final int tvCancel = R.id.tvCancel;
    public static final int tvStatus = R.id.tvStatus;

    /**
     * Private so the class is never instantiated; it only holds constants.
     */
    private Ids() {
    }
}
