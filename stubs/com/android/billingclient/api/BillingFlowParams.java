// Stand-in for Google Play Billing's BillingFlowParams (not served here): the product to buy.
package com.android.billingclient.api;

public final class BillingFlowParams {

    public final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private SkuDetails skuDetails;

        private Builder() {
        }

        public final Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /**
         * No SkuDetails set gives params holding null here, unlike Play Billing, whose build()
         * throws.
         */
        public final BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
