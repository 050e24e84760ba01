package app.lib.module.common.helper;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the recharge (diamond centre) route with the title the caller gives; extra, when not
 * null, goes along as "pr_extra".
 */
public final class RouteHelper {

    private RouteHelper() {
    }

    public static void open(Activity activity, int titleRes, Object extra) {
        Postcard postcard = ARouter.getInstance()
                .build("/DiamondCenterAct/ActivityUrl_DiamondCenterAct")
                .withString("pr_title", activity.getString(titleRes));
        if (extra != null) {
            postcard.withString("pr_extra", String.valueOf(extra));
        }
        postcard.navigation(activity);
    }
}
