/*
 * Runs the settings screen. onCreate binds views and loads the profile photo, either from a stored
 * URL through Picasso or, when none is stored, by queuing a SettingOtpRequest with
 * SettingPhotoListener callbacks; it then attaches numbered click and checked listeners. onResume
 * re-derives the screen from three preference files (theme color, custom background image,
 * email-notification flag) and requests a fresh native ad after destroying any previous one. A
 * background picked through onActivityResult is shown at once and saved as a URI string that
 * screens read back on resume; resetBackground removes it and returns to theme colors.
 */
package biz.qualaro.wink;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;
import app.wink.listeners.SettingCheckedListener;
import app.wink.listeners.SettingClickListener;
import app.wink.listeners.SettingNativeAdListener;
import app.wink.listeners.SettingOtpRequest;
import app.wink.listeners.SettingPhotoListener;
import network.VolleySingleton;

import java.io.IOException;

public class SettingActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * themeColor is refreshed in onResume and read by resetBackground; mobile and country come
     * from "user_prefs" and feed the photo request.
     */
    public String themeColor, type, accountName, accountEmail, mobile, country;
    public String photoName, profilePictureUrl;

    public NativeAd nativeAd;

    /**
     * Last image URI received in onActivityResult, for either request code.
     */
    public Uri imageUri;
    /**
     * Results with this request code become the screen background; code 0 is handled separately in
     * onActivityResult.
     */
    public int REQUEST_PICK_IMAGE = 1;
    public Bitmap backgroundBitmap;

    @BindView(R.id.main_body)
    public LinearLayout main;

    @BindView(R.id.below_main)
    public ScrollView belowMain;

    @BindView(R.id.profile_image)
    public CircleImageView profilePhoto;

    @BindView(R.id.theme)
    public Switch theme;

    @BindView(R.id.email_notification)
    public Switch emailNotification;

    @BindView(R.id.profile)
    public LinearLayout profile;

    @BindView(R.id.change_background)
    public LinearLayout changeBackground;

    @BindView(R.id.clear)
    public LinearLayout clear;

    @BindView(R.id.share)
    public LinearLayout share;

    @BindView(R.id.rate)
    public LinearLayout rate;

    @BindView(R.id.help)
    public LinearLayout help;

    @BindView(R.id.soma)
    public LinearLayout soma;

    @BindView(R.id.id_music)
    public LinearLayout idMusic;

    @BindView(R.id.native_ad_container)
    public NativeAdLayout nativeAdLayout;

    @BindView(R.id.back)
    public ImageView back;

    /**
     * After the default back handling, WinkAdvertisementActivity is started with type
     * "backToStatus" and this activity is finished, so back sends the user there rather than to
     * whatever screen opened settings.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent backIntent = new Intent(SettingActivity.this, WinkAdvertisementActivity.class);
        backIntent.putExtra("type", "backToStatus");
        startActivity(backIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this, getWindow().getDecorView());

        // Requires a theme with an action bar, since getSupportActionBar returns null without one.
        getSupportActionBar().hide();

        // Attached before onResume sets the switch from preferences, so those setChecked calls
        // also reach the listener whenever they change its state; 1 marks the theme switch, 0 the
        // email switch below.
        theme.setOnCheckedChangeListener(new SettingCheckedListener(this, 1));

        SharedPreferences prefs = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        mobile = prefs.getString("accountMobile", null);
        country = prefs.getString("accountCCode", null);

        // The photo URL lives in the default shared preferences, separate from the named files
        // used elsewhere on this screen.
        SharedPreferences prefsPhoto = PreferenceManager.getDefaultSharedPreferences(this);
        String photoURL = prefsPhoto.getString("image", null);

        // A null or empty URL falls through to the network request instead.
        if (photoURL != null && !TextUtils.isEmpty(photoURL)) {

            Picasso.get()
                    .load(photoURL)
                    .fit()
                    .into(profilePhoto);

        } else {

            // Sends the stored country code and mobile with method code 1; the two
            // SettingPhotoListener instances, told apart by 0 and 1, are its callbacks.
            SettingOtpRequest profileRequest = new SettingOtpRequest(this, 1, "https://www.app-backend.example/app/get_picture.php", new SettingPhotoListener(this, 0), new SettingPhotoListener(this, 1), country, mobile);
            VolleySingleton.getInstance(this).addToRequestQueue(profileRequest);

        }

        type = getIntent().getStringExtra("type");

        // One listener class serves every row, and the integer 0 to 8 selects the action, so
        // renumbering changes what a row does.
        profile.setOnClickListener(new SettingClickListener(this, 0));
        back.setOnClickListener(new SettingClickListener(this, 1));
        changeBackground.setOnClickListener(new SettingClickListener(this, 2));
        clear.setOnClickListener(new SettingClickListener(this, 3));
        share.setOnClickListener(new SettingClickListener(this, 4));
        rate.setOnClickListener(new SettingClickListener(this, 5));
        help.setOnClickListener(new SettingClickListener(this, 6));
        soma.setOnClickListener(new SettingClickListener(this, 7));
        idMusic.setOnClickListener(new SettingClickListener(this, 8));

        emailNotification.setOnCheckedChangeListener(new SettingCheckedListener(this, 0));
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences prefs = getSharedPreferences("themePref", Context.MODE_PRIVATE);
        themeColor = prefs.getString("themeColor", null);

        SharedPreferences backgroundPref = getSharedPreferences("winkBackgroundPref", Context.MODE_PRIVATE);
        String backgroundImagePath = backgroundPref.getString("backgroundImage", null);

        // Without a custom image the clear row is hidden and the theme switch mirrors the stored
        // theme: checked for null or "light", unchecked otherwise.
        if (backgroundImagePath == null) {

            clear.setVisibility(View.GONE);

            if (themeColor == null || themeColor.equalsIgnoreCase("light")) {

                theme.setChecked(true);
                main.setBackgroundColor(getResources().getColor(R.color.white));
                belowMain.setBackgroundColor(getResources().getColor(R.color.white));

            } else {

                theme.setChecked(false);
                main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                belowMain.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            }

        } else {

            // With an image the clear row is shown; if decoding throws, only the stack trace is
            // logged and the earlier backgrounds stay, otherwise the scroll area gets a
            // translucent color over the picture.
            clear.setVisibility(View.VISIBLE);

            try {
                backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(backgroundImagePath));
                BitmapDrawable background = new BitmapDrawable(backgroundBitmap);
                main.setBackground(background);
                belowMain.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Defaults to false when the key was never written, which leaves the switch off.
        SharedPreferences prefsNotification = getSharedPreferences("notificationEmail", Context.MODE_PRIVATE);
        boolean openedEmail = prefsNotification.getBoolean("notifications", false);

        if (openedEmail) {
            emailNotification.setChecked(true);
        } else {
            emailNotification.setChecked(false);
        }

        // Each resume builds a new ad, so the previous one is destroyed first and only one is
        // alive at a time.
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        // The listener is handed the activity, through which it can reach nativeAdLayout and
        // nativeAd.
        SettingNativeAdListener nativeAdListener = new SettingNativeAdListener(this);

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * nativeAd is nulled after destroy so any later check sees no ad; super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }

    /**
     * Reverts to theme colors using the themeColor read in onResume, so it expects onResume to
     * have run: any non-null value other than "light" gives the primary color, while null or
     * "light" gives white, matching onResume. Writing null with putString removes the key, so the
     * next onResume takes the no-image path.
     */
    public final void resetBackground() {

        if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {

            main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            belowMain.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        } else {

            main.setBackgroundColor(getResources().getColor(R.color.white));
            belowMain.setBackgroundColor(getResources().getColor(R.color.white));

        }

        clear.setVisibility(View.GONE);

        SharedPreferences backgroundPref = getSharedPreferences("winkBackgroundPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor backgroundPrefEditor = backgroundPref.edit();
        backgroundPrefEditor.putString("backgroundImage", null);
        backgroundPrefEditor.apply();
    }

    /**
     * Only RESULT_OK results are handled, and data is then expected to be non-null. Code 0 only
     * records imageUri, and the decoded bitmap is not kept; code REQUEST_PICK_IMAGE shows the
     * image as the background and stores its URI.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {

                imageUri = data.getData();

                try {

                    MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (requestCode == REQUEST_PICK_IMAGE) {

                imageUri = data.getData();

                try {

                    // Invalidating before and after the swap forces main to redraw with the new
                    // background.
                    main.invalidate();
                    backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    BitmapDrawable background = new BitmapDrawable(backgroundBitmap);
                    main.setBackground(background);
                    belowMain.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));
                    SharedPreferences backgroundPref = getSharedPreferences("winkBackgroundPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor backgroundPrefEditor = backgroundPref.edit();
                    // String.valueOf gives the URI string that onResume turns back with Uri.parse;
                    // it is stored only when decoding succeeded, since an IOException skips these
                    // lines.
                    backgroundPrefEditor.putString("backgroundImage", String.valueOf(imageUri));
                    backgroundPrefEditor.apply();

                } catch (IOException e) {
                    e.printStackTrace();
                }

                main.invalidate();
            }
        }
    }
}
