/*
 * Opens the recharge flow: PurchaseGate picks a product and PayHelper pays for it, carrying
 * whether the user asked.
 */
package app.module.peri.home.helper;

import android.app.Activity;

import com.lorsalin.pusa.base.model.paymsg.PeriProductInfo;

import app.client.modules.base.pay.PurchaseGate;
import app.generated.ui.PayHelper;
import app.generated.util.CommonUtils;

/**
 * The recharge prompt of the main screen: the diamond products to buy.
 */
public final class RechargeHelper {

    private RechargeHelper() {
    }

    /**
     * userClicked is TRUE when the user asked for the prompt, false when the app offers it; only
     * a user who asked is told when the store cannot sell the product.
     */
    public static void showRecharge(Activity activity, Boolean userClicked) {
        // Nothing happens for an activity CommonUtils reports as not valid, so a call after the
        // screen closed is dropped.
        if (!CommonUtils.isActivityValid(activity)) {
            return;
        }
        // A null userClicked counts as false.
        boolean asked = Boolean.TRUE.equals(userClicked);
        PurchaseGate.requireProduct(activity, 2, new PurchaseGate.Callback() {
            // A cancelled product choice ends the flow without any message.
            @Override
            public void onCancel() {
            }

            @Override
            public void onProductSelected(PeriProductInfo product) {
                PayHelper.getInstance().pay(activity, product, asked);
            }
        });
    }
}
