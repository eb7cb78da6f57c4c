/*
 * Shows a screen for recommending the app to others. onCreate binds the views, applies the
 * configured font, profile photo and light or dark colours, and starts a banner ad load.
 * shareWithFriend gives a short vibration and opens a system chooser with a plain-text
 * recommendation. The vibrator and themeColor fields are set in onCreate and are the only state
 * kept past it, so shareWithFriend depends on onCreate having run. Colours follow the "themeColor"
 * value in the "themePref" preferences, and the photo follows the "image" URL in the default
 * preferences.
 */
package biz.qualaro.wink;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import biz.qualaro.wink.R;
import app.wink.listeners.ActionClickListener;
import app.wink.AppConfig;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareActivity extends AppCompatActivity {

    /**
     * Obtained from the system vibrator service near the end of onCreate and used only by
     * shareWithFriend.
     */
    public Vibrator vibrator;

    @BindView(R.id.adView)
    public AdView mAdView;
    /**
     * Holds the raw "themeColor" preference. Null and "light" in any letter case both select the
     * light look, and any other value selects the dark one.
     */
    public String themeColor;
    @BindView(R.id.main)
    public RelativeLayout main;
    @BindView(R.id.page_title)
    public TextView pageTitle;
    @BindView(R.id.scan_title)
    public TextView scanTitle;
    @BindView(R.id.share_title)
    public TextView shareTitle;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.contact) public TextView contact;
    @BindView(R.id.profile_image)
    public CircleImageView profilePhoto;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Must follow setContentView, because binding looks the views up in the inflated layout
        // and throws if a required one is absent.
        ButterKnife.bind(this, getWindow().getDecorView());

        // title and contact are bound fields, so these calls work only after the bind above.
        title.setText(getString(R.string.share_image));
        contact.setText(getString(R.string.share_with_a_friend));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here rather than null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        // Taps on the up arrow go to an ActionClickListener built with this activity.
        toolbar.setNavigationOnClickListener(new ActionClickListener(ShareActivity.this));

        SharedPreferences profileImage = PreferenceManager.getDefaultSharedPreferences(ShareActivity.this);
        String image  = profileImage.getString("image", null);
        // Without a cached image URL (null or empty) the default user drawable is shown.
        if(image == null || image.isEmpty()){
            profilePhoto.setImageResource(R.drawable.user);
        }
        else{
            if(profilePhoto != null) {
                // Picasso loads the URL asynchronously, so the view keeps its previous content
                // until the image arrives. noFade shows the image without the fade-in animation.
                Picasso.get()
                        .load(image)
                        .noFade()
                        .into(profilePhoto);
            }
            else profilePhoto.setImageResource(R.drawable.user);
        }

        // AppConfig.fontPath must name a readable font file in assets, otherwise createFromAsset
        // throws and onCreate fails.
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppConfig.fontPath);
        title.setTypeface(typeface);
        contact.setTypeface(typeface);
        pageTitle.setTypeface(typeface);
        scanTitle.setTypeface(typeface);
        shareTitle.setTypeface(typeface);

        SharedPreferences preferences = getSharedPreferences("themePref", MODE_PRIVATE);
        themeColor = preferences.getString("themeColor", null);

        // The null check must come first, because equalsIgnoreCase is called on themeColor itself.
        // Both "Light" and "LIGHT" also count as light.
        if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
            main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            pageTitle.setTextColor(getResources().getColor(R.color.white));
            scanTitle.setTextColor(getResources().getColor(R.color.light_grey));
            shareTitle.setTextColor(getResources().getColor(R.color.light_grey));
        }
        else{
            // The light look uses the wall drawable as the whole background instead of a flat
            // colour.
            main.setBackground(getResources().getDrawable(R.drawable.wall));
            pageTitle.setTextColor(getResources().getColor(R.color.colorTextDisable));
            scanTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
            shareTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        vibrator= (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // A default request with no extra targeting or options.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        mAdView.loadAd(adRequest);
        // The listener is attached after loadAd and every callback body is empty, so loads, clicks
        // and failures change nothing on screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {

            }
        });

    }



    /**
     * The public signature taking a single View is the form an android:onClick layout attribute
     * requires. The View argument itself is not read.
     */
    public void shareWithFriend(View view){
        // VibrationEffect exists only from API level 26, so older devices use the overload that
        // takes only a duration. Both paths vibrate for 100 ms.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
        try {
            Intent sharing = new Intent(Intent.ACTION_SEND);
            // The text/plain type limits the chooser to apps that accept plain text.
            sharing.setType("text/plain");
            String shareBody1 = getString(R.string.let_me_recommend);
            String shareBody2 = "http://link.example/app";
            sharing.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The body is the recommendation string, a single space, then the app link. For
            // example, if let_me_recommend is "Try it", the text is "Try it " followed by the
            // link.
            sharing.putExtra(android.content.Intent.EXTRA_TEXT, String.format("%s %s",shareBody1,shareBody2));
            // createChooser shows the picker titled choose_one. Any exception while building or
            // starting it is caught and ignored, so the tap then shows nothing.
            startActivity(Intent.createChooser(sharing, getString(R.string.choose_one)));
        }catch(Exception e){
        }
    }

}
