// Stand-in for AndroidX Fragment's DialogFragment (not served here), on android.app.DialogFragment.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {

    public final void show(FragmentManager fragmentManager, String tag) {
        show(fragmentManager.manager, tag);
    }

    /** The first flag allows the state to be lost. */
    public final void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
