/*
 * Animation IDs used by MatchCallDialog to fade the loading view in and the avatar out.
 */
package app.res;

public final class AttrRes {
    public static final int animShow;

    public static final int animHide;
    static {
        animShow = 2130772000;
        animHide = 2130772003;
    }
}
