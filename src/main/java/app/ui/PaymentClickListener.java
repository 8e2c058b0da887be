/*
 * Routes a click to one of two Payment methods by mode, passing the clicked view. Mode 0 goes to
 * clickBack, and any other value goes to the second payment-button handler.
 */
package app.ui;

import android.view.View;

import com.valmedor.persianalphabet.Payment;

public final class PaymentClickListener implements View.OnClickListener {

    public final Payment payment;
    public final int mode;

    public PaymentClickListener(final Payment payment,
                         final int mode) {
        this.mode = mode;
        this.payment = payment;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                payment.clickBack(view);
                break;
            default:
                payment.cliclButPaymentRobokassa(view);
                break;
        }
    }
}
