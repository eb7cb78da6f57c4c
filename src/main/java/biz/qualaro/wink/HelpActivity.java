/*
 * Shows a help screen, all set up once in onCreate. A toolbar whose back arrow closes the screen,
 * a profile photo, two labels in a custom font, a WebView that loads the help page with JavaScript
 * on, and a banner ad. The photo comes from a path in default shared preferences, loaded with
 * Picasso, or falls back to a bundled drawable. The annotated view fields are only usable after
 * the ButterKnife.bind call that follows setContentView.
 */
package biz.qualaro.wink;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import biz.qualaro.wink.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.wink.AppConfig;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class HelpActivity extends AppCompatActivity {
    @BindView(R.id.adView)
    public AdView mAdView;
    /**
     * Not annotated, so ButterKnife leaves it alone; onCreate assigns it with findViewById.
     */
    public WebView webView;

    @BindView(R.id.profile_image)
    public CircleImageView profilePhoto;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.contact)
    public TextView contact;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        // Fills the @BindView fields from the inflated layout, so it must come after
        // setContentView; before this call those fields are still null.
        ButterKnife.bind(this, getWindow().getDecorView());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only after setSupportActionBar has installed it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setContentInsetStartWithNavigation(0);
        // The back arrow just finishes this activity, returning to whatever launched it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(HelpActivity.this);
        // The photo path comes from default shared preferences. When it is null or empty, the bundled user
        // drawable is shown.
        String imagePath = prefs.getString("image", null);

        if (imagePath == null || imagePath.isEmpty()) {
            profilePhoto.setImageResource(R.drawable.user);
        } else {
            if (profilePhoto == null) {
                profilePhoto.setImageResource(R.drawable.user);
            } else {
                // Picasso loads the path without the fade-in, and the null callback means nothing
                // is told of success or failure.
                RequestCreator creator = Picasso.get().load(imagePath);
                creator.noFade();
                creator.into(profilePhoto, null);
            }
        }

        // createFromAsset throws if no font asset exists at AppConfig.FONT_PATH.
        final Typeface typeface = Typeface.createFromAsset(getAssets(), AppConfig.FONT_PATH);
        title.setTypeface(typeface);
        contact.setTypeface(typeface);
        webView = (WebView)findViewById(R.id.webView1);
        // JavaScript is turned on before loadUrl so the page's scripts can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://help.service.example");
        title.setText(getString(R.string.help));
        contact.setText(R.string.assistance_guide);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // The listener is attached after the request is sent, and all its callbacks are empty, so
        // ad events never change this screen.
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

}
