/*
 * Runs the settings screen. onCreate binds the views and reads the account mobile and country code
 * from "user_prefs". It shows the profile photo from the cached "image" URL, or requests it when
 * none is cached, and hands each settings row to a listener class built with this activity.
 * onResume reapplies the saved state each time the screen shows: the theme from "themePref", a
 * background image URI from "winkBackgroundPref" and the email-notification switch from
 * "notificationEmail". onActivityResult saves a picked gallery image as that background URI and
 * resetBackground removes it, so both take effect through the next onResume. Pressing back returns
 * to MainActivity with the "type" extra this screen was opened with.
 */
package biz.qualaro.wink.activities;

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

import androidx.appcompat.app.AppCompatActivity;

import biz.qualaro.wink.R;
import biz.qualaro.wink.callbacks.PictureRequest;
import biz.qualaro.wink.callbacks.RateClickListener;
import biz.qualaro.wink.callbacks.BackClickListener2;
import biz.qualaro.wink.callbacks.IdMusicClickListener;
import biz.qualaro.wink.callbacks.ShareClickListener;
import biz.qualaro.wink.callbacks.AdvertiseClickListener;
import biz.qualaro.wink.callbacks.ChangeBackgroundClickListener;
import biz.qualaro.wink.callbacks.PictureResponseListener2;
import biz.qualaro.wink.callbacks.ProfileClickListener;
import biz.qualaro.wink.callbacks.PictureErrorListener2;
import biz.qualaro.wink.callbacks.HelpClickListener;
import biz.qualaro.wink.callbacks.ThemeToggleListener;
import biz.qualaro.wink.callbacks.ClearBackgroundClickListener;
import biz.qualaro.wink.callbacks.EmailNotificationListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

public class SettingActivity extends AppCompatActivity {
    /**
     * The "type" extra of the launching intent, read in onCreate and passed back unchanged to
     * MainActivity on back. It is null if the intent had no such extra.
     */
    public String activityType;
    /**
     * onActivityResult treats this request code as a gallery pick of a new background image.
     */
    public int galleryRequestCode=1;
    /**
     * accountMobile and accountCountryCode are sent with the picture request. themeColor is
     * refreshed on every onResume and is also read by resetBackground.
     */
    public String accountMobile, accountCountryCode, savedText, themeColor, savedPath;
    public Uri backgroundUri;

    /**
     * Decoded at full size from the picked or saved URI, with no scaling.
     */
    public Bitmap backgroundBitmap;

    public SharedPreferences backgroundPrefs;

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
    @BindView(R.id.advertise)
    public LinearLayout advertise;

    @BindView(R.id.id_music)
    public LinearLayout idMusic;

    @BindView(R.id.back)
    public ImageView back;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
        // With SINGLE_TOP, a MainActivity already at the top of the task receives this intent
        // through onNewIntent instead of a new instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", activityType);
        startActivity(intent);
        finish();
        // Started after MainActivity, so GoogleAdsActivity is launched above it.
        startActivity(new Intent(SettingActivity.this, GoogleAdsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this, getWindow().getDecorView());

        getSupportActionBar().hide();

        // Registered before onResume sets the switch, so the setChecked calls there notify this
        // listener whenever they change its state.
        theme.setOnCheckedChangeListener(new ThemeToggleListener(SettingActivity.this));

        SharedPreferences sharedPreferences = getSharedPreferences("user_prefs", MODE_PRIVATE);
        accountMobile = sharedPreferences.getString("accountMobile", null);
        accountCountryCode = sharedPreferences.getString("accountCCode", null);

        SharedPreferences profileImage = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);
        String image  = profileImage.getString("image", null);
        // A cached URL avoids the network request. Null and empty values are both treated as
        // missing.
        if(image == null || TextUtils.isEmpty(image)){
            String url = "https://www.backend.example/app/get_picture.php";
            String finalCode = accountCountryCode;
            String finalPhone = accountMobile;
            // The country code and mobile may be null when they are not stored in "user_prefs".
            // The response and error listeners both receive this activity.
            PictureRequest pictureRequest = new PictureRequest(SettingActivity.this, 1, url,
                    new PictureResponseListener2(this), new PictureErrorListener2(this), finalCode, finalPhone);
            b.v.a_2.E(SettingActivity.this).a(pictureRequest);
        }
        else{
            Picasso.get()
                    .load(image)
                    .noFade()
                    .into(profilePhoto);
        }


