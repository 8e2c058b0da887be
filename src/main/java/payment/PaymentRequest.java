/*
 * Builds a Volley GET for the backend's payment endpoint, and hands the response or the error to
 * the listeners the caller passes in.
 */
package payment;

import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import config.BackendConfig;

/**
 * Asks the backend for the payment of an email, giving the stored paymentId (-1 when none) so the
 * same payment is reused.
 */
public final class PaymentRequest extends StringRequest {

    public PaymentRequest(final RobokassaManager manager, final Response.Listener<String> listener,
                          final Response.ErrorListener errorListener, final String email, final int paymentId) {
        // Uri.encode escapes the email so characters such as @ or + cannot break the query string;
        // paymentId is appended as a plain int, so -1 is sent as the text -1.
        super(Method.GET, BackendConfig.baseUrl() + "payment?email=" + Uri.encode(email) + "&paymentId=" + paymentId,
                listener, errorListener);
    }
}
