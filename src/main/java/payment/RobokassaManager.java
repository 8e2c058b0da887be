/*
 * Bundles the context and activity that a payment request and its listener share. The class has no
 * methods, so the repository field is set and cleared only by its callers.
 */
package payment;

import android.app.Activity;
import android.content.Context;

import app.storage.AlphabetRepository;

/**
 * What a Robokassa payment needs: the context for requests and storage, and the activity that
 * opens the payment page or MainActivity. Payment opens repository only while it reads the
 * paymentId.
 */
public final class RobokassaManager {

    public final Context context;
    public final Activity activity;
    public AlphabetRepository repository;

    public RobokassaManager(final Context context, final Activity activity) {
        this.context = context;
        this.activity = activity;
    }
}
