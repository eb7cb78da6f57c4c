/*
 * Runs a countdown alongside an ad request. onCreate records the launching type and calls k_2.a
 * with AdvertisementEventListener.instance. It then requests an ad through n6.a_2.a with an
 * AdvertisementListener when adManager is null, and starts a one-second countdown. The countdown
 * is cancelled on pause and restarted on resume from remainingMillis.
 */
package biz.qualaro.wink;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import f6.k_2;

import app.wink.AppConfig;
import app.wink.listeners.AdCountdownTimer;
import app.wink.listeners.AdvertisementEventListener;
import app.wink.listeners.AdvertisementListener;

public class WinkAdvertisementActivity extends AppCompatActivity {

    public String launchType;
    public static final String adUnitId = AppConfig.adUnitId;
    public n6.a_2 adManager;
    public boolean adShown;
    public boolean adClosed;
    public CountDownTimer countDownTimer;
    public boolean countdownActive;
    public long remainingMillis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wink_advert);

        launchType = getIntent().getStringExtra("type");

        k_2.a(this, AdvertisementEventListener.instance);
        if (adManager == null){
            f6.d_2.a_2 builder = new f6.d_2.a_2();
            f6.d_2 request = new f6.d_2(builder);
            n6.a_2.a(this, adUnitId, request, new AdvertisementListener(this));
        }
        // onResume follows with countdownActive already true, so this first timer is replaced at
        // once. startCountdown(1000) runs here, then startCountdown(remainingMillis = 1000)
        // cancels it and starts a fresh one.
        startCountdown(1000);
    }

    @Override
    public void onPause() {
        // onCreate always sets countDownTimer before the first pause, so cancel has a timer to act
        // on.
        countDownTimer.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (countdownActive)
            startCountdown(remainingMillis);
    }

    /**
     * Only one timer runs at a time. Any previous one is cancelled before a new AdCountdownTimer,
     * given millis and 50, is started.
     */
    public final void startCountdown(long millis) {
        countdownActive = true;
        remainingMillis = millis;
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new AdCountdownTimer(this, millis, 50);
        countDownTimer.start();
    }
}
