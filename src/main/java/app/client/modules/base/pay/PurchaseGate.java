/*
 * Gate in front of a paid action. requireProduct reads the diamond products from the global gear
 * info, shows them as a list dialog and reports through Callback either the chosen product or a
 * cancel. Missing gear or an empty list cancels at once, without a dialog, and check only forwards
 * to requireProduct.
 */
package app.client.modules.base.pay;

import android.app.Activity;
import android.app.AlertDialog;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.paymsg.PeriProductInfo;
import com.lorsalin.pusa.base.model.paymsg.PeriProductSales;

import java.util.List;

import app.generated.util.GlobalDataUtil;

/**
 * The purchase gate in front of paid actions: the user picks a product to buy, or leaves.
 * Type 2 is the diamond gear, the only product list the app has.
 */
public final class PurchaseGate {

    public interface Callback {
        void onCancel();

        void onProductSelected(PeriProductInfo product);
    }

    private PurchaseGate() {
    }

    /**
     * Offers the products of the gear as "diamonds - price"; with none on sale it counts as
     * cancelled.
     */
    public static void requireProduct(Activity activity, int type, Callback callback) {
        PeriProductSales gear = GlobalDataUtil.getInstance().getGearInfo();
        List<PeriProductInfo> products = gear == null ? null : gear.getDiamonds();
        if (products == null || products.isEmpty()) {
            callback.onCancel();
            return;
        }
        String[] labels = new String[products.size()];
        for (int i = 0; i < labels.length; i++) {
            PeriProductInfo product = products.get(i);
            // The values are joined as returned, e.g. diamond 100 and price 0.99 give the label
            // "100 - 0.99".
            labels[i] = product.getDiamond() + " - " + product.getPrice();
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.recharge_hint)
                .setItems(labels, (dialog, which) -> callback.onProductSelected(products.get(which)))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }

    public static void check(Activity activity, int type, Callback callback) {
        requireProduct(activity, type, callback);
    }
}
