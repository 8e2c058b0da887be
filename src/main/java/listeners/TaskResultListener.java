/*
 * Registered on a Firebase Auth task for both outcomes; the mode picks the screen type and what
 * each outcome does. After a successful sign-up or sign-in the email is saved as authUserName,
 * Payment is opened and the current screen finished. After a successful reset the user is told and
 * sent back.
 */
package listeners;

import android.content.Intent;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.valmedor.persianalphabet.Payment;
import com.valmedor.persianalphabet.customLogin.NewAccount;
import com.valmedor.persianalphabet.customLogin.ResetPassword;
import com.valmedor.persianalphabet.customLogin.SignIn;
import com.valmedor.persianalphabet.utils.LoginCheck;

/**
 * One listener for several Firebase Auth task results, chosen by mode. screen is cast per mode, so
 * a wrong type throws ClassCastException when the result arrives. A mode's unused direction does
 * nothing.
 */
public final class TaskResultListener implements OnSuccessListener, OnFailureListener {

    public final Object screen;
    public final int mode;

    public TaskResultListener(final int mode, final Object screen) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public void onSuccess(final Object result) {
        // In mode 8, screen is NewAccount and result the new account's email; in mode 9,
        // ResetPassword; in mode 10, SignIn and result the account's email.
        switch (mode) {
            case 8:
                final NewAccount newAccount = (NewAccount) screen;
                // The email is written to the screen's database before Payment starts.
                newAccount.database.setAccountValue("authUserName", (String) result, "TEXT");
                // startActivity followed by finish drops this screen from the back stack, so back
                // from Payment does not return to the sign-up form.
                newAccount.startActivity(new Intent(newAccount, Payment.class));
                newAccount.finish();
                break;
            case 9:
                final ResetPassword resetPassword = (ResetPassword) screen;
                LoginCheck.showToast(resetPassword, "Письмо для сброса пароля отправлено на почту", true);
                // clickBack gets a null view, so it must not read its argument.
                resetPassword.clickBack(null);
                break;
            case 10:
                final SignIn signIn = (SignIn) screen;
                signIn.database.setAccountValue("authUserName", (String) result, "TEXT");
                signIn.startActivity(new Intent(signIn, Payment.class));
                signIn.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(final Exception e) {
        // In mode 8, screen is NewAccount; in mode 9, ResetPassword.
        switch (mode) {
            case 8:
                // The failure's own message is shown as a long toast; mode 10 failures show
                // nothing.
                LoginCheck.showToast((NewAccount) screen, e.getMessage(), true);
                break;
            case 9:
                LoginCheck.showToast((ResetPassword) screen, e.getMessage(), true);
                break;
            default:
                break;
        }
    }
}
