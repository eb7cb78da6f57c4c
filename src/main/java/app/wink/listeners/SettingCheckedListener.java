/*
 * Saves SettingActivity switch changes to named shared preferences, with kind choosing between the
 * e-mail notification switch and the theme switch as the class comment lists. The theme branch
 * first sets themeColor and the two background views, then calls resetBackground, then stores
 * themeColor, so the stored value matches the colors just applied.
 */
package app.wink.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import biz.qualaro.wink.R;
import biz.qualaro.wink.SettingActivity;

/**
 * Checked-change listeners for {@link SettingActivity}, selected by kind.
 * <ul>
 *   <li>kind 0 - e-mail notifications switch
 *   <li>other kinds - theme switch
 * </ul>
 */
public final class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;
    public final int kind;

    public SettingCheckedListener(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingActivity _this = activity;
        switch (kind) {
            case 0: {
                // Reads emailNotification from the activity rather than the isChecked argument, so
                // the stored flag follows that switch whichever button fired the change.
                Boolean emailSwitch = _this.emailNotification.isChecked();
                SharedPreferences.Editor editorEmail = _this.getSharedPreferences("notificationEmail", 0).edit();
                editorEmail.putBoolean("notifications", emailSwitch);
                editorEmail.apply();
                return;
            }
            default: {
                // Checked selects light with white backgrounds; unchecked selects dark with
                // colorPrimary on both main and belowMain.
                if (_this.theme.isChecked()) {
                    _this.themeColor = "light";
                    _this.main.setBackgroundColor(_this.getResources().getColor(R.color.white));
                    _this.belowMain.setBackgroundColor(_this.getResources().getColor(R.color.white));
                } else {
                    _this.themeColor = "dark";
                    _this.main.setBackgroundColor(_this.getResources().getColor(R.color.colorPrimary));
                    _this.belowMain.setBackgroundColor(_this.getResources().getColor(R.color.colorPrimary));
                }
                _this.resetBackground();
                // Mode 0 is the platform's private mode; the theme lives in its own file,
                // themePref, apart from notificationEmail.
                SharedPreferences.Editor editorTheme = _this.getSharedPreferences("themePref", 0).edit();
                editorTheme.putString("themeColor", _this.themeColor);
                editorTheme.apply();
                return;
            }
        }
    }
}
