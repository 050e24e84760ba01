/*
 * A single shared instance that passes each payment request on to PayHelper, with the same
 * activity, product and showError flag.
 */
package app.lib.module.common.helper;

import android.app.Activity;

import com.lorsalin.pusa.base.model.paymsg.PeriProductInfo;

import app.generated.ui.PayHelper;

public class PaymentManager {

    private static final PaymentManager INSTANCE = new PaymentManager();

    public static PaymentManager getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, PeriProductInfo product, boolean showError) {
        PayHelper.getInstance().pay(activity, product, showError);
    }
}
