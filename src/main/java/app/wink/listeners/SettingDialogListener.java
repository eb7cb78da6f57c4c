package app.wink.listeners;

import android.widget.Toast;

import biz.qualaro.wink.SettingActivity;

/**
 * Each outcome of the rating dialog only shows a short toast on the settings activity. No other
 * state changes.
 */
public class SettingDialogListener implements fb.f_2.a_2 {
    public final SettingActivity activity;

        public SettingDialogListener(SettingActivity activity) {
            this.activity = activity;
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
