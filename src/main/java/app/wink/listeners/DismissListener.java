/*
 * A stateless dialog click handler shared through one instance; any button it is attached to just
 * dismisses its dialog.
 */
package app.wink.listeners;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
