/*
 * A shared, stateless dialog click handler whose onClick does nothing, so the single instance can
 * be reused by any number of dialogs.
 */
package app.wink.listeners;

import android.content.DialogInterface;

public final class DisplayContactDialogListener implements DialogInterface.OnClickListener {
    public static final DisplayContactDialogListener instance = new DisplayContactDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No action on click.
    }
}
