package handlers;

import android.view.View;

import com.valmedor.persianalphabet.AlphabetTestingActivity;
import com.valmedor.persianalphabet.Settings;
import com.valmedor.persianalphabet.customLogin.NewAccount;

/**
 * One listener for three screens, chosen by mode; target is cast per mode.
 */
public final class ReloadClickListener implements View.OnClickListener {

    /**
     * These mode numbers are separate from ItemClickListener's: 3 means NewAccount's create button
     * here but a game card there.
     */
    public final int mode;
    public final Object target;

    public ReloadClickListener(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        // Mode 1: the game's reload. Mode 2: Settings' feedback mail. Mode 3: NewAccount's
        // create button.
        switch (mode) {
            case 1:
                ((AlphabetTestingActivity) target).clickReload(view);
                break;
            case 2:
                ((Settings) target).clickSendEmail(view);
                break;
            case 3:
                ((NewAccount) target).clickNewAccount(view);
                break;
        }
    }
}
