/*
 * Handles two asynchronous answers from the Play Billing client for one BillingManager, reading
 * its productID, billingClient and activity. A SKU details answer opens the purchase screen for
 * the matching product. A purchases query passes each paid persian_alphabet purchase to
 * manager.verifyPurchase. Both callbacks drop a non-OK result without logging.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * The product lookup launches the purchase flow; the owned purchases of persian_alphabet go to
 * verification, so a purchase made earlier is unlocked again.
 */
public final class BillingResponseListener implements SkuDetailsResponseListener, PurchasesResponseListener {

    public final BillingManager manager;

    public BillingResponseListener(final BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSkuDetailsResponse(final BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
        // A null list with an OK code counts as a failure, and nothing is launched.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
            return;
        }
        for (final SkuDetails skuDetails : skuDetailsList) {
            // Matched against the manager's productID, while the purchases query below matches the
            // fixed persian_alphabet SKU.
            if (skuDetails.getSku().equals(manager.productID)) {
                final BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                // The flow's outcome comes back through the client's PurchasesUpdatedListener, not
                // through this method.
                manager.billingClient.launchBillingFlow(manager.activity, params);
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(final BillingResult billingResult, final List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        for (final Purchase purchase : purchases) {
            // Pending purchases are skipped; a purchase that lists several SKUs is verified when
            // persian_alphabet is among them.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && purchase.getSkus().contains("persian_alphabet")) {
                manager.verifyPurchase(purchase);
            }
        }
    }
}
