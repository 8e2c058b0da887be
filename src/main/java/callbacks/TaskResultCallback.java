package callbacks;

import a4.r0;

import android.content.Intent;

import com.valmedor.persianalphabet.Payment;
import com.valmedor.persianalphabet.customLogin.NewAccount;
import com.valmedor.persianalphabet.customLogin.ResetPassword;

import v2.FailureListener;
import v2.SuccessListener;

/**
 * One listener for several Firebase Auth task results, chosen by mode. screen is cast per mode, so
 * a wrong type throws ClassCastException when the result arrives. A mode's unused direction does
 * nothing.
 */
public final class TaskResultCallback implements SuccessListener, FailureListener {

    public final Object screen;
    public final int mode;

    public TaskResultCallback(final int mode, final Object screen) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public void onSuccess(final Object result) {
        // In mode 8, screen is NewAccount and result the new account's email.
        switch (mode) {
            case 8:
                final NewAccount newAccount = (NewAccount) screen;
                newAccount.lifecycleHelper.setAccountValue("authUserName", (String) result, "TEXT");
                newAccount.startActivity(new Intent(newAccount, Payment.class));
                newAccount.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(final Exception e) {
        // In mode 9, screen is ResetPassword.
        switch (mode) {
            case 9:
                r0.C((ResetPassword) screen, e.getMessage(), true);
                break;
            default:
                break;
        }
    }
}
