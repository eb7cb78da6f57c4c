/*
 * Shows one user's profile and posts: a header with follow controls and a three-column grid of
 * posts, plus a dialog that displays a single post. onCreate reads the intent extras and the
 * signed-in account from preferences, then queues a batch of POST requests about the viewed user
 * on the shared Volley queue. Responses and clicks go to StatusResponseListener and
 * StatusActionListener objects, each built with this activity and an integer. A local "user-post"
 * broadcast, or an entry from a notification, re-checks and fetches one post by id. showPostDialog
 * builds the post viewer from post fields that must already be filled. A native ad is reloaded on
 * each resume, and leaving with back passes through the Ad_Interstitial activity.
 */
package biz.qualaro.wink;

import app.notification.StatusAdapter2;
import app.notification.ViewersAdapter;
import broadcast.LocalBroadcastHelper;
import app.message.DataCallbacks;
import app.message.DefaultCallbacks;
import app.wink.listeners.AdButtonBinder;
import app.wink.listeners.AdTextBinder;
import app.wink.listeners.RatioUtils;
import app.wink.listeners.GeneralCallback;
import app.wink.listeners.MultiCallback;
import app.wink.listeners.ResultCallback;
import app.wink.listeners.StatusActionListener;
import app.wink.listeners.StatusResponseListener;
import app.wink.listeners.StatusUserOtpRequest;
import app.wink.listeners.StatusUserPhoneRequest;
import app.wink.listeners.StatusUserRequest;
import app.wink.listeners.StatusUserRequest2;
import app.wink.listeners.UserProfileRequest;
import app.wink.AppConfig;
import images.ImageLoadCallback;
import app.status.StatusItem;
import app.status.ViewerItem;
import network.ApiRequest;
import network.VolleySingleton;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Explode;
import android.transition.Transition;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * State lives in public fields so that the listener objects, which are constructed with this
 * activity, can reach it directly.
 */
public class StatusUserActivity extends Activity {

    /**
     * Country calling code and number of the signed-in account, read from user_prefs in onCreate.
     * They are compared with userCode and userPhone to decide whether the viewer is looking at
     * their own profile.
     */
    public String accountCountryCode, accountMobile;

    /**
     * Three-column grid manager for the post list; the scroll listener also queries it for
     * positions and counts.
     */
    public GridLayoutManager layoutManager;
    /**
     * countText through reportButton are views of the post dialog; they are assigned in
     * showPostDialog and stay null until it runs.
     */
    public TextView countText, messageText, timeText,
            loveCount, commentCount, soloMessage;
    public ImageView seenIcon, loveButton, lovedButton, messageImage, dismissButton, deleteButton, reportButton;

    @BindView(R.id.back)
    public ImageView back;

    @BindView(R.id.onlineStatus)
    public LinearLayout onlineStatus;

    @BindView(R.id.onlineIcon)
    public ImageView onlineIcon;

    @BindView(R.id.loader)
    public LottieAnimationView loader;

    @BindView(R.id.countryCode)
    public CountryCodePicker countryCode;

    @BindView(R.id.noData)
    public LinearLayout noData;

    @BindView(R.id.noDataText)
    public TextView noDataText;

    @BindView(R.id.internetIssue)
    public LinearLayout internetIssue;

    @BindView(R.id.profileImage)
    public CircleImageView profileImage;

    @BindView(R.id.male)
    public CircleImageView male;

    @BindView(R.id.female)
    public CircleImageView female;

    @BindView(R.id.sender)
    public TextView sender;

    @BindView(R.id.offlineIcon)
    public ImageView offlineIcon;

    @BindView(R.id.secure_chat)
    public ImageView secureChat;

    @BindView(R.id.following)
    public TextView following;

    @BindView(R.id.followers)
    public TextView followers;

    @BindView(R.id.followingLabel)
    public TextView followingLabel;

    @BindView(R.id.followersLabel)
    public TextView followersLabel;

    @BindView(R.id.follow)
    public Button follow;

    @BindView(R.id.unfollow)
    public Button unfollow;

    @BindView(R.id.main)
    public RelativeLayout main;

    /**
     * Passed as the SharedPreferences mode; 0 is Context.MODE_PRIVATE.
     */
    public static final int ZERO = 0;
    /**
     * Written by the scroll listener on each downward scroll and then compared to detect the end
     * of the grid.
     */
    public int firstVisibleItem, visibleThreshold, totalItemCount;

    public NativeAd nativeAd;

    /**
     * Post fields such as imageName, messageContent, lovesCount, commentNumbers and videoFile are
     * read by showPostDialog; the elapsed* strings are written by computeTimeDifference.
     */
    public String userCode, userPhone, userName, userEmail, loveCountText, lovesCount,
            loveCountLabel, appName, deviceLanguage, elapsedDays, elapsedHours,
            elapsedMinutes, elapsedSeconds, firstName, commentNumbers, themeColor, statusId,
            imageName, messageContent, extraText, imageUrl, videoFile,
            animationFile, visitType, loveCountString;
    public String recipientCode, recipientPhone, recipientName, notificationType, notificationMessage,
            notificationTime, notificationStatus, notificationPhoto, viewerName, viewerImage;
    /**
     * loveCount2 feeds the abbreviated count shown to visitors in the post dialog. loveTotal is
     * parsed from lovesCount there and feeds the love counter label.
     */
    public int loveCount2, loveTotal;

