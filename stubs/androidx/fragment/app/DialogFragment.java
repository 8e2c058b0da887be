// Stand-in for AndroidX Fragment's DialogFragment (not served here), on android.app.DialogFragment.
package androidx.fragment.app;

import android.os.Bundle;

public class DialogFragment extends android.app.DialogFragment {

    /** Shows the dialog. */
    public final void X(FragmentManager fragmentManager, String tag) {
        show(fragmentManager.manager, tag);
    }

    /** Dismisses the dialog; the first flag allows the state to be lost. */
    public final void U(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** Sets the arguments. */
    public final void S(Bundle arguments) {
        setArguments(arguments);
    }
}
