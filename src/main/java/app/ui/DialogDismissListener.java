/*
 * A dialog button handler that dismisses the dialog whatever button id was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener{

    public DialogDismissListener() {}

    @Override
    public void onClick(final DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