    public Date currentDate;
    /**
     * The same list instance created in onCreate is handed to StatusAdapter2, which starts out
     * empty.
     */
    public ArrayList<StatusItem> statusList;
    /**
     * Starts true and is cleared the first time a downward scroll reaches the end of the grid; no
     * line in this class sets it back to true.
     */
    public boolean hasMoreItems = true;

    /**
     * Parsed by showPostDialog with the pattern yyyy-MM-dd HH:mm:ss; text in any other form sends
     * the relative-time step into its catch block.
     */
    public String postDate;
    public String formattedDate;
    public StatusAdapter2 adapter;
    /**
     * Each showPostDialog call creates a new dialog and overwrites this field with it.
     */
    public AlertDialog postDialog;

    @BindView(R.id.status)
    public RecyclerView status;

    @BindView(R.id.retry)
    public ImageView retryButton;

    /**
     * Wrappers and players of the post dialog, filled by the lookups in showPostDialog.
     */
    public RelativeLayout imageWrapper;

    public RelativeLayout videoWrapper;

    public RelativeLayout soloWrapper;

    public RelativeLayout mainMessage;

    public LinearLayout bottomWrapper;

    public LottieAnimationView emojiView;

    public LottieAnimationView lovedEmojiView;

    public LinearLayout commentsWrapper;

    public VideoView videoPlayer;

    @BindView(R.id.native_ad_layout)
    public NativeAdLayout nativeAdLayout;

    public List<ViewerItem> viewerList;
    public ViewersAdapter viewerAdapter;

    /* Written and read by StatusActionListener and StatusResponseListener. */
    public String gender, followId, followersCount, followingCount, profilePhoto, profileImageUrl, maskedPhone,
            statusIdentifier, senderName, myPhoto, reportReason, reportMessage;
    public View optionsWrapper;
    public TextView errorMessage;

