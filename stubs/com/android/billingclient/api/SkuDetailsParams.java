// Stand-in for Google Play Billing's SkuDetailsParams (not served here): the products asked for.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {

    public final List<String> skus;

    private SkuDetailsParams(List<String> skus) {
        this.skus = skus;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private List<String> skus = new ArrayList<>();

        private Builder() {
        }

        public final Builder setSkusList(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        /**
         * The type is dropped here, where Play Billing requires it and queries only products of
         * that type.
         */
        public final Builder setType(String type) {
            return this;
        }

        public final SkuDetailsParams build() {
            return new SkuDetailsParams(skus);
        }
    }
}
