/*
 * Shows one user's profile and status posts, and opens a single post in a dialog. On create it
 * reads the target user from the intent and the signed-in account from shared preferences. It then
 * sends a series of Volley POST requests: followers, gender, following check, profile picture,
 * online status and the full status list. Most listeners are handed this activity so they can
 * reach its public fields and views. A "user-post" local broadcast, or a visit of type
 * "notification", loads one post through checkStatus and fetchStatusPost. All requests share one
 * lazily created queue, which is stopped on destroy; the block check is re-sent on every resume.
 */
package biz.qualaro.wink.activities;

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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.qualaro.wink.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.wink.main.adapters.StatusAdapter;
import app.wink.main.listeners.BackClickListener;
import app.wink.main.listeners.BlockCheckErrorListener;
import app.wink.main.listeners.BlockCheckListener;
import app.wink.main.listeners.BlockCheckRequest;
import app.wink.main.listeners.BlockClickListener;
import app.wink.main.listeners.BlockedDialogDismissListener;
import app.wink.main.listeners.CommentClickListener;
import app.wink.main.listeners.DeleteClickListener;
import app.wink.main.listeners.FollowClickListener;
import app.wink.main.listeners.FollowersErrorListener;
import app.wink.main.listeners.FollowersListener;
import app.wink.main.listeners.FollowersRequest;
import app.wink.main.listeners.FollowingCheckErrorListener;
import app.wink.main.listeners.FollowingCheckListener;
import app.wink.main.listeners.FollowingCheckRequest;
import app.wink.main.listeners.GenderErrorListener;
import app.wink.main.listeners.GenderListener;
import app.wink.main.listeners.GenderRequest;
import app.wink.main.listeners.LoveClickListener;
import app.wink.main.listeners.LoveViewsErrorListener;
import app.wink.main.listeners.LoveViewsListener;
import app.wink.main.listeners.LovedClickListener;
import app.wink.main.listeners.LovedEmojiClickListener;
import app.wink.main.listeners.MessageImageClickListener;
import app.wink.main.listeners.NotificationAddErrorListener;
import app.wink.main.listeners.NotificationAddListener;
import app.wink.main.listeners.OnlineStatusErrorListener;
import app.wink.main.listeners.OnlineStatusListener;
import app.wink.main.listeners.OnlineStatusRequest;
import app.wink.main.listeners.PictureErrorListener;
import app.wink.main.listeners.PictureListener;
import app.wink.main.listeners.PostViewerDismissListener;
import app.wink.main.listeners.ProfileImageClickListener;
import app.wink.main.listeners.ProfilePictureErrorListener;
import app.wink.main.listeners.ProfilePictureListener;
import app.wink.main.listeners.PromoteClickListener;
import app.wink.main.listeners.ReportClickListener;
import app.wink.main.listeners.RetryClickListener;
import app.wink.main.listeners.SecureChatClickListener;
import app.wink.main.listeners.SeenClickListener;
import app.wink.main.listeners.StatusCheckErrorListener;
import app.wink.main.listeners.StatusCheckListener;
import app.wink.main.listeners.StatusFullErrorListener;
import app.wink.main.listeners.StatusFullListener;
import app.wink.main.listeners.StatusLovesErrorListener;
import app.wink.main.listeners.StatusLovesListener;
import app.wink.main.listeners.StatusPostErrorListener;
import app.wink.main.listeners.StatusPostListener;
import app.wink.main.listeners.StatusViewersErrorListener;
import app.wink.main.listeners.StatusViewersListener;
import app.wink.main.listeners.UnblockClickListener;
import app.wink.main.listeners.UnfollowClickListener;
import app.wink.main.models.StatusItem;
import app.wink.main.utils.AppFonts;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StatusUserActivity extends Activity {
    /**
     * Passed as the argument to the two RecyclerView calls made while setting up the list in
     * onCreate.
     */
    public static final int DEFAULT_ZERO = 0;
    @BindView(R.id.status)
    public RecyclerView status;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.profile_image)
    public CircleImageView profileImage;
    @BindView(R.id.sender)
    public TextView sender;
    @BindView(R.id.followers)
    public TextView followers;
    @BindView(R.id.following)
    public TextView following;
    @BindView(R.id.online_icon)
    public ImageView onlineIcon;
    @BindView(R.id.offline_icon)
    public ImageView offlineIcon;
    @BindView(R.id.loader)
    public LottieAnimationView loader;
    @BindView(R.id.no_data_text)
    public TextView noDataText;
    @BindView(R.id.no_data)
    public LinearLayout noData;
    @BindView(R.id.internet_issue)
    public LinearLayout internetIssue;
    @BindView(R.id.retry_button)
    public ImageView retryButton;
    @BindView(R.id.main)
    public RelativeLayout main;
    @BindView(R.id.online_status)
    public LinearLayout onlineStatus;
    @BindView(R.id.following_label)
    public TextView followingLabel;
    @BindView(R.id.followers_label)
    public TextView followersLabel;
    @BindView(R.id.follow)
    public Button follow;
    @BindView(R.id.unfollow)
    public Button unfollow;
    @BindView(R.id.secure_chat)
    public ImageView secureChat;
    @BindView(R.id.block)
    public ImageView block;
    @BindView(R.id.male)
    public CircleImageView male;
    @BindView(R.id.female)
    public CircleImageView female;
    /**
     * Assigned in onCreate after the RecyclerView setup, wrapping the items list and this
     * activity.
     */
    public StatusAdapter adapter;
    public ArrayList<StatusItem> items;
    public ImageView messageImage, reportButton, deleteButton, seenIcon, loveButton, lovedButton, commentButton, dismissButton, promoteButton;
    public LottieAnimationView emojiView;
    public LottieAnimationView lovedEmojiView;
    public RelativeLayout imageWrapper;
    public RelativeLayout videoWrapper;
    public RelativeLayout soloWrapper;
    public TextView soloMessage, countText, messageText, timeText, loveCountView;
    public TextView commentNumbers;
    public VideoView videoPlayer;
    /**
     * Starts true and is cleared the first time a downward scroll brings the last item into view,
     * so that check fires only once per activity instance.
     */
    public boolean canLoadMore = true;
    public AlertDialog dialog;
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    public Typeface typeface;
    /**
     * Shared mutable state for the whole screen. The identity fields come from the intent and
     * preferences in onCreate. The post fields, such as statusText, statusImage, videoFileName,
     * postDate, loveCountRaw and commentCount, must be filled before showPostViewer reads them.
     * The *Ago fields are written by computeElapsed.
     */
    public String accountId, userCode, userPhone, accountCountryCode, recipientCountryCode, visitType, accountPhone, userName, statusId, displayLanguage, otherUserId, displayName, commentCount, subtitle, linkUrl, themeColor, imageUrl, accountCode, accountMobile, videoFileName, hintLabel, extraLabel, hintText, statusText, extraText, appName, recipientMobile, spareText, headerText, loveCountLabel, loveCountText, statusImage, minutesAgo, daysAgo, monthsAgo, secondsAgo, caption, formattedDate, hoursAgo, emojiAnimation, postDate, viewCountLabel, viewCountText, yearsAgo, activityName, loveCountRaw, emojiUrl;
    public Date currentDate;
    public DateFormat dateFormat;
    /**
     * viewCount is read as is by showPostViewer. loveCount is re-parsed from loveCountRaw each
     * time the viewer is built.
     */
    public int loveCount, viewCount;
    public GridLayoutManager gridLayoutManager;
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy; every request in this
     * class goes through it.
     */
    private RequestQueue requestQueue;
    /**
     * Registered for the "user-post" action in onCreate and unregistered in onDestroy. A broadcast
     * switches the screen to the post whose id it carries.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Overwrites statusId, so later calls such as fetchStatusLoves in showPostViewer use
            // the broadcast post's id.
            statusId = intent.getStringExtra("id");
            checkStatus(statusId, accountCountryCode, accountMobile);
            fetchStatusPost(statusId);
        }

    };

    /**
     * Leaves this screen for MainActivity and then launches one more activity on top.
     * FLAG_ACTIVITY_SINGLE_TOP reuses a MainActivity already at the top of the task instead of
     * stacking a new copy.
     */
    public final void returnToMain()
    {
        Intent th ;
        th = new Intent(StatusUserActivity.this, MainActivity.class);
        th.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(th);
        // finish() only marks this activity to close once the method returns, so the second
        // startActivity below still runs from a live context.
        finish();
        Intent diagService = new Intent(StatusUserActivity.this, GoogleAdsActivity.class);
        startActivity(diagService);
    }

    /**
     * Builds and shows a non-cancelable dialog about a block between the signed-in account and
     * this profile. The text depends on which side did the blocking.
     */
    public final void showBlockedDialog()
    {
      ViewGroup viewGroup = findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.blocked_dialog, viewGroup, false);
        ImageView dismiss = dialogView.findViewById(R.id.dismiss);
        RelativeLayout main = dialogView.findViewById(R.id.main);
     TextView blockMessage = dialogView.findViewById(R.id.block_message);
     Button unblock = dialogView.findViewById(R.id.unblock);