    public RelativeLayout viewersLayout;
    public TextView viewersTitle;
    public RecyclerView viewersRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Content transitions must be requested before any content is set, because requestFeature
        // throws once setContentView has run. This block therefore has to stay ahead of
        // setContentView.
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Transition ts = new Explode();
            getWindow().setExitTransition(ts);
        }

        setContentView(R.layout.activity_user_status);

        //bind contents
        ButterKnife.bind(this, getWindow().getDecorView());

        // ButterKnife has filled the @BindView fields from the decor view by this point, so the
        // bound views are usable from here on.
        onlineStatus.setVisibility(View.VISIBLE);

        appName = getString(R.string.app_name);

        // These extras describe the profile being viewed. The code extra must parse as an integer
        // further down, and when id is non-empty, visit_type must also be present because it is
        // dereferenced without a null check.
        statusId = getIntent().getStringExtra("id");
        userCode = getIntent().getStringExtra("code");
        userPhone = getIntent().getStringExtra("phone");
        userName = getIntent().getStringExtra("name");
        getIntent().getStringExtra("time");
        visitType = getIntent().getStringExtra("visit_type");

        //follow relationships (request method 1 is POST)
        StatusUserOtpRequest followerUserRequest = new StatusUserOtpRequest(this, 1,
                "https://www.status.example/app/followers.php", new StatusResponseListener(this, 3),
                MultiCallback.VARIANT_1, userCode, userPhone);
        // Queued requests complete asynchronously, so their listeners may run in any order
        // relative to each other and to the rest of onCreate.
        VolleySingleton.getInstance(this).addToRequestQueue(followerUserRequest);

        // The Lottie loader starts playing before any response arrives; it is made visible just
        // before the post list request goes out.
        loader.setAnimation("loading.json");
        loader.playAnimation();

        // Each clickable view gets its own StatusActionListener that holds this activity and a
        // distinct integer, 0 for the profile image.
        profileImage.setOnClickListener(new StatusActionListener(this, 0));

        // Missing preferences come back as null. The string concatenation below turns a null into
        // the text null instead of throwing.
        SharedPreferences userInfo = getSharedPreferences("user_prefs", ZERO);
        firstName = userInfo.getString("firstName", null);
        accountCountryCode = userInfo.getString("accountCCode", null);
        accountMobile = userInfo.getString("accountMobile", null);

        // On the owner's own profile both follow buttons are hidden. For example, prefs 91 and
        // 98765 against extras 91 and 98765 give equal joined strings.
        if ((accountCountryCode + accountMobile)
                .equalsIgnoreCase(userCode + userPhone)){
            follow.setVisibility(View.GONE);
            unfollow.setVisibility(View.GONE);
        }

        //get user gender
        StatusUserPhoneRequest userGenderRequest = new StatusUserPhoneRequest(this, 1,
                "https://www.status.example/app/user_gender.php", new StatusResponseListener(this, 8),
                DefaultCallbacks.one, userCode, userPhone);
        VolleySingleton.getInstance(this).addToRequestQueue(userGenderRequest);

        //assign country flag
        if (Integer.parseInt(userCode) == 1) {
            countryCode.setCountryForNameCode("US");
        } else {
            countryCode.setCountryForPhoneCode(Integer.parseInt(userCode));
        }

        // The picker only displays the flag; the user cannot change it.
        countryCode.setCcpClickable(false);

        // checkFollowing sends the account fields, so it must run after they are read from
        // preferences above.
        checkFollowing();

        //get profile picture
        loadPicture(userCode, userPhone);

        sender.setText(userName);

        // The font is created from assets and shared by the name and the two follow labels.
        Typeface roboto = Typeface.createFromAsset(getAssets(), AppConfig.FONT_PATH); //Font Path

        sender.setTypeface(roboto);
        followersLabel.setTypeface(roboto);
        followingLabel.setTypeface(roboto);

        // The follow, unfollow and secure-chat buttons get listeners built with 1, 2 and 3.
        follow.setOnClickListener(new StatusActionListener(this, 1));

        unfollow.setOnClickListener(new StatusActionListener(this, 2));

        secureChat.setOnClickListener(new StatusActionListener(this, 3));

        // Any stored theme other than light, compared case-insensitively, gives a colorPrimary
        // background. Light or no stored theme gives white.
        SharedPreferences theme = getSharedPreferences("themePref", ZERO);
        themeColor = theme.getString("themeColor", null);

        if (themeColor != null){

            if (!themeColor.equalsIgnoreCase("light")){
                main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                main.setBackgroundColor(getResources().getColor(R.color.white));
            }

        } else {
            main.setBackgroundColor(getResources().getColor(R.color.white));
        }

        //check for active or inactive user!
        UserProfileRequest userOnlineStatus = new UserProfileRequest(this, 1,
                "https://www.status.example/app/online_status_check.php",
                new StatusResponseListener(this, 4), new StatusResponseListener(this, 5),
                userCode, userPhone);
        // The online-status request passes two activity listeners, 4 and 5, in place of shared
        // callback constants.
        VolleySingleton.getInstance(this).addToRequestQueue(userOnlineStatus);

        // This forces the resource configuration to AppConfig.LANGUAGE, lowercased. Strings looked
        // up afterwards, such as the time labels in showPostDialog, resolve in that language,
        // while views that are already inflated keep their text.
        String language = AppConfig.LANGUAGE;
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        // setLocale exists from API 17; older versions assign the public locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(new Locale(language.toLowerCase()));
        } else {
            configuration.locale = new Locale(language.toLowerCase());
        }

        resources.updateConfiguration(configuration, displayMetrics);

        // The adapter is attached before any data arrives, so the grid starts on the empty
        // statusList.
        layoutManager = new GridLayoutManager(this, 3);

        status.setLayoutManager(layoutManager);
        statusList = new ArrayList<>();
        adapter = new StatusAdapter2(statusList, this);
        status.setAdapter(adapter);

        // getDisplayLanguage gives the language's display name, such as English, which is
        // lowercased to english for the post list request.
        deviceLanguage = Locale.getDefault().getDisplayLanguage();

        retryButton.setOnClickListener(new StatusActionListener(this, 4));
        back.setOnClickListener(new StatusActionListener(this, 5));

        status.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. The end test adds the first visible position
                // to the number of attached children. For example, first 9, 6 children and 15
                // items gives 15 >= 15, so the flag clears and the log line runs once.
                if (dy > 0){
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    totalItemCount = layoutManager.getItemCount();
                    visibleThreshold = layoutManager.getChildCount();

                    if (hasMoreItems && firstVisibleItem + visibleThreshold >= totalItemCount){
                        hasMoreItems = false;
                        Log.v("...", "Last Item Wow !");
                    }
                }
            }
        });

        loader.setVisibility(View.VISIBLE);
        // The loader is shown just before the user's full post list is requested with the
        // lowercased display language.
        fetchStatusFull(deviceLanguage.toLowerCase(), userCode, userPhone);

        //notifications broadcast receiver
        statusUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast overwrites statusId with its id extra, so later actions use the
                // most recently announced post. The post is then checked against the signed-in
                // account and fetched.
                statusId = intent.getStringExtra("id");
                checkStatus(statusId, accountCountryCode, accountMobile);
                fetchStatusPost(statusId);
            }
        };

        // Registered for the user-post action. onDestroy unregisters the object held in the field,
        // so the field must not be reassigned in between.
        LocalBroadcastHelper.getInstance(this)
                .registerReceiver(statusUpdateReceiver, new IntentFilter("user-post"));

        //opened from a notification
        if (!TextUtils.isEmpty(statusId) && visitType.equalsIgnoreCase("notification")){

            //get profile picture
            loadPicture(userCode, userPhone);

            // On a notification entry with an id, the picture is requested a second time, and the
            // post is checked and fetched with the same pair of calls the receiver makes.
            checkStatus(statusId, accountCountryCode, accountMobile);
            fetchStatusPost(statusId);
        }
    }

    /**
     * Assigned in onCreate and read in onDestroy to unregister the receiver.
     */
    public BroadcastReceiver statusUpdateReceiver;

    /**
     * Posts twelve form fields describing a notification. The outcome is handled by the shared
     * ResultCallback.LOG_SUCCESS and MultiCallback.VARIANT_2 constants rather than by an activity
     * listener. The final parameters are captured by the anonymous request and read back when
     * getParams runs.
     */
    public final void appendNotification(final String senderCode, final String senderPhone, final String senderName,
                                    final String itemId, final String type,
                                    final String recipientCode, final String recipientPhone, final String recipientName,
                                    final String message, final String time, final String status,
                                    final String photo) {

        //prepare request
        ApiRequest appendNotificationRequest = new ApiRequest(1,
                "https://www.status.example/app/notifications_add.php", ResultCallback.LOG_SUCCESS,
                MultiCallback.VARIANT_2) {

            @Override
            public Map<String, String> getParams() {
                // A fresh map is built on each getParams call from the values captured when the
                // method was invoked.
                HashMap<String, String> params = new HashMap<>();
                params.put("sender_code", senderCode);
                params.put("sender_phone", senderPhone);
                params.put("sender_name", senderName);
                params.put("item_id", itemId);
                params.put("type", type);
                params.put("recipient_code", recipientCode);
                params.put("recipient_phone", recipientPhone);
                params.put("recipient_name", recipientName);
                params.put("message", message);
                params.put("time", time);
                params.put("status", status);
                params.put("photo", photo);
                return params;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(appendNotificationRequest);
    }

    /**
     * Sends the post id together with the viewer's code, phone, name and image. The response goes
     * to listener 23 and the error to ResultCallback.LOG_STATUS_ALT.
     */
    public final void fetchStatusViewers(final String id, final String code, final String phone, final String name, final String image) {

        //prepare request
        ApiRequest appendNotificationRequest = new ApiRequest(1,
                "https://www.status.example/app/status_viewers.php", new StatusResponseListener(this, 23),
                ResultCallback.LOG_STATUS_ALT) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("code", code);
                params.put("phone", phone);
                params.put("name", name);
                params.put("image", image);
                return params;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(appendNotificationRequest);
    }

    /**
     * Sends the post id with an account's code and phone; both call sites in this class pass the
     * signed-in account. Listener 1 receives the response.
     */
    public final void checkStatus(final String id, final String code, final String phone) {

        //prepare request
        ApiRequest checkLoveRequest = new ApiRequest(1,
                "https://www.status.example/app/status_check.php", new StatusResponseListener(this, 1),
                GeneralCallback.STATUS_LOGGER) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("code", code);
                params.put("phone", phone);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(checkLoveRequest);

    }

    /**
     * Sends the post id with a loves result string; both outcomes go to shared callback constants.
     */
    public final void recordLoveView(final String statusId, final String result) {

        //prepare request
        ApiRequest appendLoveViewRequest = new ApiRequest(1,
                "https://www.status.example/app/status_love_views.php", DefaultCallbacks.two,
                DataCallbacks.two) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", statusId);
                params.put("loves", result);
                return params;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(appendLoveViewRequest);
    }

    /**
     * Uses the same endpoint and fields as loadPicture, but the response reaches listener 2
     * instead of 11, and errors go to ResultCallback.LOG_STATUS. Choose between the two methods by
     * which handler should process the picture.
     */
    public final void fetchProfilePicture(final String code, final String mobile) {

        //prepare request
        ApiRequest loadPictureRequest = new ApiRequest(1,
                "https://www.status.example/app/get_picture.php", new StatusResponseListener(this, 2),
                ResultCallback.LOG_STATUS) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("code", code);
                params.put("mobile", mobile);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(loadPictureRequest);
    }

    /**
     * Sends only the post id; listener 0 receives the post data.
     */
    public final void fetchStatusPost(final String id){

        //prepare request
        ApiRequest fetchPostRequest = new ApiRequest(1,
                "https://www.status.example/app/status_post.php", new StatusResponseListener(this, 0),
                GeneralCallback.STATUS_LOGGER) {

            @Override
            public Map<String, String> getParams() {

                HashMap<String, String> params = new HashMap<>();
                params.put("id", id);

                return params;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(fetchPostRequest);
    }

    /**
     * Both the response and the error are handled by activity listeners, 11 and 12.
     */
    public final void loadPicture(final String code, final String mobile) {

        //prepare request
        ApiRequest loadPictureRequest = new ApiRequest(1,
                "https://www.status.example/app/get_picture.php", new StatusResponseListener(this, 11),
                new StatusResponseListener(this, 12)) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("code", code);
                params.put("mobile", mobile);

                return params;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(loadPictureRequest);
    }

    /**
     * Requests the user's posts. The language argument is the lowercased display name from
     * onCreate, and listeners 13 and 14 receive the response and the error.
     */
    public final void fetchStatusFull(final String language, final String code,
                                 final String phone) {
        ApiRequest fetchStatusRequest = new ApiRequest(1,
                "https://www.status.example/app/status_full.php", new StatusResponseListener(this, 13),
                new StatusResponseListener(this, 14)) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("language", language);
                params.put("code", code);
                params.put("phone", phone);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(fetchStatusRequest);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed already finishes this activity. The interstitial is then started
        // with visitType as its type extra, and finish is called again.
        super.onBackPressed();

        Intent navIntent = new Intent(StatusUserActivity.this, Ad_Interstitial.class);
        navIntent.putExtra("type", visitType);
        startActivity(navIntent);
        finish();
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first one after onCreate, so a new native ad is
        // requested each time the screen returns to the foreground.
        super.onResume();

        loadNativeAd();
    }

    /**
     * Sends both the signed-in account and the viewed user, with listeners 15 and 16 for the
     * result and the error. It relies on accountCountryCode and accountMobile having been read
     * already.
     */
    public final void checkFollowing() {
        //check whether the user is followed
        StatusUserRequest followingCheckRequest = new StatusUserRequest(this, 1,
                "https://www.status.example/app/following_check.php",
                new StatusResponseListener(this, 15),
                new StatusResponseListener(this, 16),
                accountCountryCode, accountMobile, userCode, userPhone);
        VolleySingleton.getInstance(this).addToRequestQueue(followingCheckRequest);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate and runs before the superclass teardown.
        LocalBroadcastHelper.getInstance(this).unregisterReceiver(statusUpdateReceiver);
        super.onDestroy();
    }

    /**
     * Any earlier ad object is destroyed before the field is replaced, so only the newest ad stays
     * live.
     */
    public final void loadNativeAd() {

        // Request an ad
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(StatusUserActivity.this, "YOUR_PLACEMENT_ID");

        // Set a listener to get notified on changes or when the user interact with the ad.
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // A load callback from an ad that a later loadNativeAd call has replaced is
                // ignored, because nativeAd now points to the newer object.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                // Views registered for an earlier load are released before the layout is rebuilt.
                nativeAd.unregisterView();
                LayoutInflater inflater = LayoutInflater.from(StatusUserActivity.this);
                // Inflated with nativeAdLayout as the parent for layout params but attached by
                // hand after the old views are removed, so the container holds one ad view.
                View adView = inflater.inflate(R.layout.item_native_ad, nativeAdLayout, false);
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(adView);
                // This lookup starts from the activity root, so it can find the container only
                // after adView has been added above.
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(StatusUserActivity.this, nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                MaterialButton nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                boolean hasTextContent = AdTextBinder.bindAdTexts(nativeAd,
                        nativeAdTitle, nativeAdBody, nativeAdSocialContext);

                // The call-to-action is visible only when the text binder reports content.
                // Otherwise it is INVISIBLE, which keeps its space in the layout.
                List<View> clickableViews = AdButtonBinder.bindAdControls(nativeAdCallToAction,
                        hasTextContent ? View.VISIBLE : View.INVISIBLE, nativeAd,
                        sponsoredLabel, nativeAdTitle);
                // The list returned by AdButtonBinder must be modifiable, because the
                // call-to-action and icon are appended to it.
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdIcon);

                // Registers adView with its media and icon views, and passes clicks on the listed
                // views to the ad.
                nativeAd.registerViewForInteraction(
                        adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Load an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the post viewer from fields that must already hold the current post: statusId,
     * imageName, messageContent, animationFile, videoFile, lovesCount, commentNumbers, postDate
     * and loveCount2. messageContent and lovesCount are used without null checks, so a missing
     * value throws before the dialog is created.
     */
    public final void showPostDialog(){

        // The content root only supplies layout params for inflation. attachToRoot is false, so
        // the view ends up in the dialog instead.
        ViewGroup dialogView = findViewById(android.R.id.content);
        View modalDialog = LayoutInflater.from(this).inflate(R.layout.post_viewer, dialogView, false);

        // The dialog's views are stored in activity fields so listeners can reach them; each call
        // replaces them with the new dialog's views.
        countText = modalDialog.findViewById(R.id.count);
        messageText = modalDialog.findViewById(R.id.message);
        timeText = modalDialog.findViewById(R.id.time);
        mainMessage = modalDialog.findViewById(R.id.main_message);
        imageWrapper = modalDialog.findViewById(R.id.image_wrapper);
        videoWrapper = modalDialog.findViewById(R.id.video_wrapper);
        soloWrapper = modalDialog.findViewById(R.id.solo_wrapper);
        reportButton = modalDialog.findViewById(R.id.report);
        messageImage = modalDialog.findViewById(R.id.message_image);
        soloMessage = modalDialog.findViewById(R.id.solo_message);
        emojiView = modalDialog.findViewById(R.id.emoji);
        lovedEmojiView = modalDialog.findViewById(R.id.loved_emoji);
        deleteButton = modalDialog.findViewById(R.id.delete);
        bottomWrapper = modalDialog.findViewById(R.id.bottom_wrapper);
        commentsWrapper = modalDialog.findViewById(R.id.comments_wrapper);
        commentCount = modalDialog.findViewById(R.id.comment_numbers);
        videoPlayer = modalDialog.findViewById(R.id.video_player);
        seenIcon = modalDialog.findViewById(R.id.seen);
        dismissButton = modalDialog.findViewById(R.id.dismiss);
        loveCount = modalDialog.findViewById(R.id.love_count);
        loveButton = modalDialog.findViewById(R.id.loveButton);
        lovedButton = modalDialog.findViewById(R.id.lovedButton);

        //love count
        StatusUserRequest2 loveCountRequest = new StatusUserRequest2(this, 1,
                "https://www.status.example/app/status_loves.php", new StatusResponseListener(this, 17),
                DataCallbacks.one, statusId, accountCountryCode,
                accountMobile);
        // The love-count request for this post and account is queued before the dialog shows, and
        // its result arrives later through listener 17.
        VolleySingleton.getInstance(this).addToRequestQueue(loveCountRequest);

        // the post owner and the admin account may delete the post
        if ((accountCountryCode.equalsIgnoreCase(userCode) && accountMobile.equalsIgnoreCase(userPhone)) ||
                (accountCountryCode.equalsIgnoreCase("254") && accountMobile.equalsIgnoreCase("700000000"))) {

            // Only these accounts see the delete button, and only they get a click handler on the
            // seen icon.
            deleteButton.setVisibility(View.VISIBLE);

            seenIcon.setOnClickListener(new StatusActionListener(this, 6));

        } else {

            deleteButton.setVisibility(View.GONE);

        }

        // Visitors see an abbreviated count built from loveCount2. Tiers go by digit count: 10 or
        // more digits use B, 7 to 9 use M, 4 to 6 use K, and fewer digits are shown as is. A value
        // exactly at a tier base takes the %.0f pattern plus a plus sign; for example, 1000 takes
        // %.0fK plus +, while 1500 takes %.1fK. The number formatted is whatever RatioUtils.ratio
        // returns.
        if (!(accountCountryCode + accountMobile)
                .equalsIgnoreCase((userCode + userPhone))){

            if (String.valueOf(loveCount2).length() >= 10) {

                if (loveCount2 > 1000000000){
                    loveCountText = String.format("%.1fB",
                            RatioUtils.ratio((double) loveCount2, (double) loveCount2, (double) loveCount2, 1000000000d));
                } else {
                    loveCountText = String.format("%.0fB",
                            RatioUtils.ratio((double) loveCount2, (double) loveCount2, (double) loveCount2, 1000000000d)) + "+";
                }

            } else if (String.valueOf(loveCount2).length() >= 7) {

                if (loveCount2 > 1000000){
                    loveCountText = String.format("%.1fM",
                            RatioUtils.ratio((double) loveCount2, (double) loveCount2, (double) loveCount2, 1000000d));
                } else {
                    loveCountText = String.format("%.0fM",
                            RatioUtils.ratio((double) loveCount2, (double) loveCount2, (double) loveCount2, 1000000d)) + "+";
                }

            } else if (String.valueOf(loveCount2).length() >= 4) {

                if (loveCount2 > 1000){
                    loveCountText = String.format("%.1fK",
                            RatioUtils.ratio((double) loveCount2, (double) loveCount2, (double) loveCount2, 1000d));
                } else {
                    loveCountText = String.format("%.0fK",
                            RatioUtils.ratio((double) loveCount2, (double) loveCount2, (double) loveCount2, 1000d)) + "+";
                }

            } else {
                loveCountText = String.valueOf(loveCount2);
            }

            countText.setText(loveCountText);
        }

        loveCountString = String.valueOf(loveCount2);

        if (TextUtils.isEmpty(loveCountString)){
            loveCountString = "0";
        }
        // For the owner, the plain integer replaces any label; for example, 1500 shows as 1500.
        if ((accountCountryCode + accountMobile)
                .equalsIgnoreCase((userCode + userPhone))){
            countText.setText(loveCountString);
        }

        // A non-light theme gives black panels with white text. A light or unset theme gives white
        // panels with mainPrimary text and a mainPrimaryDark solo panel.
        if (themeColor != null){

            if (!themeColor.equalsIgnoreCase("light")){

                soloWrapper.setBackgroundColor(getResources().getColor(R.color.black));
                mainMessage.setBackgroundColor(getResources().getColor(R.color.black));
                bottomWrapper.setBackgroundColor(getResources().getColor(R.color.black));
                soloMessage.setTextColor(getResources().getColor(R.color.white));
                messageText.setTextColor(getResources().getColor(R.color.white));
                timeText.setTextColor(getResources().getColor(R.color.white));

            } else {

                soloWrapper.setBackgroundColor(getResources().getColor(R.color.mainPrimaryDark));
                mainMessage.setBackgroundColor(getResources().getColor(R.color.white));
                bottomWrapper.setBackgroundColor(getResources().getColor(R.color.white));
                soloMessage.setTextColor(getResources().getColor(R.color.white));
                messageText.setTextColor(getResources().getColor(R.color.mainPrimary));
                timeText.setTextColor(getResources().getColor(R.color.mainPrimary));
            }

        } else {

            soloWrapper.setBackgroundColor(getResources().getColor(R.color.mainPrimaryDark));
            mainMessage.setBackgroundColor(getResources().getColor(R.color.white));
            bottomWrapper.setBackgroundColor(getResources().getColor(R.color.white));
            soloMessage.setTextColor(getResources().getColor(R.color.white));
            messageText.setTextColor(getResources().getColor(R.color.mainPrimary));
            timeText.setTextColor(getResources().getColor(R.color.mainPrimary));
        }

        if (!TextUtils.isEmpty(imageName) && !imageName.isEmpty()
                && !imageName.equalsIgnoreCase("") && !imageName.equalsIgnoreCase(null)){

            // For image posts, the URL is the status image folder plus imageName. The image view
            // is shown at once, and when Picasso finishes loading, the solo panel is hidden and
            // the caption shown. A failed load leaves the layout as set here.
            imageUrl = "https://www.status.example/app/images/status_images/" + imageName;
            Picasso.get().load(imageUrl).into(messageImage,
                    new ImageLoadCallback() {
                        @Override
                        public void onSuccess() {
                            messageImage.setVisibility(View.VISIBLE);
                            soloWrapper.setVisibility(View.GONE);
                            messageText.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });

            messageImage.setVisibility(View.VISIBLE);

        } else {

            // For text-only posts, the message goes into the large solo panel at 30sp, with each
            // tilde turned into an apostrophe; for example, it~s becomes it's.
            messageImage.setVisibility(View.GONE);
            soloWrapper.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);

            if (messageContent.contains("~")){
                messageContent = messageContent.replace("~", "'");
            }

            soloMessage.setText(messageContent);
            soloMessage.setTextSize(30);

        }

        // animationFile names a Lottie asset; when it is null or empty, the emoji view is hidden.
        if (!TextUtils.isEmpty(animationFile)){

            emojiView.setAnimation(animationFile);
            emojiView.playAnimation();

            emojiView.setVisibility(View.VISIBLE);

        } else {
            emojiView.setVisibility(View.GONE);
        }

        commentsWrapper.setOnClickListener(new StatusActionListener(this, 7));

        Typeface postFont = Typeface.createFromAsset(getAssets(), AppConfig.FONT_PATH); //Font Path
        messageText.setTypeface(postFont);
        soloMessage.setTypeface(postFont);
        timeText.setTypeface(postFont);

        // Repeats the tilde replacement for image posts, whose branch above skipped it, before the
        // caption text is set.
        if (messageContent.contains("~")){
            messageContent = messageContent.replace("~", "'");
        }

        dismissButton.setOnClickListener(new StatusActionListener(this, 8));

        reportButton.setOnClickListener(new StatusActionListener(this, 9));

        messageImage.setOnClickListener(new StatusActionListener(this, 10));

        messageText.setText(messageContent);
        // A null commentNumbers is shown as the text null, because String.valueOf accepts it.
        commentCount.setText(String.valueOf(commentNumbers));

        messageText.setVisibility(View.VISIBLE);

        // lovesCount must be a decimal integer string. parseInt throws otherwise, and nothing in
        // this method catches it.
        loveTotal = Integer.parseInt(lovesCount);

        String loveTotalText;

        // Uses the same tiers as the visitor count. For example, 2500 has 4 digits and is above
        // 1000, so it takes %.1fK; 1000000 has 7 digits but is not above 1000000, giving %.0fM
        // plus +. String.format uses the default locale, so the decimal separator may be a comma.
        if (String.valueOf(loveTotal).length() >= 10) {

            if (loveTotal > 1000000000){
                loveTotalText = String.format("%.1fB",
                        RatioUtils.ratio((double) loveTotal, (double) loveTotal, (double) loveTotal, 1000000000d));
            } else {
                loveTotalText = String.format("%.0fB",
                        RatioUtils.ratio((double) loveTotal, (double) loveTotal, (double) loveTotal, 1000000000d)) + "+";
            }

        } else if (String.valueOf(loveTotal).length() >= 7) {

            if (loveTotal > 1000000){
                loveTotalText = String.format("%.1fM",
                        RatioUtils.ratio((double) loveTotal, (double) loveTotal, (double) loveTotal, 1000000d));
            } else {
                loveTotalText = String.format("%.0fM",
                        RatioUtils.ratio((double) loveTotal, (double) loveTotal, (double) loveTotal, 1000000d)) + "+";
            }

        } else if (String.valueOf(loveTotal).length() >= 4) {

            if (loveTotal > 1000){
                loveTotalText = String.format("%.1fK",
                        RatioUtils.ratio((double) loveTotal, (double) loveTotal, (double) loveTotal, 1000d));
            } else {
                loveTotalText = String.format("%.0fK",
                        RatioUtils.ratio((double) loveTotal, (double) loveTotal, (double) loveTotal, 1000d)) + "+";
            }

        } else {
            loveTotalText = String.valueOf(loveTotal);
        }

        // The label is kept in loveCountLabel as well as being displayed.
        loveCountLabel = loveTotalText;

        loveCount.setText(loveTotalText);

        lovedEmojiView.setOnClickListener(new StatusActionListener(this, 11));

        currentDate = Calendar.getInstance().getTime();
        // The hh field is the 12-hour hour, so 14:05:09 formats as 02:05:09 after the date part.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat =
                new SimpleDateFormat("E, MMM d, yyyy" + " hh:mm:ss");

        formattedDate = dateFormat.format(currentDate);
        loveButton.setOnClickListener(new StatusActionListener(this, 12));
        lovedButton.setOnClickListener(new StatusActionListener(this, 13));

        // The caption view stays visible only when the post has both text and an image; text-only
        // posts already show their message in the solo panel.
        if (!TextUtils.isEmpty(messageContent)){

            if (!TextUtils.isEmpty(imageName)){
                messageText.setVisibility(View.VISIBLE);
            } else {
                messageText.setVisibility(View.GONE);
            }

        } else {
            messageText.setVisibility(View.GONE);
        }

        // A video file switches to the video panel and hides the image and solo panels. start is
        // called right away, and playback begins once VideoView has prepared the stream.
        if (!TextUtils.isEmpty(videoFile)){

            videoWrapper.setVisibility(View.VISIBLE);
            imageWrapper.setVisibility(View.GONE);
            soloWrapper.setVisibility(View.GONE);

            String videoPath = "https://www.status.example/app/status_videos/" + videoFile;

            Uri uri = Uri.parse(videoPath);
            videoPlayer.setVideoURI(uri);
            MediaController m = new MediaController(this);
            m.setAnchorView(videoPlayer);
            videoPlayer.setMediaController(m);
            videoPlayer.start();

        } else {

            // Without a video, the image panel is shown on a dark grey background.
            videoWrapper.setVisibility(View.GONE);
            imageWrapper.setVisibility(View.VISIBLE);
            imageWrapper.setBackgroundColor(getResources().getColor(R.color.darker_grey));
        }

        try {
            // postDate is parsed as yyyy-MM-dd HH:mm:ss, reformatted as dd-MM-yyyy and parsed
            // again. The current time goes through the same pattern, which drops its milliseconds,
            // so both ends are whole seconds.
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date originalDate = dateFormat2.parse(postDate);
            String convert = dateFormat1.format(originalDate);
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE, d MMM yyyy");

            Date startDate = format.parse(convert);

            String currentDate = format.format(Calendar.getInstance().getTime());
            String startDate2 = format.format(startDate);
            Date startDate3 = format.parse(startDate2);
            Date endDate = format.parse(currentDate);

            // Fills the four elapsed* string fields that the branches below compare.
            computeTimeDifference(startDate3, endDate);

            // Exactly 1 or 2 days use the day labels. Zero days falls through to hours, then
            // minutes, then seconds, taking the first unit that is 1 or more. Three or more days,
            // or zero in every unit, show the post date as EEE, d MMM yyyy. For example, 0 days
            // and 3 hours gives 3 followed by hours_ago.
            if (elapsedDays.equalsIgnoreCase("1")){
                timeText.setText(elapsedDays + " " + getResources().getString(R.string.day_ago));
            } else if (elapsedDays.equalsIgnoreCase("2")){
                timeText.setText(elapsedDays + " " + getResources().getString(R.string.days_ago));
            } else if (Integer.parseInt(elapsedDays) <= 2){

                if (elapsedHours.equalsIgnoreCase("1")){
                    timeText.setText(elapsedHours + " " + getResources().getString(R.string.hour_ago));
                } else if (Integer.parseInt(elapsedHours) > 1){
                    timeText.setText(elapsedHours + " " + getResources().getString(R.string.hours_ago));
                } else if (elapsedMinutes.equalsIgnoreCase("1")){
                    timeText.setText(elapsedMinutes + " " + getResources().getString(R.string.minute_ago));
                } else if (Integer.parseInt(elapsedMinutes) > 1){
                    timeText.setText(elapsedMinutes + " " + getResources().getString(R.string.minutes_ago));
                } else if (elapsedSeconds.equalsIgnoreCase("1")){
                    timeText.setText(elapsedSeconds + " " + getResources().getString(R.string.second_ago));
                } else if (Integer.parseInt(elapsedSeconds) <= 1){

                    String date = dateFormatter.format(startDate);
                    timeText.setText(date);

                } else {
                    timeText.setText(elapsedSeconds + " " + getResources().getString(R.string.seconds_ago));
                }

            } else {

                String date = dateFormatter.format(startDate);
                timeText.setText(date);
            }

        } catch (Exception e) {
            // A parse or number failure only prints a trace and leaves timeText with its layout
            // text; the dialog is still built and shown.
            e.printStackTrace();
        }

        deleteButton.setOnClickListener(new StatusActionListener(this, 14));

        // A new dialog holding the inflated view is built on each call and stored in postDialog.
        AlertDialog.Builder alarmNotificationDialog = new AlertDialog.Builder(this);
        alarmNotificationDialog.setView(modalDialog);
        postDialog = alarmNotificationDialog.create();

        try{
            // show throws BadTokenException when the activity's window is no longer valid, for
            // example after the activity has finished; in that case the dialog is not shown.
            postDialog.show();
        } catch(WindowManager.BadTokenException e) {
        }
    }

    /**
     * Splits endDate1 minus startDate1 into whole days, hours, minutes and seconds by successive
     * division and remainder, and stores each as a decimal string field. For example, 90061000 ms
     * gives 1 day, 1 hour, 1 minute and 1 second. A start after the end gives negative parts,
     * because integer division truncates toward zero.
     */
    public void computeTimeDifference(Date startDate1, Date endDate1){
        //milliseconds
        long different = endDate1.getTime() - startDate1.getTime();

        // Debug output goes to standard out, which Android routes to logcat.
        System.out.println("startDate : " + startDate1);
        System.out.println("endDate : "+ endDate1);
        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Each step takes the quotient for one unit and keeps the remainder for the next smaller
        // unit.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        System.out.printf(
                "%d days, %d hours, %d minutes, %d seconds%n",
                elapsedDays,
                elapsedHours, elapsedMinutes, elapsedSeconds);

        // The local variables shadow the fields, so this. is needed to store the results.
        this.elapsedDays = String.valueOf(elapsedDays);
        this.elapsedHours = String.valueOf(elapsedHours);
        this.elapsedMinutes = String.valueOf(elapsedMinutes);
        this.elapsedSeconds = String.valueOf(elapsedSeconds);
    }
}
