/*
 * Stateless singleton that passes the activity, a product's id and showError on to
 * BillingManager.purchase; no other product field is read here.
 */
package app.generated.ui;

import android.app.Activity;

import com.lorsalin.pusa.base.model.paymsg.PeriProductInfo;

import app.lib.peri.base.billing.BillingManager;

/**
 * Buys a product through Google Play; RechargeManager and PaymentManager hand on to it.
 */
public class PayHelper {

    private static final PayHelper INSTANCE = new PayHelper();

    public static PayHelper getInstance() {
        return INSTANCE;
    }

    /**
     * With showError set, a product the store cannot sell shows the store's message.
     */
    public void pay(Activity activity, PeriProductInfo product, boolean showError) {
        BillingManager.getInstance().purchase(activity, product.getProductId(), showError);
    }
}
