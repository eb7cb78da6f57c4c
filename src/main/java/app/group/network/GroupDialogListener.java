/*
 * Answers the rating dialog's three buttons by showing a short toast that names the chosen event;
 * nothing else changes.
 */
package app.group.network;

import android.widget.Toast;

import biz.qualaro.wink.group.WinkMyGroupActivity;
import dialogs.RatingDialog;

public class GroupDialogListener implements RatingDialog.RatingListener {
    public final WinkMyGroupActivity activity;

    public GroupDialogListener(WinkMyGroupActivity winkAdvertisementGroupActivity) {
        activity = winkAdvertisementGroupActivity;
    }

    @Override
    public void onCancel() {
        // The held screen serves as the toast's context, and the toast appears over it.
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
