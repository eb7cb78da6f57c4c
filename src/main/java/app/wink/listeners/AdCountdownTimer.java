/*
 * Mirrors an Android CountDownTimer into the advertisement activity. Each tick stores the
 * remaining milliseconds on the activity, and finishing clears its countdownActive flag.
 */
package app.wink.listeners;

import android.os.CountDownTimer;

import biz.qualaro.wink.WinkAdvertisementActivity;

public class AdCountdownTimer extends CountDownTimer {
    public final WinkAdvertisementActivity activity;

    public AdCountdownTimer(WinkAdvertisementActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.remainingMillis = millisUntilFinished;
    }

    @Override
    public void onFinish() {
        // Only the flag changes here; remainingMillis keeps the value from the last tick.
        this.activity.countdownActive = false;
    }
}