// When the recipient fields equal the signed-in account, this account is the blocker, so the
// unblock button is offered. In every other case the account is the one blocked, and unblock is
// hidden.
if(accountCountryCode.equalsIgnoreCase(recipientCountryCode) && accountMobile.equalsIgnoreCase(recipientMobile))
{
    blockMessage.setText(R.string.you_have_blocked_this_person);
    unblock.setVisibility(View.VISIBLE);
}
else {
    blockMessage.setText(R.string.you_are_blocked_from_contacting_this_person);
    unblock.setVisibility(View.GONE);
}
unblock.setOnClickListener(new UnblockClickListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // Not cancelable, so back presses and outside taps do not close it; only the dismiss or
        // unblock handlers can.
        builder.setCancelable(false);
        // Same theme rule as onCreate: a missing value or "light" gives the wall drawable, and any
        // other stored value gives the primary colour.
        if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
            main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            main.setBackground(getResources().getDrawable(R.drawable.wall));
        }

        dismiss.setOnClickListener(new BlockedDialogDismissListener(this));
        dialog = builder.create();

        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            // the activity window is no longer valid
        }



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, because the window rejects feature
        // requests once content has been added. The transition setup therefore comes first.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setExitTransition(new Explode());}
            setContentView(R.layout.activity_user_status);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        onlineStatus.setVisibility(View.VISIBLE);

        appName = getString(R.string.app_name);
        typeface = Typeface.createFromAsset(getAssets(), AppFonts.fontPath);
        sender.setTypeface(typeface);
        followers.setTypeface(typeface);
        follow.setTypeface(typeface);
        following.setTypeface(typeface);
        followersLabel.setTypeface(typeface);
        followingLabel.setTypeface(typeface);
        statusId = getIntent().getStringExtra("id");
        userCode = getIntent().getStringExtra("code");
        userPhone = getIntent().getStringExtra("phone");
        displayName = getIntent().getStringExtra("name");
        // The "time" extra is read here, but its value is not stored.
        getIntent().getStringExtra("time");
        visitType = getIntent().getStringExtra("visit_type");
        //fetch followers
        FollowersRequest postRequest = new FollowersRequest(this,
                Request.Method.POST,
                "https://www.status-server.example/app/followers.php",
                new FollowersListener(this),
                FollowersErrorListener.INSTANCE,
                userCode,
                userPhone);

        // Each request is only queued here. The responses arrive later on the main thread in the
        // listener objects, in no guaranteed order relative to each other.
        getRequestQueue().add(postRequest);

        //end fetch followers
        loader.setAnimation("loading.json");
        loader.playAnimation();
        profileImage.setOnClickListener(new ProfileImageClickListener(this));
        // The account country code and mobile are read before the following-check, block-check and
        // status requests below, because those requests send them. If the keys are missing the
        // values are null, and accountId becomes "nullnull".
        SharedPreferences preferences = getSharedPreferences("user_prefs", 0);
        userName = preferences.getString("userName", null);
        accountCountryCode = preferences.getString("accountCCode", null);
        accountMobile = preferences.getString("accountMobile", null);
        accountId = accountCountryCode + accountMobile;
        // otherUserId joins the target's code and phone the same way accountId joins the
        // account's. For example, code "1" and phone "5550100" give "15550100", so the two can be
        // compared as single strings.
        otherUserId = userCode + userPhone;
        //get gender from api
        GenderRequest postRequest4 = new GenderRequest(this,
                Request.Method.POST,
                "https://www.status-server.example/app/user_gender.php",
                new GenderListener(this),
                GenderErrorListener.INSTANCE,
                userCode,
                userPhone);

        getRequestQueue().add(postRequest4);
        //following check from api
        FollowingCheckRequest postRequest5 = new FollowingCheckRequest(this,
                Request.Method.POST,
                "https://www.status-server.example/app/following_check.php",
                new FollowingCheckListener(this),
                new FollowingCheckErrorListener(this),
                accountCountryCode,
                accountMobile,
                userCode,
                userPhone);

        getRequestQueue().add(postRequest5);

