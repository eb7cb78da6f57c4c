/*
 * Formats the date picked in a dialog as text and writes it into the birthday input of the
 * registration activity. The activity is fixed at construction and read on every onDateSet call.
 */
package app.wink.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import biz.qualaro.wink.RegistrationActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Writes the picked date into the registration form.
 */
public final class BirthdatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final RegistrationActivity activity;

    public BirthdatePickerListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        RegistrationActivity activity = this.activity;
        int default_value = RegistrationActivity.DEFAULT_VALUE;
        // Update view.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        // The doubled quote prints one literal apostrophe. So year 1990, month 2 (Calendar counts
        // from zero, so March) and day 5 give "Mon, 5 Mar, '1990" in an English locale.
        SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM, ''yyyy");
        String dateTime = format.format(calendar.getTime());
        activity.birthdayInput.setText(dateTime);
    }
}
