package app.group.network;

import android.widget.Toast;

import biz.qualaro.wink.group.WinkMyGroupActivity;

/**
 * Each rating dialog choice only shows a short toast naming the event; no other state changes.
 */
public class GroupDialogListener implements fb.f_2.a_2 {
    public final WinkMyGroupActivity activity;

    public GroupDialogListener(WinkMyGroupActivity winkAdvertisementGroupActivity) {
        activity = winkAdvertisementGroupActivity;
    }

    @Override
    public void a() {
        Toast.makeText(activity, "Cancel event", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b() {
        Toast.makeText(activity, "Yes event", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void c() {
        Toast.makeText(activity, "No event", Toast.LENGTH_SHORT).show();
    }
}
