/*
 * Runs the profile screen. On creation it reads the stored account from user_prefs, fills the
 * name, phone and verification labels, posts the account to the backend for points, and loads a
 * banner ad. On each resume it resets the stored image, then either shows a saved image URI or
 * asks the backend for the picture. The cropper is started from startCropImage once the permission
 * result grants access. The crop result arrives in onActivityResult, which uploads it and records
 * its URI under the image key of the default preferences. The back key ends in openAdInterstitial,
 * which forwards type to the next screen.
 */
package biz.qualaro.wink;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import biz.qualaro.wink.R;
import app.wink.AppConfig;
import app.wink.listeners.DialogClickHandler;
import app.wink.listeners.EditProfileCallback;
import app.wink.listeners.EditProfileClickListener;
import app.wink.listeners.EditProfileRequest;
import app.wink.listeners.EditProfileResponseHandler;
import app.wink.listeners.MultiCallback;
import app.wink.listeners.ProfileImageUploadTask;
import app.wink.listeners.ProfileUpdateRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import requests.VolleySingleton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

/**
 * Profile screen: shows name, phone, verification state and points, lets the user pick and crop a
 * photo, and leaves through WinkAdvertisementActivity.
 */
public class EditProfileActivity extends AppCompatActivity {

    @BindView(R.id.edit_image)
    public CircleImageView editPhoto;
    @BindView(R.id.profile_image)
    public CircleImageView profilePhoto;
    @BindView(R.id.backup)
    public ImageView backup;
    @BindView(R.id.body)
    public LinearLayout body;
    @BindView(R.id.main_body)
    public LinearLayout mainBody;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.name_title)
    public TextView nameTitle;
    @BindView(R.id.points)
    public TextView points;
    @BindView(R.id.verification_status)
    public TextView verificationStatus;
    @BindView(R.id.phone_title)
    public TextView phoneTitle;
    @BindView(R.id.wallet_title)
    public TextView walletTitle;
    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.checkbox_agree)
    public TextView checkboxAgree;
    @BindView(R.id.next_move)
    public Button nextMove;
    @BindView(R.id.adView)
    public AdView mAdView;
    @BindView(R.id.remove_ads)
    public TextView removeAds;
    @BindView(R.id.back)
    public ImageView back;

    /**
     * Uri of the latest cropped image and the bitmap decoded from it; both are set only by a
     * successful crop result in onActivityResult.
     */
    public Uri imageUri;
    public Bitmap bitmap;
    /**
     * Raw accountVerify value from user_prefs, compared case-insensitively with verified in
     * onCreate.
     */
    public String verifyStatus;
    public String[] permissions;
    public String accountCountryCode;
    public String accountMobile;
    public String title;
    public String description;
    public static final int DEFAULT_INT = 0;
    /**
     * Flow name from the launching intent's type extra, replaced by Verified when the extra is
     * absent; openAdInterstitial forwards it to the next screen.
     */
    public String type;
    public String accountValue;
    public String spareValue;
    public String extraText;

    /**
     * Shows a two-item chooser; Android reports the tapped item to DialogClickHandler by index, 0
     * for Camera / Gallery and 1 for Remove, and the handler is given this activity.
     */
    public final void showImagePickerDialog() {
        final CharSequence[] options = {"Camera / Gallery", "Remove"};

        // create the builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // set the title
        final String title = "Pick Image From";
        builder.setTitle(title);

        // set the items in builder
        builder.setItems(options, new DialogClickHandler(this));
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode,  int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the cropper's request code is handled; other results and a cancelled crop leave the
        // photo, the fields and the stored image unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(intent);
            if (resultCode == Activity.RESULT_OK) {
                // Get the Uri of the cropped image
                imageUri = result.getUri();
                try {
                    // Decodes the cropped file into the bitmap that the upload task receives
                    // below.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                new ProfileImageUploadTask(EditProfileActivity.this).execute(bitmap);
                // Saves the cropped URI as text under image in the default preferences, the key
                // onResume reads when choosing between a local load and a server request.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putString("image", String.valueOf(imageUri));
                editor.apply();
                editPhoto.setImageURI(imageUri);
                editPhoto.invalidate();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout
        setContentView(R.layout.activity_edit_profile);
        // Binding must come after setContentView, because the annotated fields are looked up in
        // the inflated decor view; before it they are all null.
        ButterKnife.bind(this, getWindow().getDecorView());
        back.setVisibility(View.GONE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        // The integer selects the action inside EditProfileClickListener; variant 0 stays unless
        // the type check below replaces it with 1.
        toolbar.setNavigationOnClickListener(new EditProfileClickListener(this, 0));

        // Three cases. With no extra, the stored image is cleared, the next button is shown and
        // the flow is treated as Verified. Registration, Revisit or Verified in any letter case,
        // for example revisit, only show the next button. Any other value hides the next button
        // and rewires toolbar navigation to variant 1.
        type = getIntent().getStringExtra("type");
        if (type == null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("image", "");
            editor.apply();
            nextMove.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
            type = "Verified";
        } else if (type.equalsIgnoreCase("Registration") || type.equalsIgnoreCase("Revisit") || type.equalsIgnoreCase("Verified") ) {
            nextMove.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
        } else {
            nextMove.setVisibility(View.GONE);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setContentInsetStartWithNavigation(0);
            toolbar.setNavigationOnClickListener(new EditProfileClickListener(this, 1));
        }

        // One regular typeface from the app assets is shared by every text view set below.
        Typeface font = Typeface.createFromAsset(getAssets(), AppConfig.FONT_REGULAR);
        name.setTypeface(font);
        phone.setTypeface(font);
        phoneTitle.setTypeface(font);
        walletTitle.setTypeface(font);
        nameTitle.setTypeface(font);
        checkboxAgree.setTypeface(font);
        points.setTypeface(font);
        verificationStatus.setTypeface(font);
        removeAds.setTypeface(font);

        String getName;
        final SharedPreferences sharedPreferences = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        // A missing first or last name appears as the word null in the joined text, since string
        // concatenation prints null references that way.
        getName = sharedPreferences.getString("firstName", null) + " " + sharedPreferences.getString("lastName", null);
        accountMobile = sharedPreferences.getString("accountMobile", null);
        accountCountryCode = sharedPreferences.getString("accountCCode", null);
        verifyStatus = sharedPreferences.getString("accountVerify", null);
        // accountVerify must already be stored in user_prefs, because its value is dereferenced
        // here. Only "verified", in any case, shows the verified label.
        if (verifyStatus.equalsIgnoreCase("verified")) {
            verificationStatus.setText(getResources().getString(R.string.verified));
        } else {
            verificationStatus.setText(getResources().getString(R.string.unverified));
        }

        permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Posts the stored country code and mobile number to the points endpoint on the shared
        // Volley queue. This step must follow the preference reads above, which fill these values.
        // EditProfileResponseHandler variant 2 takes the reply and MultiCallback.VARIANT_0 takes
        // the error.
        final String val1 = accountCountryCode;
        final String val2 = accountMobile;
        int method = Request.Method.POST;
        String getUrl = "https://www.app-backend.example/app/points.php";
        l3.p_2.b_2 onResponse = new EditProfileResponseHandler(this, 2);
        l3.p_2.a_2 onError = MultiCallback.VARIANT_0;
        EditProfileRequest pointsRequest = new EditProfileRequest(this, method, getUrl, onResponse, onError, val1, val2);
        VolleySingleton.getRequestQueue(this).add(pointsRequest);

        // The second circle view starts hidden, although onResume still loads the saved image into
        // it.
        profilePhoto.setVisibility(View.GONE);

        // The Mobile Ads SDK is initialized before the first banner request is built and loaded.
        MobileAds.initialize(this, EditProfileCallback.instance);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }
        });

        name.setText(getName);
        // Builds the international form from the two stored parts; for example, country code 1 and
        // mobile 5550100 give +15550100.
        phone.setText("+" + accountCountryCode + accountMobile);

        // Photo, backup, next and remove-ads taps use EditProfileClickListener variants 2 to 5
        // respectively.
        editPhoto.setOnClickListener(new EditProfileClickListener(this, 2));

        backup.setOnClickListener(new EditProfileClickListener(this, 3));

        nextMove.setOnClickListener(new EditProfileClickListener(this, 4));

        removeAds.setOnClickListener(new EditProfileClickListener(this, 5));
    }

    /**
     * Runs on every return to the screen, so the photo is refreshed after a crop or after coming
     * back from another activity.
     */
    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("image", "");
        editor.apply();

        String imageUri = PreferenceManager.getDefaultSharedPreferences(this).getString("image", null);
        // The gray circle is set first so no earlier image stays visible while Picasso loads or
        // the server replies.
        editPhoto.setImageResource(R.drawable.gray_circle);
        if (imageUri != null && !TextUtils.isEmpty(imageUri)) {
            // A non-empty stored URI is loaded by Picasso into both circle views without the
            // fade-in; the null callback means load results are not reported here.
            RequestCreator requestCreator = Picasso.get().load(imageUri);
            requestCreator.noFade();
            requestCreator.into(editPhoto, null);

            RequestCreator requestCreator2 = Picasso.get().load(imageUri);
            requestCreator2.noFade();
            requestCreator2.into(profilePhoto, null);
        } else {
            // With no stored URI, the picture is requested from the backend for the same account;
            // EditProfileResponseHandler variants 0 and 1 handle the reply and the error.
            final String val1 = accountCountryCode;
            final String val2 = accountMobile;
            int method = Request.Method.POST;
            String getUrl = "https://www.app-backend.example/app/get_picture.php";
            Response.Listener onResponse = new EditProfileResponseHandler(this, 0);
            Response.ErrorListener onError = new EditProfileResponseHandler(this, 1);
            ProfileUpdateRequest pictureRequest = new ProfileUpdateRequest(this, method, getUrl, onResponse, onError, val1, val2);
            VolleySingleton.getRequestQueue(this).add(pictureRequest);
        }

        // Only a stored theme other than light, compared in any letter case, swaps the body to the
        // primary color; a missing themeColor keeps the layout's own background.
        SharedPreferences sharedPreferences = getSharedPreferences("themePref", Context.MODE_PRIVATE);
        String theme = sharedPreferences.getString("themeColor", null);
        if (theme != null && !theme.equalsIgnoreCase("light")) {
            mainBody.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

    }

    /**
     * Starts the cropper with this activity as its target, so its result comes back to
     * onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public final void startCropImage() {
        CropImage.activity().start(this);
    }

    /**
     * SINGLE_TOP reuses a WinkAdvertisementActivity already on top. The type extra is forwarded so that
     * screen knows the flow, then this activity finishes.
     */
    public final void openAdInterstitial() {
        Intent intent = new Intent(EditProfileActivity.this, WinkAdvertisementActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", type);
        startActivity(intent);
        finish();
    }

    /**
     * The back key also leaves through openAdInterstitial, so the next screen receives the type
     * extra.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        openAdInterstitial();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean cameraPermission;
        boolean writePermission;
        // Request code 200 checks only the first result, while 1888 checks the first two, camera
        // then storage. A grant on either path opens the cropper. An empty result array, as on a
        // cancelled request, returns without a message, and other codes are ignored.
        switch (requestCode) {
            case 200: {
                if (grantResults.length <= 0) {
                    return;
                }
                cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (cameraPermission) {
                    startCropImage();
                } else {
                    Toast.makeText(this, "Please Enable Storage Permissions", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1888: {
                if (grantResults.length <= 0) {
                    return;
                }
                cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                writePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (cameraPermission && writePermission) {
                    startCropImage();
                } else {
                    Toast.makeText(this, "Please Enable Camera and Storage Permissions", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
