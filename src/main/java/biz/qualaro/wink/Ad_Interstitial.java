/*
 * Shows a full-screen interstitial ad over a looping Lottie animation and then sends the user to
 * the next screen chosen by the "type" intent extra. The ad loads asynchronously, and its listener
 * callbacks drive everything after onCreate. An ad is shown from onAdLoaded only while the
 * activity is resumed; otherwise onResume shows it later. The adShown flag makes sure show() runs
 * at most once. Both a load error and dismissing the ad end in finishWithRoute, whose per-route
 * flags stop a second callback from launching the next screen again.
 */
package biz.qualaro.wink;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import app.wink.AppConfig;

public class Ad_Interstitial extends AppCompatActivity {
    @BindView(R.id.gaming)
    public LottieAnimationView gaming;

    /**
     * Routing key for finishWithRoute, read once in onCreate; if it is null, finishWithRoute does
     * nothing and this screen stays open.
     */
    public String type;
    public InterstitialAd interstitialAd;
    /**
     * resumed is true only between onResume and onPause. The two Shown flags each guard one route
     * so its target activity is started at most once.
     */
    public boolean resumed = false, registrationShown = false, statusShown = false;
    /**
     * Shared by onAdLoaded and onResume, so the ad is shown once even when both would qualify.
     */
    private boolean adShown = false;

    public TextView statusText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_interstitial);
        // Fills in gaming through Ad_Interstitial_ViewBinding, so it must run before the animation
        // calls below or gaming is still null.
        ButterKnife.bind(this, getWindow().getDecorView());

        gaming.setAnimation("chat.json");
        gaming.playAnimation();

        this.type = getIntent().getStringExtra("type");

        // Not annotated, so it is looked up directly rather than by the binding.
        this.statusText = findViewById(R.id.interstitial_status);
        Typeface quicksandRegular = Typeface.createFromAsset(getAssets(), AppConfig.tertiaryFontPath);
        statusText.setTypeface(quicksandRegular);


        // Instantiate an InterstitialAd object.
        this.interstitialAd = new InterstitialAd(this, AppConfig.fbAppId);

        // set the interstitial ads listener
        AbstractAdListener interstitialAdListener = new AbstractAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Routes at once on a failed load, so the user is not left on the loading
                // animation.
                Ad_Interstitial.finishWithRoute(Ad_Interstitial.this);
                super.onError(ad, adError);
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                // show the ad only while the activity is in the foreground
                if(resumed && !adShown) {
                    adShown = true;
                    // If the activity is paused when loading ends, nothing happens here and
                    // onResume shows the ad instead.
                    interstitialAd.show();
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
                // Hides the animation while the ad covers the screen; the dismiss callback makes
                // it visible again.
                gaming.setVisibility(View.GONE);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // redirect the user to the appropriate activity
                gaming.setVisibility(View.VISIBLE);
                Ad_Interstitial.finishWithRoute(Ad_Interstitial.this);

            }
        };

        // Returns before the ad arrives; the listener above receives the result.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * function to finish the activity and redirect the user to the appropriate activity
     * @param context the activity which wants to finish
     */
    public static void finishWithRoute(Ad_Interstitial context) {
        // With a null type no branch runs, so the activity neither finishes nor routes.
        if(context.type != null) {
            // The match ignores case, so "revisit" and "REVISIT" both go to verification, and the
            // type is passed on unchanged.
            if (context.type.equalsIgnoreCase("Registration") || context.type.equalsIgnoreCase("Unverified") || context.type.equalsIgnoreCase("Revisit")) {
                // Stops a second call, for example an error followed by a dismissal, from opening
                // verification twice.
                if(!context.registrationShown) {
                    context.registrationShown = true;
                    Intent intent = new Intent(context, VerificationActivity.class);
                    intent.putExtra("type", context.type);
                    context.startActivity(intent);
                    context.finish();
                }
            } else if (context.type.equalsIgnoreCase("Verified") || context.type.equalsIgnoreCase("backToStatus")
                    || context.type.equalsIgnoreCase("notification") || context.type.equalsIgnoreCase("status")) {
                if(!context.statusShown) {
                    context.statusShown = true;
                    Intent intent = new Intent(context, WinkStatusActivity.class);
                    // SINGLE_TOP reuses an instance that is already on top of the stack instead of
                    // stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                    context.finish();
                }
            } else {
                // Any other non-null type simply closes this screen and returns to the previous
                // one.
                context.finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow closes the screen without routing.
        if (menuItem.getItemId() == android.R.id.home) {
            // finish the activity if the user click on the back button
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public void onPause() {
        super.onPause();
        // While this is false, onAdLoaded defers showing the ad.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // show an ad that finished loading while the screen was in the background
        if (!adShown && interstitialAd != null && interstitialAd.isAdLoaded()) {
            adShown = true;
            interstitialAd.show();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before onCreate assigned the ad.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
