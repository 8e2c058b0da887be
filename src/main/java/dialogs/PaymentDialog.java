/*
 * Sets its own click listener on both buttons; the buy button starts a purchase, and any other id,
 * such as close, dismisses the dialog. Russian users go to the Payment activity, others to Play
 * Billing through a BillingManager that starts with queryPurchases.
 */
package dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.billing.BillingManager;

import com.valmedor.persianalphabet.Payment;
import com.valmedor.persianalphabet.R;
import com.valmedor.persianalphabet.utils.LanguageHelper;

/**
 * Says that this part is paid. Buy does what Settings.clickButPayment does; the BillingManager
 * gets this dialog and the buy view, so a verified purchase hides the view and dismisses the
 * dialog.
 */
public class PaymentDialog extends DialogFragment implements View.OnClickListener {

    /**
     * A public no-argument constructor lets the system recreate the dialog fragment.
     */
    public PaymentDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment, container, false);
        // android:onClick would look for the handler on the activity, not on this dialog.
        view.findViewById(R.id.payment_dialog_buy).setOnClickListener(this);
        view.findViewById(R.id.payment_dialog_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payment_dialog_buy:
                // The language is read on every tap, and ru in any letter case counts.
                if (new LanguageHelper(getActivity()).getLanguage().equalsIgnoreCase("ru")) {
                    startActivity(new Intent(getActivity(), Payment.class));
                } else {
                    // v is the buy button itself, cast to TextView, and the hosting activity is
                    // passed twice, once as Activity and once as FragmentActivity.
                    new BillingManager((TextView) v, getActivity(), (FragmentActivity) getActivity(), this).queryPurchases();
                }
                break;
            default:
                dismiss();
                break;
        }
    }
}
