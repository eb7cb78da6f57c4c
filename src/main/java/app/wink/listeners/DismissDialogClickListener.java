/*
 * Handles a dialog click on WinkStatusActivity, with the branch fixed by the action given at
 * construction. Action 0 requests the activity's permissions, or starts cropping if they are
 * already held. Every action then resets the activity's views and dismisses the dialog.
 */
package app.wink.listeners;

import android.os.Build;
import android.view.View;

import biz.qualaro.wink.WinkStatusActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final WinkStatusActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final int action;

    public DismissDialogClickListener(WinkStatusActivity activity, androidx.appcompat.app.AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Below API 23 no request is made, and only the reset and dismiss run. The request
                // code 1888 is the one the activity receives back with the permission result.
                if (!this.activity.hasPermissions()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        this.activity.requestPermissions(this.activity.permissions, 1888);
                    }
                } else {
                    this.activity.startCropActivity();
                }

                this.activity.resetViews();
                this.dialog.dismiss();
                break;
            default:
                // Other actions skip the permission logic entirely but keep the same order:
                // resetViews first, then dismiss.
                this.activity.resetViews();
                this.dialog.dismiss();
        }

    }
}
