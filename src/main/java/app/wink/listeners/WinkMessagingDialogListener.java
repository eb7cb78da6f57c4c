/*
 * A shared, stateless dialog click handler that dismisses whichever dialog it is attached to,
 * whatever the button id, so one instance serves all dialogs.
 */
package app.wink.listeners;

import android.content.DialogInterface;

public final class WinkMessagingDialogListener implements DialogInterface.OnClickListener {
    public static final WinkMessagingDialogListener instance = new WinkMessagingDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
