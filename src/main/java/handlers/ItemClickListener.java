/*
 * Each instance stores a mode and a target; onClick casts the target to the screen that mode
 * expects and calls its handler with the clicked view. A mismatched target throws
 * ClassCastException only when the click happens, and an unknown mode does nothing.
 */
package handlers;

import android.view.View;

import com.valmedor.persianalphabet.AlphabetTestingActivity;
import com.valmedor.persianalphabet.customLogin.NewAccount;
import com.valmedor.persianalphabet.customLogin.ResetPassword;

/**
 * One listener for three screens, chosen by mode; target is cast per mode.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public ItemClickListener(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        // Mode 3: a game card of AlphabetTestingActivity. Mode 4: NewAccount's policy link.
        // Mode 5: ResetPassword's reset button.
        switch (mode) {
            case 3:
                ((AlphabetTestingActivity) target).clickButYourResult(view);
                break;
            case 4:
                ((NewAccount) target).clickPolice(view);
                break;
            case 5:
                ((ResetPassword) target).clickForgotAccount(view);
                break;
        }
    }
}
