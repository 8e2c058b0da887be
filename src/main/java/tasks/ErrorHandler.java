/*
 * Reacts to a failed task without needing an activity: mode selects the reaction. Only mode 13
 * shows the exception's message as a toast, and every other mode returns without doing anything.
 */
package tasks;

import android.app.ActivityThread;

import com.google.android.gms.tasks.OnFailureListener;
import com.valmedor.persianalphabet.utils.LoginCheck;

/**
 * Failure listener for tasks whose caller passes no screen, chosen by mode; messages use the
 * application context.
 */
public final class ErrorHandler implements OnFailureListener {

    public final int mode;

    public ErrorHandler(final int mode) {
        this.mode = mode;
    }

    @Override
    public void onFailure(final Exception e) {
        switch (mode) {
            case 13:
                // SignIn's failure; SignIn passes no screen, so the application's context shows it.
                LoginCheck.showToast(ActivityThread.currentApplication(), e.getMessage(), true);
                break;
            default:
                break;
        }
    }
}
