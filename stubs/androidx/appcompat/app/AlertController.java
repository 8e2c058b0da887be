// Stand-in for AndroidX AppCompat's AlertController (not served here): only the parameters a
// builder collects.
package androidx.appcompat.app;

import android.content.DialogInterface;

public final class AlertController {

    public static final class AlertParams {
        public boolean mCancelable;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
    }
}