//end following check api
        loadProfilePicture(userCode, userPhone);
        sender.setText(displayName);
        status.i0(DEFAULT_ZERO);
        follow.setOnClickListener(new FollowClickListener(this));
        unfollow.setOnClickListener(new UnfollowClickListener(this));
        secureChat.setOnClickListener(new SecureChatClickListener(this));
        block.setOnClickListener(new BlockClickListener(this));
        // A missing themeColor counts as the light theme here and in every later theme check.
        SharedPreferences getColor = getSharedPreferences("themePref", 0);
        themeColor = getColor.getString("themeColor", null);
        if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
            main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            main.setBackground(getResources().getDrawable(R.drawable.wall));
        }

        //check if online
        OnlineStatusRequest postRequest2 = new OnlineStatusRequest(this,
                Request.Method.POST,
                "https://www.status-server.example/app/online_status_check.php",
                new OnlineStatusListener(this),
                new OnlineStatusErrorListener(this),
                userCode,
                userPhone);
        getRequestQueue().add(postRequest2);

        //end check if online
        String lang = AppFonts.language;
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(lang.toLowerCase()));
        resources.updateConfiguration(configuration, displayMetrics);
        gridLayoutManager = new GridLayoutManager(this, 1);
        status.setLayoutManager(gridLayoutManager);
        status.setAdapter(adapter);
        status.l0(DEFAULT_ZERO);
        items = new ArrayList<>();
        adapter = new StatusAdapter(items, this);
        // The device's language name, as shown in its own locale (for example "English"), is
        // lowercased before being sent to fetchStatusFull.
        displayLanguage = Locale.getDefault().getDisplayLanguage();
        retryButton.setOnClickListener(new RetryClickListener(this));
        back.setOnClickListener(new BackClickListener(this));
        status.addOnScrollListener(new RecyclerView.OnScrollListener() { //add the recycler view scroll listener
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only downward scrolls (positive dy) are checked, so scrolling back up never
                // clears canLoadMore.
                if (dy > 0) {
                    //check for scroll down
                    visibleItemCount = gridLayoutManager.j1();
                    totalItemCount = gridLayoutManager.J();
                    firstVisibleItem = gridLayoutManager.y();
                    if (canLoadMore) {
                        // The list has reached its end when the first visible position plus the
                        // visible count reaches the total. For example, first 8, visible 2 and
                        // total 10 gives 10 >= 10.
                        if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                            canLoadMore = false;
                            Log.v("...", "Last Item Wow !");

                        }
                    }
                }
            }
        });

        // On the user's own profile there is nobody to chat with or block, so both controls are
        // removed.
        if (accountId.equalsIgnoreCase(otherUserId)) {
            secureChat.setVisibility(View.GONE);
            block.setVisibility(View.GONE);
        }
        // The loader was started earlier and is shown until a listener hides it.
        loader.setVisibility(View.VISIBLE);
        fetchStatusFull(displayLanguage.toLowerCase(), userCode, userPhone);
        // Registered after the views and fields are set, so a broadcast always finds statusId's
        // neighbours and the request queue usable.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("user-post"));

        // The statusId check runs first, so visitType is only read when an id was passed. It must
        // then be non-null, or equalsIgnoreCase throws.
        if (!TextUtils.isEmpty(statusId) && visitType.equalsIgnoreCase("notification") ) {
            loadProfilePicture(userCode, userPhone);
            checkStatus(statusId, accountCountryCode, accountMobile);
            fetchStatusPost(statusId);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //block_check
        BlockCheckRequest postRequest8 = new BlockCheckRequest(this,
                Request.Method.POST,
                "https://www.status-server.example/app/block_check.php",
                new BlockCheckListener(this),
                BlockCheckErrorListener.INSTANCE,
                accountCountryCode,
                accountMobile,
                userCode,
                userPhone);

        getRequestQueue().add(postRequest8);
    }

    /**
     * Posts a notification record with twelve form fields. Volley calls getParams when it builds
     * the request body, and the final parameters are captured at call time. Both callbacks are
     * shared singletons that are not handed this activity.
     */
    public final void addNotification(
            final String senderCode,
            final String senderPhone,
            final String senderName,
            final String itemId,
            final String type,
            final String recipientCode,
            final String recipientPhone,
            final String recipientName,
            final String message,
            final String time,
            final String status,
            final String photo

    ) {
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,
                "https://www.status-server.example/app/notifications_add.php",
                NotificationAddListener.INSTANCE,
                NotificationAddErrorListener.INSTANCE) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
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
        getRequestQueue().add(postRequest);

    }

    /**
     * Posts the post id, the viewer's code and phone, and the viewer's name and photo. The reply
     * goes to a listener that is handed this activity.
     */
    public final void fetchStatusViewers(final String id, final String code, final String phone, final String viewerName, final String viewerPhoto) {
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,
                "https://www.status-server.example/app/status_viewers.php",
                new StatusViewersListener(this),
                StatusViewersErrorListener.INSTANCE) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                params.put("code", code);
                params.put("phone", phone);
                params.put("name", viewerName);
                params.put("image", viewerPhoto);

                return params;
            }
        };
        getRequestQueue().add(postRequest);
    }

    /**
     * Asks for the love state of post id for the given account; showPostViewer calls it with
     * statusId and the signed-in account.
     */
    public final void fetchStatusLoves(final String id, final String code, final String phone) {
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,
                "https://www.status-server.example/app/status_loves.php",
                new StatusLovesListener(this),
                StatusLovesErrorListener.INSTANCE) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                params.put("code", code);
                params.put("phone", phone);


                return params;
            }
        };
        getRequestQueue().add(postRequest);
    }

    /**
     * Sends the post id with the account's code and phone. It is called together with
     * fetchStatusPost whenever a specific post is opened by broadcast or by notification.
     */
    public final void checkStatus(final String id, final String code, final String phone) {
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,
                "https://www.status-server.example/app/status_check.php",
                new StatusCheckListener(this),
                StatusCheckErrorListener.INSTANCE) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                params.put("code", code);
                params.put("phone", phone);


                return params;
            }
        };
        getRequestQueue().add(postRequest);
    }


    /**
     * Uses the same endpoint and parameters as loadProfilePicture, but routes the reply to
     * PictureListener instead of the profile picture listeners.
     */
    public final void loadPicture(final String code, final String mobile) {
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,
                "https://www.status-server.example/app/get_picture.php",
                new PictureListener(this),
                PictureErrorListener.INSTANCE) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", code);
                params.put("mobile", mobile);


                return params;
            }
        };
        getRequestQueue().add(postRequest);
    }


    /**
     * Only the post id is sent; the reply is handled by StatusPostListener, which is handed this
     * activity.
     */
    public final void fetchStatusPost(final String id) {
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,
                "https://www.status-server.example/app/status_post.php",
                new StatusPostListener(this),
                StatusPostErrorListener.INSTANCE) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);


                return params;
            }
        };
        getRequestQueue().add(postRequest);
    }


    /**
     * Requests the picture for a code and mobile pair. Both the success and error listeners are
     * handed this activity.
     */
    public final void loadProfilePicture(final String code, final String mobile) {
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,
                "https://www.status-server.example/app/get_picture.php",
                new ProfilePictureListener(this),
                new ProfilePictureErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("code", code);
                params.put("mobile", mobile);


                return params;
            }
        };
        getRequestQueue().add(postRequest);
    }

    /**
     * Loads the user's full status list in the given language. Both listeners are handed this
     * activity, so a failure can also be shown on this screen.
     */
    public final void fetchStatusFull(final String language,final String code, final String phone) {
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,
                "https://www.status-server.example/app/status_full.php",
                new StatusFullListener(this),
                new StatusFullErrorListener(this)) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("language", language);
                params.put("code", code);
                params.put("phone", phone);


                return params;
            }
        };
        getRequestQueue().add(postRequest);
    }

    /**
     * Splits the gap between two dates into years, months, days, hours, minutes and seconds. A
     * month counts as 30 days (2592000000 ms) and a year as 360 days. The results are stored as
     * strings in the *Ago fields for showPostViewer to read.
     */
    public void computeElapsed(Date startDate, Date endDate) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();
        System.out.println("startDate : " + startDate);
        System.out.println("endDate : " + endDate);
        System.out.println("different : " + different);
        // Example: a 400-day gap is 34560000000 ms. Dividing by 31104000000 gives 1 year, and the
        // 3456000000 ms left gives 1 month (30 days) with 864000000 ms, that is 10 days,
        // remaining.
        long getYearsLeft = different / 31104000000L;
        // Despite its name, this is 12 months of 30 days in milliseconds, the same as the year
        // length above. Every later step starts from the remainder within one such year.
        long secondsInMilli = (long)2592000000L * (long)12;
        long getMonthLeft = different % secondsInMilli / (long)2592000000L;
        long getDaysLeft = different % secondsInMilli % (long)2592000000L / (long)86400000;
        long getHoursLeft = different % secondsInMilli % (long)2592000000L % (long)86400000 / (long)3600000;
        long getMinutesLeft = different % secondsInMilli % (long)2592000000L % (long)86400000 % (long)3600000 / (long)60000;
        // Each unit is what remains after the larger units are removed, divided by its own length.
        // A negative gap, when the start is after the end, yields negative values in every field.
        long getSecondsLeft = different % secondsInMilli % (long)2592000000L % (long)86400000 % (long)3600000 % (long)60000 / (long)1000;
        yearsAgo = String.valueOf(getYearsLeft);
        monthsAgo = String.valueOf(getMonthLeft);
        daysAgo = String.valueOf(getDaysLeft);
        hoursAgo = String.valueOf(getHoursLeft);
        minutesAgo = String.valueOf(getMinutesLeft);
        secondsAgo = String.valueOf(getSecondsLeft);

    }

    /**
     * Builds the post dialog from the current post fields, then shows it. It chooses between
     * image, text-only and video layouts, formats the love and view counts, and writes a relative
     * time label.
     */
    public final void showPostViewer() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.post_viewer, viewGroup, false);
        countText = dialogView.findViewById(R.id.count);
        //Initializations
        messageText = dialogView.findViewById(R.id.message);
        timeText = dialogView.findViewById(R.id.time);
        LinearLayout mainMessage = dialogView.findViewById(R.id.main_message);
        imageWrapper = dialogView.findViewById(R.id.image_wrapper);
        videoWrapper = dialogView.findViewById(R.id.video_wrapper);
        soloWrapper = dialogView.findViewById(R.id.solo_wrapper);
        reportButton = dialogView.findViewById(R.id.report);

        messageImage = dialogView.findViewById(R.id.message_image);
        soloMessage = dialogView.findViewById(R.id.solo_message);
        emojiView = dialogView.findViewById(R.id.emoji);
        lovedEmojiView = dialogView.findViewById(R.id.loved_emoji);
        deleteButton = dialogView.findViewById(R.id.delete);
        commentButton = dialogView.findViewById(R.id.comment);
        commentNumbers = dialogView.findViewById(R.id.comment_numbers);
        videoPlayer = dialogView.findViewById(R.id.video_player);
        seenIcon = dialogView.findViewById(R.id.seen);
        dismissButton = dialogView.findViewById(R.id.dismiss);
        promoteButton = dialogView.findViewById(R.id.promote_);
        loveCountView = dialogView.findViewById(R.id.love_count);
        loveButton = dialogView.findViewById(R.id.loveButton);
        lovedButton = dialogView.findViewById(R.id.lovedButton);
        // Sent before the dialog exists, so its listener may answer before or after the dialog is
        // shown.
        fetchStatusLoves(statusId, accountCountryCode, accountMobile);
        soloMessage.setTypeface(typeface);

        messageText.setTypeface(typeface);
        timeText.setTypeface(typeface);
        loveCountView.setTypeface(typeface);
        commentNumbers.setTypeface(typeface);
        countText.setTypeface(typeface);




        // the status owner and one fixed account may delete
        if ((accountCountryCode.equalsIgnoreCase(userCode) && accountMobile.equalsIgnoreCase(userPhone)) ||
                (accountCountryCode.equalsIgnoreCase("254") && accountMobile.equalsIgnoreCase("700000000"))
        ) {
            deleteButton.setVisibility(View.VISIBLE);
            // The seen icon gets a click handler only in this branch, so other viewers get no
            // action from it.
            seenIcon.setOnClickListener(SeenClickListener.INSTANCE);
        } else { deleteButton.setVisibility(View.INVISIBLE); }

        String getVisitorPerson = userCode+""+userPhone;
        // Viewers other than the owner see an abbreviated count. The owner gets the exact number
        // further down.
        if (!(accountCountryCode + accountMobile).equals(getVisitorPerson))
        {

            // The branch is chosen by digit count. For example, 1500 has 4 digits and is over
            // 1000, giving "1.5K". Exactly 1000 takes the else side and gives "1K+". 2345678 has 7
            // digits and gives "2.3M".
            if(String.valueOf(viewCount).length() >= 10) {

                if (viewCount > 1000000000) {
                    // String.format without a Locale uses the default locale, so the decimal
                    // separator can be a comma on some devices.
                    viewCountLabel = String.format("%.1fB", viewCount/1000000000.0);
                } else {
                    viewCountLabel = String.format("%.0fB", viewCount/1000000000.0) + "+";
                }

            }
            else if(String.valueOf(viewCount).length() >= 7) {

                if (viewCount > 1000000) {
                    viewCountLabel = String.format("%.1fM", viewCount/1000000.0);
                } else {
                    viewCountLabel = String.format("%.0fM", viewCount/1000000.0) + "+";
                }

            }
            else if(String.valueOf(viewCount).length() >= 4) {

                if (viewCount > 1000) {
                    viewCountLabel = String.format("%.1fK", viewCount/1000.0);
                } else {
                    viewCountLabel = String.format("%.0fK", viewCount/1000.0) + "+";
                }
            }
            else
            {
                // Counts under 1000 (fewer than 4 characters) are shown as plain numbers. A
                // negative count such as -5 also lands here, because its string is only 2
                // characters.
                viewCountLabel = String.valueOf(viewCount);
            }

            countText.setText(viewCountLabel);

        }
        viewCountText = String.valueOf(viewCount);

        if (TextUtils.isEmpty(viewCountText)) {
            viewCountText = "0";
        }
        // The owner sees the unabbreviated count. For example, 1500 is shown as "1500", not
        // "1.5K".
        if ((accountCountryCode + accountMobile).equals(getVisitorPerson)) {
            countText.setText(viewCountText);
        }
        if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
            soloWrapper.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            soloWrapper.setBackgroundColor(getResources().getColor(R.color.mainPrimaryDark));
        }
        soloMessage.setTextColor(getResources().getColor(R.color.white));

        // With an image name, the image is requested from the server's status image folder. The
        // visibility switch in onSuccess only happens once Picasso has loaded it; on a failed load
        // the layout is left as set here.
        if (!TextUtils.isEmpty(statusImage) && !statusImage.isEmpty() && !statusImage.equalsIgnoreCase("") && !statusImage.equalsIgnoreCase(null)) {
            imageUrl = "https://www.status-server.example/app/images/status_images/" + statusImage;

            Picasso.get().load(imageUrl).into
                    (messageImage,
                            new Callback() {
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
            messageImage.setVisibility(View.GONE);
            soloWrapper.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);

            // A "~" in the stored text is shown as an apostrophe.
            if (statusText.contains("~")) {
                statusText = statusText.replace("~", "'");
            }
            soloMessage.setText(statusText);
        }

        // A non-empty emojiAnimation is handed to Lottie as the animation to play; otherwise the
        // emoji view is removed from the layout.
        if (!TextUtils.isEmpty(emojiAnimation)) {
            emojiView.setAnimation(emojiAnimation);
            emojiView.playAnimation();
            emojiView.setVisibility(View.VISIBLE);
        } else {

            emojiView.setVisibility(View.GONE);
        }
        commentButton.setOnClickListener(new CommentClickListener(this));
        // Repeats the replacement for the image case, because that branch did not touch
        // statusText.
        if (statusText.contains("~")) {
            statusText = statusText.replace("~", "'");
        }
        dismissButton.setOnClickListener(new PostViewerDismissListener(this));

        promoteButton.setOnClickListener(new PromoteClickListener(this));

        reportButton.setOnClickListener(new ReportClickListener(this));
        messageImage.setOnClickListener(new MessageImageClickListener(this));
        messageText.setText(statusText);
        commentNumbers.setText(String.valueOf(commentCount));
        // This visibility is provisional; the text-and-image check further down decides the final
        // state.
        messageText.setVisibility(View.VISIBLE);

        // loveCountRaw must hold a plain integer string. Otherwise Integer.parseInt throws, and
        // because this is outside the try block below, the dialog is never created.
        loveCount = Integer.parseInt(loveCountRaw);

        // Same digit-count rule as the view count. For example, 12000 has 5 digits and gives
        // "12.0K", while 999 stays "999".
        if(String.valueOf(loveCount).length() >= 10) {

            if (loveCount > 1000000000) {
                loveCountText = String.format("%.1fB", loveCount/1000000000.0);
            } else {
                loveCountText = String.format("%.0fB", loveCount/1000000000.0) + "+";
            }

        }
        else if(String.valueOf(loveCount).length() >= 7) {

            if (loveCount > 1000000) {
                loveCountText = String.format("%.1fM", loveCount/1000000.0);
            } else {
                loveCountText = String.format("%.0fM", loveCount/1000000.0) + "+";
            }

        }
        else if(String.valueOf(loveCount).length() >= 4) {

            if (loveCount > 1000) {
                loveCountText = String.format("%.1fK", loveCount/1000.0);
            } else {
                loveCountText = String.format("%.0fK", loveCount/1000.0) + "+";
            }
        }
        else
        {
            loveCountText = String.valueOf(loveCount);
        }



        loveCountView.setText(loveCountText);
        lovedEmojiView.setOnClickListener(new LovedEmojiClickListener(this));

        // The current time is formatted with a 12-hour hour field and kept in formattedDate for
        // use after the dialog is built.
        currentDate = Calendar.getInstance().getTime();
        dateFormat = new SimpleDateFormat("E, MMM d, yyyy hh:mm:ss");
        formattedDate = dateFormat.format(currentDate);
        loveButton.setOnClickListener(new LoveClickListener(this));

        lovedButton.setOnClickListener(new LovedClickListener(this));


        // Overrides the earlier setting: the caption line shows only when a post has both text and
        // an image.
        if (!TextUtils.isEmpty(statusText) && !TextUtils.isEmpty(statusImage)) {
            messageText.setVisibility(View.VISIBLE);
        } else {

            messageText.setVisibility(View.GONE);
        }
        // A video takes priority over the other layouts: the image and solo wrappers are hidden,
        // and playback starts immediately with standard media controls.
        if (!TextUtils.isEmpty(videoFileName)) {
            videoWrapper.setVisibility(View.VISIBLE);
            imageWrapper.setVisibility(View.GONE);
            soloWrapper.setVisibility(View.GONE);



            String uri = "https://www.status-server.example/app/status_videos/"+videoFileName;
            videoPlayer.setVideoURI( Uri.parse(uri) );


            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoPlayer);
            videoPlayer.setMediaController(mediaController);
            videoPlayer.start();
        }

        else {
            videoWrapper.setVisibility(View.GONE);
            imageWrapper.setVisibility(View.VISIBLE);
            imageWrapper.setBackgroundColor(getResources().getColor(R.color.darker_grey));
        }
        // Any parse failure, including a null postDate, is caught here. In that case timeText
        // keeps whatever the layout gave it.
        try {
            //"2001-07-04 12:08:56"
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            // postDate must match "yyyy-MM-dd HH:mm:ss". It is re-expressed in "dd-MM-yyyy
            // HH:mm:ss" so both dates go through the same pattern.
            String strDate = formatter.format(format.parse(postDate));

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            SimpleDateFormat weekly = new SimpleDateFormat("EEE, d MMM yyyy");

            Date startDate = dateFormat.parse(strDate);
            // Formatting and re-parsing the current time drops its milliseconds, just as the post
            // time has none, so the difference is a whole number of seconds.
            String nowDate = dateFormat.format(Calendar.getInstance().getTime());

            String newStartDate = dateFormat.format(startDate);
            Date startDate2 = (Date) dateFormat.parse(newStartDate);

            Date endDate = dateFormat.parse(nowDate);

            computeElapsed(startDate2, endDate);

            // The branches are tried in order, and the first match wins. For example, a gap of 0
            // years, 0 months, 0 days, 3 hours gives "3 hours ago", and a gap of 45 seconds gives
            // "45 seconds ago".
            if ((Integer.parseInt(yearsAgo) > 1) && (Integer.parseInt(monthsAgo) > 1)) {

                timeText.setText(yearsAgo + " " + getResources().getString(R.string.years) + " " + monthsAgo + " " + getResources().getString(R.string.months_ago));
            } else if ((Integer.parseInt(yearsAgo) == 1) && (Integer.parseInt(monthsAgo) > 1)) {

                timeText.setText(yearsAgo + " " + getResources().getString(R.string.year) + " " + monthsAgo + " " + getResources().getString(R.string.months_ago));
            } else if ((Integer.parseInt(yearsAgo) == 1) && (Integer.parseInt(monthsAgo) == 0)) {

                timeText.setText(yearsAgo + " " + getResources().getString(R.string.year_ago));

            } else if (Integer.parseInt(yearsAgo) > 1 && (Integer.parseInt(monthsAgo) == 0)) {

                timeText.setText(yearsAgo + " " + getResources().getString(R.string.years_ago));
            } else if (Integer.parseInt(yearsAgo) > 1 && monthsAgo.equalsIgnoreCase("1")) {

                timeText.setText(yearsAgo + " " + getResources().getString(R.string.years) + monthsAgo + " " + getResources().getString(R.string.month_ago));
            } else if (yearsAgo.equalsIgnoreCase("1") && Integer.parseInt(monthsAgo) < 1) {

                timeText.setText(yearsAgo + " " + getResources().getString(R.string.year_ago));
            } else if (Integer.parseInt(yearsAgo) > 1 && Integer.parseInt(monthsAgo) > 1) {

                timeText.setText(yearsAgo + " " + getResources().getString(R.string.years) + monthsAgo + " " + getResources().getString(R.string.months_ago));
            } else if (Integer.parseInt(monthsAgo) > 1 && Integer.parseInt(daysAgo) < 30) {

                timeText.setText(monthsAgo + " " + getResources().getString(R.string.months_ago));
            } else if (monthsAgo.equalsIgnoreCase("1")) {

                timeText.setText(monthsAgo + " " + getResources().getString(R.string.month_ago));
            } else if (daysAgo.equalsIgnoreCase("1")) {

                timeText.setText(daysAgo + " " + getResources().getString(R.string.day_ago));
            } else if (Integer.parseInt(daysAgo) > 1 && Integer.parseInt(daysAgo) < 30) {

                timeText.setText(daysAgo + " " + getResources().getString(R.string.days_ago));
            } else if (hoursAgo.equalsIgnoreCase("1")) {

                timeText.setText(hoursAgo + " " + getResources().getString(R.string.hour_ago));
            } else if (Integer.parseInt(hoursAgo) > 1) {

                timeText.setText(hoursAgo + " " + getResources().getString(R.string.hours_ago));
            } else if (minutesAgo.equalsIgnoreCase("1")) {

                timeText.setText(minutesAgo + " " + getResources().getString(R.string.minute_ago));
            } else if (Integer.parseInt(minutesAgo) > 1) {

                timeText.setText(minutesAgo + " " + getResources().getString(R.string.minutes_ago));
            } else if (secondsAgo.equalsIgnoreCase("1")) {

                timeText.setText(secondsAgo + " " + getResources().getString(R.string.second_ago));
            } else if (Integer.parseInt(secondsAgo) > 1) {

                timeText.setText(secondsAgo + " " + getResources().getString(R.string.seconds_ago));
            } else
            {
                String day = weekly.format(startDate2);

                timeText.setText(day);
            }


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        //after that we will need to create an alert dialog that will hold the above custom dialogView

        dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();

        //present the dialog
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            // the activity window is no longer valid
        }
    }

    /**
     * Posts a post id and a loves value. Both callbacks are shared singletons that are not handed
     * this activity.
     */
    public final void fetchLoveViews(final String id, final String loves) {
        StringRequest postRequest = new StringRequest(
                Request.Method.POST,
                "https://www.status-server.example/app/status_love_views.php",
                LoveViewsListener.INSTANCE,
                LoveViewsErrorListener.INSTANCE) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", id);
                params.put("loves", loves);


                return params;
            }
        };
        getRequestQueue().add(postRequest);
    }

    /**
     * Creates the queue on first use, so every request method can be called in any order after the
     * activity exists. Later calls reuse the same queue.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(StatusUserActivity.this);
        }
        return requestQueue;
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so broadcasts stop reaching
        // a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        if (requestQueue != null) {
            // Stopping the queue halts its dispatch threads, so requests still waiting are not
            // sent. Only a queue that was actually created is stopped.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; returnToMain then opens the main
        // screen and the second activity.
        super.onBackPressed();

        returnToMain();
    }
}
