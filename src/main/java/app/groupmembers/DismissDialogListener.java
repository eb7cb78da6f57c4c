/*
 * A single shared, stateless dialog button handler that closes the dialog whichever button was
 * pressed.
 */
package app.groupmembers;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
