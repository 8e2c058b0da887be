/*
 * The mode given at construction only picks the log tag and message. Any mode other than 14 or 15
 * logs under Backend, and SubscriptionCheckTask builds it with 15.
 */
package app.billing;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed backend request; the app stays as it was. Mode 14 is verifyPurchases, mode 15 the
 * subscription check.
 */
public final class BackendErrorListener implements Response.ErrorListener {

    public final int mode;

    public BackendErrorListener(final int mode) {
        this.mode = mode;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        switch (mode) {
            case 14:
                Log.e("BillingManager", "verifyPurchases failed", error);
                break;
            case 15:
                Log.e("BillingManager", "checkSubscription failed", error);
                break;
            default:
                Log.e("Backend", "request failed", error);
                break;
        }
    }
}
