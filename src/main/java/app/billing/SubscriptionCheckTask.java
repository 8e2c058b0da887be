/*
 * Acts both as the Runnable that sends a GET for one token and product and as that request's
 * success callback, so Volley's answer comes back to onResponse on this same object. Failures go
 * to BackendErrorListener in mode 15, and answers are written to manager.store as TEXT rows.
 */
package app.billing;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import config.BackendConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the backend about a stored purchase token and stores its answer: whether the purchase is
 * acknowledged, and payment no when it is not valid (refunded or unknown).
 */
public final class SubscriptionCheckTask implements Runnable, Response.Listener<String> {

    public final BillingManager manager;
    public final String token;
    public final String productID;

    public SubscriptionCheckTask(final BillingManager manager, final String token, final String productID) {
        this.manager = manager;
        this.token = token;
        this.productID = productID;
    }

    @Override
    public void run() {
        // Both values pass through Uri.encode, so a token holding & or = stays one query value;
        // the base URL already ends in '/', so the path follows it directly.
        final String url = BackendConfig.baseUrl() + "checkSubscription?purchaseToken=" + Uri.encode(token)
                + "&productId=" + Uri.encode(productID);
        // A new request queue is built from the manager's context on every run.
        Volley.newRequestQueue(manager.context).add(new StringRequest(url, this, new BackendErrorListener(15)));
    }

    @Override
    public void onResponse(final String response) {
        final JSONObject answer;
        try {
            answer = new JSONObject(response);
        } catch (JSONException e) {
            Log.e("BillingManager", "checkSubscription answered " + response, e);
            return;
        }
        // A missing acknowledged field counts as false and stores no.
        manager.store.setAccountValue("acknowledgePurchase", answer.optBoolean("acknowledged", false) ? "yes" : "no", "TEXT");
        // The check can only revoke: a valid answer leaves payment as it was, while an invalid
        // answer or a missing valid field sets it to no.
        if (!answer.optBoolean("valid", false)) {
            manager.store.setAccountValue("payment", "no", "TEXT");
        }
    }
}
