/*
 * Answers the three RatingDialog.RatingListener callbacks by showing a short toast on the status
 * activity: one asking to rate later, one thanking the user and one saying Ouch.
 */
package app.wink.listeners;

import android.widget.Toast;

import biz.qualaro.wink.WinkStatusActivity;

import rating.RatingDialog;

public class RatingPromptListener implements RatingDialog.RatingListener {
    /**
     * The activity supplies the Context that each toast needs.
     */
    public final WinkStatusActivity context;

    public RatingPromptListener(WinkStatusActivity context) {
        this.context = context;
    }

    @Override
    public void showLaterToast() {
        Toast.makeText(context, "Rate us later then?", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showThanksToast() {
        Toast.makeText(context, "Thank you!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showOuchToast() {
        Toast.makeText(context, "Ouch!", Toast.LENGTH_SHORT).show();
    }
}
