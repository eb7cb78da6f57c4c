/*
 * Answers each of the rating dialog's three outcomes in the settings screen with a short toast
 * naming that outcome: cancel, yes or no.
 */
package app.wink.listeners;

import android.widget.Toast;

import biz.qualaro.wink.SettingActivity;

import dialogs.RatingDialog;

public class SettingDialogListener implements RatingDialog.RatingListener {
    /**
     * Used only as the context for the toasts.
     */
    public final SettingActivity activity;

        public SettingDialogListener(SettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel() {
            Toast.makeText(activity, "Cancel event", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onYes() {
            Toast.makeText(activity, "Yes event", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNo() {
            Toast.makeText(activity, "No event", Toast.LENGTH_SHORT).show();
        }
}
