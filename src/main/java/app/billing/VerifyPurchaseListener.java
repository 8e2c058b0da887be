/*
 * Handles a successful verifyPurchases reply for one Play purchase and its token. The reply must
 * parse as JSON with verified true before anything changes. A parse failure is logged with the raw
 * reply, and a false or missing verified returns silently. A mode other than 4 ignores the reply.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend's answer to verifyPurchases. In mode 4 a verified purchase is acknowledged, its end
 * time stored and the payment finished; anything else unlocks nothing.
 */
public final class VerifyPurchaseListener implements Response.Listener<String> {

    public final BillingManager manager;
    public final Purchase purchase;
    public final String token;
    public final int mode;

    public VerifyPurchaseListener(final BillingManager manager, final Purchase purchase, final String token, final int mode) {
        this.manager = manager;
        this.purchase = purchase;
        this.token = token;
        this.mode = mode;
    }

    @Override
    public void onResponse(final String response) {
        switch (mode) {
            case 4:
                final JSONObject answer;
                try {
                    answer = new JSONObject(response);
                } catch (JSONException e) {
                    Log.e("BillingManager", "verifyPurchases answered " + response, e);
                    return;
                }
                if (!answer.optBoolean("verified", false)) {
                    return;
                }
                // Google Play refunds a purchase that stays unacknowledged for three days.
                if (!purchase.isAcknowledged()) {
                    // Acknowledgement runs asynchronously and its result is only logged; the store
                    // writes and finishPayment below run at once, without waiting for it.
                    manager.billingClient.acknowledgePurchase(
                            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build(),
                            result -> {
                                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                    Log.e("BillingManager", "acknowledgePurchase failed: " + result.getResponseCode());
                                }
                            });
                }
                manager.store.setAccountValue("acknowledgePurchase", "yes", "TEXT");
                // A missing endTime is stored as 0; the number is written as a string tagged
                // INTEGER.
                manager.store.setAccountValue("endTimePurchase", String.valueOf(answer.optLong("endTime", 0)), "INTEGER");
                // Called after both account values are written, so anything finishPayment reads
                // already holds them.
                manager.finishPayment();
                break;
            default:
                break;
        }
    }
}
