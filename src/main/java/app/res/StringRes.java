/*
 * String resource IDs as constants: three are set in the static block and the rest alias fields of
 * the generated R.string class.
 */
package app.res;

import com.live.pusa.peri.R;

public final class StringRes {
    public static final int stringFirst;

    public static final int stringSecond;

    public static final int stringThird;
    static {
        stringFirst = 2131624042;
        stringSecond = 2131624055;
        stringThird = 2131624058;
    }

    /**
     * These aliases follow R whenever the resources are regenerated, while the literal values
     * above stay as written.
     */
    public static final int cameraAudioTip = R.string.cameraAudioTip;
    public static final int deleteCancel = R.string.deleteCancel;
    public static final int deleteConfirm = R.string.deleteConfirm;
    public static final int deleteDialogMessage = R.string.deleteDialogMessage;
    public static final int deleteDialogTitle = R.string.deleteDialogTitle;
    public static final int feedDeleted = R.string.feedDeleted;
    public static final int followSuccess = R.string.followSuccess;
    public static final int likedLimit = R.string.likedLimit;
    public static final int myProfileTitle = R.string.myProfileTitle;
    public static final int otherProfileTitle = R.string.otherProfileTitle;
}
