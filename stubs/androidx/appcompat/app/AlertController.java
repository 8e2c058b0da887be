// Stand-in for AndroidX AppCompat's AlertController (not served here): only the parameters a
// builder collects.
package androidx.appcompat.app;

import android.content.DialogInterface;

public final class AlertController {

    public static final class AlertParams {
        /** cancelable */
        public boolean k;
        /** title */
        public CharSequence d;
        /** message */
        public CharSequence f;
        /** positive button text */
        public CharSequence g;
        /** positive button listener */
        public DialogInterface.OnClickListener h;
    }
}
