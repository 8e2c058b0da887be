/*
 * Receives the outcome of a Play purchase flow. In mode 10 it hands each paid purchase to the
 * BillingManager passed as target, for backend verification. Target is cast only inside mode 10,
 * so other modes accept any object and do nothing. A non-OK result or a null list ends the call
 * without logging.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * The result of a purchase flow. In mode 10 target is the BillingManager, which verifies each
 * purchased item; a cancelled flow brings no purchases.
 */
public final class PurchasesUpdateListener implements PurchasesUpdatedListener {

    public final int mode;
    public final Object target;

    public PurchasesUpdateListener(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases) {
        switch (mode) {
            case 10:
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
                    return;
                }
                // Throws ClassCastException if mode 10 was built with anything but a
                // BillingManager.
                final BillingManager manager = (BillingManager) target;
                for (final Purchase purchase : purchases) {
                    // A pending purchase is not paid yet; it comes back through queryPurchases.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        manager.verifyPurchase(purchase);
                    }
                }
                break;
            default:
                break;
        }
    }
}
