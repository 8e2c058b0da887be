// Stand-in for Google Play Billing's Purchase (not served here): a completed purchase of one
// product; tests make one and hand it to BillingClient.givePurchase.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    public final String orderId;
    public final String purchaseToken;
    public final long purchaseTime;
    public final String sku;
    boolean acknowledged;

    public Purchase(String orderId, String purchaseToken, long purchaseTime, String sku) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.sku = sku;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final String getPurchaseToken() {
        return purchaseToken;
    }

    public final long getPurchaseTime() {
        return purchaseTime;
    }

    public final List<String> getSkus() {
        return Collections.singletonList(sku);
    }

    public final int getPurchaseState() {
        // Always PURCHASED here, where Play Billing also reports PENDING and UNSPECIFIED_STATE.
        return PurchaseState.PURCHASED;
    }

    public final boolean isAcknowledged() {
        return acknowledged;
    }
}
