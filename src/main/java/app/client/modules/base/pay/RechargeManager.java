/*
 * Single shared entry point for buying a product; purchase passes the activity, product and
 * showError flag straight to PayHelper.
 */
package app.client.modules.base.pay;

import android.app.Activity;

import com.lorsalin.pusa.base.model.paymsg.PeriProductInfo;

import app.generated.ui.PayHelper;

public class RechargeManager {

    private static final RechargeManager INSTANCE = new RechargeManager();

    public static RechargeManager getInstance() {
        return INSTANCE;
    }

    public void purchase(Activity activity, PeriProductInfo product, boolean showError) {
        PayHelper.getInstance().pay(activity, product, showError);
    }
}
