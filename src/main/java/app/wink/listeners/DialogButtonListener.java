/*
 * A dialog button handler whose three shared instances, and any other kind built with the
 * constructor, react the same way: they dismiss the dialog that was clicked.
 */
package app.wink.listeners;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public static final DialogButtonListener DISMISS_WITH_COUNTER = new DialogButtonListener(0);
    public static final DialogButtonListener DISMISS = new DialogButtonListener(1);
    public static final DialogButtonListener DISMISS_DEFAULT = new DialogButtonListener(2);
    public final int kind;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0, kind 1 and every other value reach the same dismiss call, so the choice of
        // instance never changes the outcome.
        switch (kind) {
            case 0: {
                dialog.dismiss();
                return;
            }
            case 1: {
                dialog.dismiss();
                return;
            }
            default:
                dialog.dismiss();
                return;
        }
    }
}
