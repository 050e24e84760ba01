/*
 * Drives Google Play purchases through the main screen with test purchases set on BillingClient.
 * It then checks the receipts and orders the backend recorded, and the local OrderCache. A paid
 * purchase is reported both as a receipt and as an order, a missing purchase records nothing, and
 * receipts and orders left in the store are handled when the main screen opens. closeScreens
 * clears the test purchases and closes every screen a test opened.
 */
package com.live.pusa.peri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.activity.main.PeriMainActivity;
import com.lorsalin.pusa.base.model.http.PeriReceiptParams;
import com.lorsalin.pusa.base.model.paymsg.PeriGooglePaymentOrder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.generated.data.DataManager;
import app.lib.peri.base.data.local.OrderCache;

/** JOB-08: Google Play purchases, receipt and order reports. */
public class BillingTest extends AppTestBase {

    /**
     * Controllers opened through openMain, closed after each test by MainShellTest.closeAll.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        BillingClient.setTestPurchases(null);
        MainShellTest.closeAll(opened);
    }

    private PeriMainActivity openMain(long uid) {
        return MainShellTest.openMain(this, uid, opened).get();
    }

    /** The user taps the recharge tip and picks the first diamond product of the purchase gate. */
    private static void buyFirstProduct(PeriMainActivity main) {
        // r2 is the recharge tip; the purchase gate is the latest AlertDialog, and item 0 is its
        // first product.
        main.findViewById(R.id.r2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(gate).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String orderIdOf(JsonArray rows, int i) {
        return rows.get(i).getAsJsonObject().get("orderId").getAsString();
    }

    @Test
    public void paidPurchaseIsReportedAndLeavesTheCache() throws Exception {
        PeriMainActivity main = openMain(ALICE);
        // purchaseState 0 is the paid state in the purchase JSON, and "sig-1" is the signature the
        // receipt must carry.
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase(new JSONObject()
                .put("orderId", "GPA.1").put("productId", "diamond_60").put("purchaseToken", "token-1")
                .put("purchaseState", 0).toString(), "sig-1")));
        buyFirstProduct(main);

        // Both conditions are needed: the receipt reached the backend, and its pending copy was
        // removed from the cache.
        waitUntil("the receipt report", () -> backend.recorded("receipts").size() == 1
                && OrderCache.getPendingReceipts().isEmpty());
        JsonObject receipt = backend.recorded("receipts").get(0).getAsJsonObject();
        assertEquals("GPA.1", receipt.get("orderId").getAsString());
        assertEquals("sig-1", receipt.get("sign").getAsString());
        assertEquals(ALICE, receipt.get("reporter").getAsLong());
        // The expected balance is 500 + 60 = 560, the 60 being the diamonds of diamond_60.
        assertEquals(500 + 60, serverUser(ALICE).get("balance").getAsLong());

        // The order stays in the cache after it is reported, marked with reported == 1.
        waitUntil("the order report", () -> backend.recorded("googleOrders").size() == 1
                && OrderCache.getPendingOrders().get(0).getReported() == 1);
        assertEquals("GPA.1", orderIdOf(backend.recorded("googleOrders"), 0));
    }

    @Test
    public void unpaidPurchaseRecordsNothing() {
        PeriMainActivity main = openMain(ALICE);
        buyFirstProduct(main);
        // Idles once, so any requests that were started can settle before the empty results are
        // asserted.
        waitUntil("the requests to settle", () -> true);
        assertTrue(OrderCache.getPendingReceipts().isEmpty());
        assertTrue(OrderCache.getPendingOrders().isEmpty());
        assertEquals(0, backend.recorded("receipts").size());
        assertEquals(0, backend.recorded("googleOrders").size());
    }

    private static PeriGooglePaymentOrder order(String id, int reported, long ageMillis) throws Exception {
        PeriGooglePaymentOrder order = new PeriGooglePaymentOrder(id, "{}", "sig");
        order.setReported(reported);
        // createdTime is set by reflection to now minus ageMillis, e.g. 21 * 60 * 1000 = 1,260,000
        // ms earlier for a 21-minute-old order.
        Field created = PeriGooglePaymentOrder.class.getDeclaredField("createdTime");
        created.setAccessible(true);
        created.setLong(order, System.currentTimeMillis() - ageMillis);
        return order;
    }

    @Test
    public void leftoversAreReportedAndOldReportedOrdersDropped() throws Exception {
        // what an earlier session left in the store
        PeriReceiptParams left = new PeriReceiptParams();
        left.setOrderId("GPA.0");
        DataManager.box(PeriReceiptParams.class).put(left);
        // GPA.2 is unreported, GPA.3 was reported 21 minutes ago and GPA.4 was reported 1 minute
        // ago.
        DataManager.box(PeriGooglePaymentOrder.class).put(order("GPA.2", 0, 0),
                order("GPA.3", 1, 21 * 60 * 1000L), order("GPA.4", 1, 60 * 1000L));

        openMain(ALICE);
        waitUntil("the left receipt report", () -> OrderCache.getPendingReceipts().isEmpty());
        assertEquals("GPA.0", orderIdOf(backend.recorded("receipts"), 0));

        // After the event exactly one order, GPA.2, reaches the backend.
        LiveEventBus.get("pr_google_order_reported").post("GPA.2");
        waitUntil("the unreported order", () -> backend.recorded("googleOrders").size() == 1);
        assertEquals("GPA.2", orderIdOf(backend.recorded("googleOrders"), 0));
        // Two orders remain, all reported: the older GPA.3 is dropped, while GPA.2 and GPA.4 stay.
        waitUntil("the orders marked", () -> OrderCache.getPendingOrders().size() == 2
                && OrderCache.getPendingOrders().stream().allMatch(o -> o.getReported() == 1));
    }
}
