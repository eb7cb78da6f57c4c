/*
 * Lets the user pick or record a video, preview it and upload it, with a native ad and a themed
 * background on the screen. onCreate binds the views through ButterKnife, loads account fields
 * from user_prefs and gives the gallery, record and upload buttons VideoClickListener instances
 * with codes 0, 1 and 2. Videos come back in onActivityResult under request codes 3 and 101. There
 * resolveVideoPath turns the content URI into a file path in videoPath, and the player and upload
 * button are shown. onResume reapplies the background and reloads the ad each time, and onDestroy
 * releases the ad.
 */
package biz.qualaro.wink.videos;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkStatusActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import app.upload.VideoClickListener;

import app.wink.listeners.AdViewUtils;
import app.wink.listeners.AdButtonBinder;
import app.wink.listeners.AdTextBinder;

public class VideoActivity extends Activity {
    /**
     * videoPath holds the file path of the video being previewed and is set in onActivityResult;
     * language and profile are set in onCreate.
     */
    public String firstName, accountMobile, accountCountryCode, accountEmail,
            videoPath, pendingLabel, language, voice, profile;
    /* The reply of the upload, without its marker (VideoUploadTask). */
    public String lastName;
    /**
     * The current ad object. It is replaced on each load and set to null in onDestroy, which makes
     * a late onAdLoaded callback return early.
     */
    public NativeAd nativeAd;
    /**
     * Filled by ButterKnife.bind in onCreate through VideoActivity_ViewBinding; each of these
     * views must exist in activity_video.
     */
    @BindView(R.id.native_ad_container) public NativeAdLayout nativeAdLayout;
    @BindView(R.id.main) public RelativeLayout main;
    @BindView(R.id.btnGallery) public ImageView btnGallery;
    @BindView(R.id.btnRecord) public ImageView btnRecord;
    @BindView(R.id.btnUpload) public ImageView btnUpload;
    @BindView(R.id.videoPlayer) public VideoView videoPlayer;
    @BindView(R.id.successful) public ImageView successful;
    @BindView(R.id.error) public ImageView error;
    public Bitmap backgroundBitmap;
    public String themeColor;
    /**
     * Flags value passed to AdViewUtils.addAdView when the ad options view is placed.
     */
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video);
        // Binding must follow setContentView, because the views are looked up in the decor view
        // that call has just filled.
        ButterKnife.bind(this, getWindow().getDecorView());

        SharedPreferences pref = getSharedPreferences("user_prefs", 0);
        firstName = pref.getString("firstName", null);
        pref.getString("lastName", null);
        accountMobile = pref.getString("accountMobile", null);
        accountCountryCode = pref.getString("accountCCode", null);
        accountEmail = pref.getString("accountEmail", null);

        Intent intent = getIntent();
        profile = intent.getStringExtra("profile");

        PackageManager packageManager = getPackageManager();
        // Recording is offered only on devices with a front camera; otherwise the record button is
        // removed from the layout, not just hidden.
        boolean flag = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        if (flag) {
            btnRecord.setVisibility(View.VISIBLE);
        } else {
            btnRecord.setVisibility(View.GONE);
        }
        // Name of the default locale's language, for example English when the default locale is
        // English.
        language = Locale.getDefault().getDisplayLanguage();

        // The integer selects the listener's action for each button; every listener receives this
        // activity.
        btnGallery.setOnClickListener(new VideoClickListener(this, 0));
        btnRecord.setOnClickListener(new VideoClickListener(this, 1));
        btnUpload.setOnClickListener(new VideoClickListener(this, 2));
    }

    /**
     * Takes column 0 of the first row of videoUri and keeps the text after the last ':'. For
     * example, "video:42" gives "42", and with no colon the whole string is used. It then looks up
     * that _ID's DATA path in external video storage. The first query must return a row; if the
     * second returns none, null is returned.
     */
    public String resolveVideoPath(Uri videoUri) {
        String selectedVideoPath = null;
        String selectedVideoID = null;
        String where = MediaStore.Video.Media._ID + " = ? ";
        Cursor cursor = getContentResolver().query(videoUri, null, null, null, null);
        cursor.moveToFirst();
        String videoDataDocumentID = cursor.getString(0);
        selectedVideoID = videoDataDocumentID.substring(videoDataDocumentID.lastIndexOf(":") + 1);
        cursor.close();
        // The ID is bound as a selection argument rather than joined into the SQL text.
        cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, where, new String[] {selectedVideoID}, null);
        if (cursor.moveToFirst()) {
            // DATA holds the file path of the matching media row.
            selectedVideoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        }
        cursor.close();
        return selectedVideoPath;
    }

    /**
     * Replaces any earlier ad with a new request, and the listener fills nativeAdLayout when the
     * ad arrives. The old ad is destroyed first, so it is released before the field points at the
     * new one.
     */
    public final void loadNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }
            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAd == null || nativeAd != ad) {
                    // Only handle the most recently requested ad
                    return;
                }
                // Unregister last ad
                nativeAd.unregisterView();

                // Inflate Native Ad into Container
                LayoutInflater layoutInflater = LayoutInflater.from(VideoActivity.this);
                // Inflated with attachToRoot false so the container's layout params apply; the
                // view is added on its own once the container has been cleared.
                View adView = layoutInflater.inflate(R.layout.item_native_ad, nativeAdLayout, false);
                // The view of any earlier ad is removed before the new one is added.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adView);
                nativeAdLayout.setVisibility(View.VISIBLE);

                // Add the Ad Choices icon
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(VideoActivity.this, nativeAd, nativeAdLayout);
                // The returned view is cast to MediaView, then passed as the third argument of
                // registerViewForInteraction and added to the clickable views.
                MediaView mediaView = (MediaView) AdViewUtils.addAdView(adChoicesContainer, adOptionsView, DEFAULT_FLAGS, adView, R.id.native_ad_icon);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                MaterialButton nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                int nativeAdSocialContextViewVisibility = AdTextBinder.bindAdTexts(nativeAd, nativeAdTitle, nativeAdBody, nativeAdSocialContext) ? View.VISIBLE : View.INVISIBLE;

                // The clickable list starts with what AdButtonBinder returns, then gains the
                // call-to-action button and the icon view, so taps on them reach the ad.
                ArrayList<View> clickableViews = AdButtonBinder.bindAdControls(nativeAdCallToAction, nativeAdSocialContextViewVisibility, nativeAd, sponsoredLabel, nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(mediaView);
                // Ties clicks and impressions on these views to this ad; the next load undoes it
                // through unregisterView.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, mediaView, clickableViews);
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        // Request an ad
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, so a cancelled or failed pick leaves the screen as
        // it was.
        if (resultCode == RESULT_OK) {
            // Request code 3 returns a picked video's content URI in data.
            if (requestCode == 3) {
                Uri selectedImage = data.getData();
                videoPath = resolveVideoPath(selectedImage);
                // A URI with no matching media row gives null; the earlier preview and upload
                // button are then left unchanged.
                if (videoPath == null) {
                    Toast.makeText(this, "Video not available", Toast.LENGTH_LONG).show();
                    return;
                }
                btnUpload.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.VISIBLE);
                videoPlayer.setVideoURI(Uri.parse(videoPath));

                MediaController mediaController = new MediaController(this);
                mediaController.setAnchorView(videoPlayer);
                // A new MediaController for each result gives the player play, pause and seek
                // controls anchored to it.
                videoPlayer.setMediaController(mediaController);
                videoPlayer.start();

            } else if (requestCode == 101) {
                Uri videoUri = data.getData();
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, "Video saved to:\n" + videoUri, Toast.LENGTH_LONG).show();
                    videoPath = resolveVideoPath(videoUri);
                    if (videoPath == null) {
                        Toast.makeText(this, "Video not available", Toast.LENGTH_LONG).show();
                        return;
                    }
                    btnUpload.setVisibility(View.VISIBLE);
                    videoPlayer.setVisibility(View.VISIBLE);
                    videoPlayer.setVideoURI(Uri.parse(videoPath));

                    MediaController mediaController = new MediaController(this);
                    mediaController.setAnchorView(videoPlayer);
                    videoPlayer.setMediaController(mediaController);
                    videoPlayer.start();
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "Video recording cancelled.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Failed to record video", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Back always opens WinkStatusActivity and finishes this screen instead of using the default
     * back handling; SINGLE_TOP reuses an instance already at the top of the stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(VideoActivity.this, WinkStatusActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences winkThemePref = getSharedPreferences("themePref", 0);
        themeColor = winkThemePref.getString("themeColor", null);

        SharedPreferences winkBackgroundPref = getSharedPreferences("winkBackgroundPref", 0);
        String backgroundImage = winkBackgroundPref.getString("backgroundImage", null);

        // With no background image, any theme other than light, compared ignoring case, gets
        // colorPrimary, while a missing theme or light gets white. For example, Dark gives
        // colorPrimary and LIGHT gives white.
        if (backgroundImage == null) {
            if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
                main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                main.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } else {
            try {
                // The stored string is an image URI; if it cannot be read, the IOException is
                // printed and the earlier background stays.
                backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(backgroundImage));
                BitmapDrawable ob = new BitmapDrawable(backgroundBitmap);
                main.setBackground(ob);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Each resume destroys the current ad and requests a new one.
        loadNativeAd();
    }

    @Override
    public void onDestroy() {
        // Setting the field to null after destroy lets the listener's null check drop any ad that
        // finishes loading afterwards.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }

}
