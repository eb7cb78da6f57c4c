/*
 * Handles a dialog button on WinkStatusActivity. Action 0 requests the activity's permissions, or
 * starts cropping if they are already held, and any other action opens the video activity. Both
 * paths then reset the views and dismiss the dialog.
 */
package app.wink.listeners;

import android.os.Build;
import android.view.View;

import biz.qualaro.wink.WinkStatusActivity;

public final class PermissionDialogClickListener implements View.OnClickListener {
    public final WinkStatusActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final int action;

    public PermissionDialogClickListener(WinkStatusActivity activity, androidx.appcompat.app.AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                if (!this.activity.hasPermissions()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // requestPermissions exists only from API 23, so on older devices action 0
                        // just resets and dismisses. The result returns to the activity with
                        // request code 1888.
                        this.activity.requestPermissions(this.activity.permissions, 1888);
                    }
                } else {
                    this.activity.startCropActivity();
                }

                this.activity.resetViews();
                this.dialog.dismiss();
                break;
            default:
                // The video activity is started before resetViews and dismiss run, so the status
                // screen is tidied while the new screen opens.
                this.activity.openVideoActivity();
                this.activity.resetViews();
                this.dialog.dismiss();
        }

    }
}
