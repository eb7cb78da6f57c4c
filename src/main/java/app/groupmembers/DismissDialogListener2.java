/*
 * Dialog button listener that only dismisses its dialog; being stateless, one shared instance
 * serves every caller.
 */
package app.groupmembers;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
