/*
 * Handles the backend's JSON answer for one email's payment. It first stores the returned
 * paymentId and, when paid, the unlock flag, and closes the repository before any activity is
 * started. The showProdukt flag only matters for an unpaid answer.
 */
package payment;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.storage.AlphabetRepository;

import com.android.volley.Response;
import com.valmedor.persianalphabet.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend's answer about the payment of email. A paid answer unlocks the app and returns to
 * MainActivity. Otherwise the user's click (showProdukt false) opens the payment page, while the
 * silent check from Payment.onResume (showProdukt true) stops there.
 */
public final class PaymentResponseListener implements Response.Listener<String> {

    public final RobokassaManager manager;
    public final boolean showProdukt;
    public final String email;

    public PaymentResponseListener(final RobokassaManager manager, final boolean showProdukt, final String email) {
        this.manager = manager;
        this.showProdukt = showProdukt;
        this.email = email;
    }

    @Override
    public void onResponse(final String response) {
        final JSONObject answer;
        try {
            answer = new JSONObject(response);
        } catch (JSONException e) {
            Log.e("Payment", "payment of " + email + " answered " + response, e);
            return;
        }
        final boolean paid = answer.optBoolean("paid", false);
        final AlphabetRepository repository = new AlphabetRepository(manager.context);
        repository.reopenDatabase();
        // The id is stored whether or not the payment is paid; optInt falls back to -1 when the
        // field is missing, which is the same value the request sends when no id is stored.
        repository.setAccountValue("paymentId", String.valueOf(answer.optInt("paymentId", -1)), "INTEGER");
        if (paid) {
            repository.setAccountValue("payment", "yes", "TEXT");
        }
        repository.close();

        // Example: paid false with showProdukt true stores the id and stops, while paid false with
        // showProdukt false also opens the returned url in a viewer.
        if (paid) {
            manager.activity.startActivity(new Intent(manager.activity, MainActivity.class));
        } else if (!showProdukt) {
            manager.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(answer.optString("url"))));
        }
    }
}
