// Stand-in for Google Play Billing's SkuDetails (not served here): the product's id.
package com.android.billingclient.api;

public final class SkuDetails {

    public final String sku;

    /**
     * Takes the product id, where Play Billing's SkuDetails is built from a JSON string.
     */
    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public final String getSku() {
        return sku;
    }
}
