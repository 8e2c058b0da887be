// Stand-in for Google Play Billing's BillingResult (not served here): a response code.
package com.android.billingclient.api;

public final class BillingResult {

    public final int responseCode;

    /**
     * Carries only a code, with no debug message, unlike Play Billing's BillingResult.
     */
    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public final int getResponseCode() {
        return responseCode;
    }
}
