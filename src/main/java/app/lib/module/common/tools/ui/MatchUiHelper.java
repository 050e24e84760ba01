/*
 * Static helpers that look up views in the activity's current layout and update them. They change
 * nothing when the view is missing or the value is null.
 */
package app.lib.module.common.tools.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorsalin.pusa.base.model.enums.call.PeriMatchStatusEnum;

import app.lib.module.match.R;

/**
 * Shows the matching view model's values on the matching screen.
 */
public final class MatchUiHelper {

    private MatchUiHelper() {
    }

    /**
     * The diamond count shown beside the recharge button.
     */
    public static void showCount(Activity activity, Integer count) {
        // findViewById returns null when the current layout has no such view, and the method then
        // does nothing.
        TextView balance = activity.findViewById(R.id.tv_balance);
        if (balance != null && count != null) {
            balance.setText(String.valueOf(count));
        }
    }

    /**
     * The "matching…" tips show unless matching is unsupported.
     */
    public static void showStatus(Activity activity, Integer status) {
        TextView tips = activity.findViewById(R.id.tv_tips);
        if (tips != null && status != null) {
            // The Integer is unboxed for the comparison, so values are compared, not references.
            // Only an exact match with UNSUPPORTED hides the tips. INVISIBLE keeps their space in
            // the layout.
            boolean supported = status != PeriMatchStatusEnum.UNSUPPORTED.getValue();
            tips.setVisibility(supported ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
