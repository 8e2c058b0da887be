// Stand-in for Google Play Billing's BillingClient (not served here): connects at once and answers
// unpaid; only a test's givePurchase makes it hold a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    private static Purchase heldPurchase;

    public final Context context;
    public final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Test-only: the account now owns this purchase, as if the user had paid in Google Play. */
    public static synchronized void givePurchase(Purchase purchase) {
        heldPurchase = purchase;
    }

    /** Test-only: the account owns nothing again. */
    public static synchronized void clearPurchases() {
        heldPurchase = null;
    }

    private static synchronized Purchase held() {
        return heldPurchase;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public final void startConnection(BillingClientStateListener stateListener) {
        // Ready at once, with the callback run on the caller's thread, where Play Billing binds to
        // the Play Store service and reports setup later.
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public final boolean isReady() {
        return ready;
    }

    public final void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public final void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        Purchase purchase = held();
        List<Purchase> purchases = purchase == null ? Collections.emptyList() : Collections.singletonList(purchase);
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases);
    }

    /** Without a held purchase of the product the user is taken to have closed the purchase screen. */
    public final BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = held();
        BillingResult result;
        if (purchase != null && purchase.getSkus().contains(params.skuDetails.getSku())) {
            result = new BillingResult(BillingResponseCode.OK);
            // The listener runs before launchBillingFlow returns, where Play Billing returns at
            // once and reports the purchase to the listener later.
            listener.onPurchasesUpdated(result, Collections.singletonList(purchase));
        } else {
            result = new BillingResult(BillingResponseCode.USER_CANCELED);
            listener.onPurchasesUpdated(result, null);
        }
        return result;
    }

    public final void acknowledgePurchase(AcknowledgePurchaseParams params,
                                          AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = held();
        if (purchase != null && purchase.getPurchaseToken().equals(params.purchaseToken)) {
            purchase.acknowledged = true;
            responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
        } else {
            responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED));
        }
    }

    public static final class Builder {

        public final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public final Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public final Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with no checks, where Play Billing's build() refuses a client without a listener
         * or without enablePendingPurchases.
         */
        public final BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
