/*
 * Static wrappers over two DataManager boxes. Orders and receipts are listed, saved again or
 * removed one object at a time, and each call reads or writes the store directly.
 */
package app.lib.peri.base.data.local;

import com.lorsalin.pusa.base.model.http.PeriReceiptParams;
import com.lorsalin.pusa.base.model.paymsg.PeriGooglePaymentOrder;

import java.util.List;

import app.generated.data.DataManager;

/**
 * Google orders and purchase receipts kept in the store until the server has them.
 */
public final class OrderCache {

    public static List<PeriGooglePaymentOrder> getPendingOrders() {
        // Returns every stored order, including ones already marked reported; skipping them is
        // left to the caller.
        return DataManager.box(PeriGooglePaymentOrder.class).getAll();
    }

    // Stores the order's reported flag, so the next report run skips it.
    public static void markReported(PeriGooglePaymentOrder order) {
        // put saves whatever state the object carries, so the flag must be set on it before this
        // call.
        DataManager.box(PeriGooglePaymentOrder.class).put(order);
    }

    public static void removeOrder(PeriGooglePaymentOrder order) {
        DataManager.box(PeriGooglePaymentOrder.class).remove(order);
    }

    public static List<PeriReceiptParams> getPendingReceipts() {
        // All receipts stored by BillingManager.handlePurchase that have not been removed yet.
        return DataManager.box(PeriReceiptParams.class).getAll();
    }

    public static void removeReceipt(PeriReceiptParams receipt) {
        DataManager.box(PeriReceiptParams.class).remove(receipt);
    }
}
