// Stand-in for Google Play Billing's BillingClient: no store; it answers unpaid unless a test's own call holds a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    /** The purchases the store holds for this account; empty (unpaid) unless a test sets them. */
    private static final List<Purchase> held = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the purchases a billing flow completes with (by product id) and queryPurchases returns. */
    public static synchronized void setTestPurchases(List<Purchase> purchases) {
        held.clear();
        if (purchases != null) {
            held.addAll(purchases);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Marks the client ready and calls back at once on the caller's thread, before returning; Play
     * Billing binds to the store service and reports setup asynchronously.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    /** Knows no prices: each requested product id comes back with its type only. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onSkuDetailsResponse(disconnected(), null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.getSkuType()).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details);
    }

    /** Completes with the held purchase of the product, or as cancelled when none is held (nothing paid). */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        Purchase bought = null;
        synchronized (BillingClient.class) {
            for (Purchase purchase : held) {
                if (purchase.getSku().equals(params.getSkuDetails().getSku())) {
                    bought = purchase;
                }
            }
        }
        if (bought == null) {
            // The listener is called before launchBillingFlow returns, and no purchase screen is
            // shown; Play Billing shows its purchase UI and reports the outcome later.
            listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "No payment made"), null);
        } else {
            listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(bought));
        }
        return result(BillingResponseCode.OK, "");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(disconnected(), null);
        }
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), new ArrayList<>(held));
        }
    }

    /** Removes the held purchase with the token; a purchase not held is not owned. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        BillingResult outcome = disconnected();
        if (ready) {
            boolean removed;
            synchronized (BillingClient.class) {
                removed = held.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
            }
            outcome = removed ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Not owned");
        }
        responseListener.onConsumeResponse(outcome, params.getPurchaseToken());
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here; Play Billing's build() throws unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
