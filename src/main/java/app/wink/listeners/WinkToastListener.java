/*
 * Implements fb.f_2.a_2 with three callbacks, each showing a short toast on WinkActivity: a asks
 * about rating later, b thanks the user and c shows a pained reply. The activity is used only as
 * the toast context.
 */
package app.wink.listeners;

import android.widget.Toast;

import biz.qualaro.wink.WinkActivity;

/**
 * Shows a toast for each of the rating dialog's three callbacks.
 */
public class WinkToastListener implements fb.f_2.a_2 {

    public final WinkActivity activity;

    public WinkToastListener(WinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Toast.makeText(activity, "Rate us later then?", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b() {
        Toast.makeText(activity, "Thank you!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void c() {
        Toast.makeText(activity, "Ouch!", Toast.LENGTH_SHORT).show();
    }
}
