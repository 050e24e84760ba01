/*
 * Exposes layout resource ids: two consecutive literal ints, 2130903048 and 2130903049, and three
 * aliases copied from R.layout.
 */
package app.generated;

import com.live.pusa.peri.R;

public final class LayoutIds {

    public static final int layoutIdFirst = 2130903048;

    public static final int layoutIdSecond = 2130903049;

    public static final int activitySplash = R.layout.activity_splash;
    public static final int fragmentList = R.layout.fragment_list;
    public static final int viewLogin = R.layout.view_login;
}
