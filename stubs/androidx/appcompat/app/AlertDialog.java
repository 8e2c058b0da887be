// Stand-in for AndroidX AppCompat's AlertDialog (not served here): its builder makes a framework
// AlertDialog from the collected parameters.
package androidx.appcompat.app;

import android.content.Context;

public final class AlertDialog {

    public static final class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        public final Context context;
        public final int theme;

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        /**
         * Builds a framework android.app.AlertDialog here, unlike AppCompat, whose builder returns
         * its own AlertDialog type.
         */
        public final android.app.AlertDialog create() {
            return new android.app.AlertDialog.Builder(context, theme)
                    .setCancelable(P.mCancelable)
                    .setTitle(P.mTitle)
                    .setMessage(P.mMessage)
                    .setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener)
                    .create();
        }
    }
}
