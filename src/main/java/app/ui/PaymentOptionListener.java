/*
 * Routes a click to one of two Payment button handlers by mode, passing the clicked view. Mode 0
 * goes to the first handler, and every other value, including unexpected ones, goes to the second
 * instead of failing.
 */
package app.ui;

import android.view.View;

import com.valmedor.persianalphabet.Payment;

public final class PaymentOptionListener implements View.OnClickListener{

    public final Payment payment;
    public final int mode;

    public PaymentOptionListener(final Payment payment,
                          final int mode){
        this.mode = mode;
        this.payment = payment;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                payment.clickFirebaseBut(view);
                break;
            default:
                payment.cliclButPaymentGoogle(view);
                break;
        }
    }
}
