/*
 * init stores the listener and connects, and once setup succeeds, purchases already owned are
 * handled. purchase asks the store for one product's details and then launches the flow. Flow
 * results go to the listener given to init, or straight to handlePurchase when there is none.
 * handlePurchase stores the receipt and order and posts pr_google_order_reported before asking the
 * store to consume. release ends the connection and drops the listener. After release, a later
 * purchase reconnects but handles its results itself.
 */
package app.lib.peri.base.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorsalin.pusa.base.model.http.PeriReceiptParams;
import com.lorsalin.pusa.base.model.paymsg.PeriGooglePaymentOrder;

import java.util.Collections;
import java.util.List;

import app.generated.data.DataManager;
import app.generated.util.CommonUtils;

/**
 * Google Play purchases of diamond products. A completed purchase is recorded for the server (a
 * receipt and a Google order, kept until reported) and then consumed, so it can be bought again;
 * pr_google_billing_consume_success then sends the receipts to the server.
 */
public class BillingManager {

    private static final BillingManager INSTANCE = new BillingManager();

    /**
     * Replaced on every connect and set to null by release. Code outside the lock copies it into a
     * local before use.
     */
    private BillingClient client;
    private PurchasesUpdatedListener listener;

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Connects to the store; listener hears the outcome of every purchase flow. A lost
     * connection is posted as pr_google_play_reconnect_msg.
     */
    public synchronized void init(Activity activity, PurchasesUpdatedListener listener) {
        // Set before connecting, so updates from the new client already reach this listener.
        this.listener = listener;
        connect(activity);
    }

    private synchronized void connect(Context context) {
        // The old connection is ended first, so only one client delivers purchase updates.
        if (client != null) {
            client.endConnection();
        }
        // Built on the application context, so the client does not keep the activity. The billing
        // library requires enablePendingPurchases before build.
        client = BillingClient.newBuilder(context.getApplicationContext())
                .setListener(this::onPurchasesUpdated)
                .enablePendingPurchases()
                .build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup handles owned purchases, which picks up purchases
                // completed while no client was connected. Other response codes do nothing.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    handleOwnedPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Nothing reconnects here; only the listeners of this event react to the
                // disconnect.
                LiveEventBus.get("pr_google_play_reconnect_msg").post("disconnected");
            }
        });
    }

    private void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // When a listener is set, it receives every result and this class does not call
        // handlePurchase itself, so the listener must do it.
        PurchasesUpdatedListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onPurchasesUpdated(result, purchases);
        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    /**
     * Back on the main screen: purchases completed meanwhile are handled.
     */
    public synchronized void resume() {
        // A client that is missing or not ready does nothing here.
        if (client != null && client.isReady()) {
            handleOwnedPurchases();
        }
    }

    private void handleOwnedPurchases() {
        // The field is read once, so the null check and the query use the same client even if
        // release runs meanwhile.
        BillingClient currentClient = client;
        if (currentClient == null) {
            return;
        }
        // queryPurchases answers from the store's cache without waiting on the network.
        Purchase.PurchasesResult owned = currentClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (owned.getResponseCode() == BillingClient.BillingResponseCode.OK && owned.getPurchasesList() != null) {
            for (Purchase purchase : owned.getPurchasesList()) {
                handlePurchase(purchase);
            }
        }
    }

    /**
     * Starts the purchase flow of one product; the outcome reaches the listener given to init.
     * With showError set, a product the store cannot sell shows the store's message.
     */
    public synchronized void purchase(Activity activity, String productId, boolean showError) {
        if (client == null || !client.isReady()) {
            connect(activity);
        }
        // Taken after any reconnect and captured by the callback, so the details query and the
        // billing flow use the same client even if the field is replaced.
        BillingClient currentClient = client;
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(productId))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        currentClient.querySkuDetailsAsync(params, (result, details) -> {
            // An error code, a null list or an empty list (for example, a product id the store
            // does not know) stops here.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null || details.isEmpty()) {
                if (showError) {
                    CommonUtils.showToast(result.getDebugMessage());
                }
                return;
            }
            // Only one product id was asked for, so the first entry is the product to buy.
            SkuDetails sku = details.get(0);
            currentClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(sku).build());
        });
    }

    /**
     * Records a completed purchase and consumes it; a pending one waits for the next resume.
     */
    public void handlePurchase(Purchase purchase) {
        // Pending and unspecified states return with nothing stored. They are seen again by
        // queryPurchases at the next setup or resume.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        PeriReceiptParams receipt = new PeriReceiptParams();
        receipt.setOrderId(purchase.getOrderId());
        // The store's order id fills both the order id and the trade order number.
        receipt.setTradeOrderNo(purchase.getOrderId());
        receipt.setReceipt(purchase.getOriginalJson());
        receipt.setSign(purchase.getSignature());
        // Both records are written before consuming, so the server report does not depend on
        // consume succeeding.
        DataManager.box(PeriReceiptParams.class).put(receipt);
        DataManager.box(PeriGooglePaymentOrder.class).put(new PeriGooglePaymentOrder(
                purchase.getOrderId(), purchase.getOriginalJson(), purchase.getSignature()));
        LiveEventBus.get("pr_google_order_reported").post(purchase.getOrderId());

        BillingClient currentClient = client;
        // After release the records are kept, but the purchase is not consumed. It stays owned
        // until a later queryPurchases handles it again.
        if (currentClient == null) {
            return;
        }
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        currentClient.consumeAsync(params, (result, token) -> {
            // A failed consume posts nothing, and the purchase stays owned until it is handled
            // again.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                LiveEventBus.get("pr_google_billing_consume_success").post("pr report consume success");
            }
        });
    }

    public synchronized void release() {
        if (client != null) {
            client.endConnection();
            client = null;
        }
        // With the listener cleared, updates from a client built later go straight to
        // handlePurchase.
        listener = null;
    }
}