        activityType = getIntent().getStringExtra("type");

        // Each listener is built with this activity. The row views are bound fields, so this
        // wiring must follow ButterKnife.bind.
        profile.setOnClickListener(new ProfileClickListener(SettingActivity.this));
        back.setOnClickListener(new BackClickListener2(SettingActivity.this));
        changeBackground.setOnClickListener(new ChangeBackgroundClickListener(SettingActivity.this));
        clear.setOnClickListener(new ClearBackgroundClickListener(SettingActivity.this));
        share.setOnClickListener(new ShareClickListener(SettingActivity.this));
        rate.setOnClickListener(new RateClickListener(SettingActivity.this));
        help.setOnClickListener(new HelpClickListener(SettingActivity.this));
        advertise.setOnClickListener(new AdvertiseClickListener(SettingActivity.this));
        idMusic.setOnClickListener(new IdMusicClickListener(SettingActivity.this));
        emailNotification.setOnCheckedChangeListener(new EmailNotificationListener(SettingActivity.this));

    }

    /**
     * Uses the themeColor from the last onResume, where null means light, to put the theme
     * background back in place of a picked image.
     */
    public final void resetBackground(){
        if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
            main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        else{
            main.setBackground(getResources().getDrawable(R.drawable.wall));
        }
        clear.setVisibility(View.GONE);
        backgroundPrefs = getSharedPreferences("winkBackgroundPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = backgroundPrefs.edit();
        // Putting null removes the key, so the next onResume finds no saved path and takes the
        // theme branch.
        editor.putString("backgroundImage", null);
        editor.apply();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled picks change nothing.
        if(resultCode == -1){
            if(requestCode == 0){
                backgroundUri = data.getData();
                try {
                    MediaStore.Images.Media.getBitmap(getContentResolver(), backgroundUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if (requestCode == galleryRequestCode) { //display gallery image
                // A successful pick must carry the image URI in data, which is read here.
                backgroundUri = data.getData();
                try {
                    main.invalidate();
                    // An IOException skips both the background change and the preference write,
                    // because both follow the decode inside the try.
                    backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), backgroundUri);
                    BitmapDrawable ob = new BitmapDrawable(backgroundBitmap);
                    main.setBackground(ob);
                    belowMain.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));
                    backgroundPrefs = getSharedPreferences("winkBackgroundPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = backgroundPrefs.edit();
                    // Stored as the URI's string form, which onResume turns back into a Uri with
                    // Uri.parse.
                    editor.putString("backgroundImage", String.valueOf(backgroundUri));
                    editor.apply();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                main.invalidate();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = getSharedPreferences("themePref", MODE_PRIVATE);
        // A null value, meaning no stored theme, is handled as light below.
        themeColor = preferences.getString("themeColor", null);

        // These locals shadow the backgroundPrefs and savedPath fields, which this method leaves
        // unchanged.
        SharedPreferences backgroundPrefs = getSharedPreferences("winkBackgroundPref", MODE_PRIVATE);
        String savedPath = backgroundPrefs.getString("backgroundImage", null);
        // With no saved image, the clear row is hidden and the theme decides the background. A
        // checked theme switch stands for light.
        if(savedPath == null){
            clear.setVisibility(View.GONE);
            if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
                theme.setChecked(false);
                main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                belowMain.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
            else {
                theme.setChecked(true);
                main.setBackground(getResources().getDrawable(R.drawable.wall));
            }
        }
        else{
            // With a saved image, the clear row is shown and the image is decoded again from its
            // URI. An IOException leaves the current background in place.
            clear.setVisibility(View.VISIBLE);
            try {
                backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(savedPath));
                BitmapDrawable ob = new BitmapDrawable(backgroundBitmap);
                main.setBackground(ob);
                belowMain.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        SharedPreferences preferences1 = getSharedPreferences("notificationEmail", MODE_PRIVATE);
        // Defaults to false, so the switch stays off until the preference is set. setChecked also
        // notifies the listener registered in onCreate when the state changes.
        boolean isChecked = preferences1.getBoolean("notifications", false);
        if (isChecked) {
            emailNotification.setChecked(true);
        }
        else{
            emailNotification.setChecked(false);
        }

    }

}
