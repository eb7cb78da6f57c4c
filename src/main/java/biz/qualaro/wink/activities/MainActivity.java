/*
 * Runs the main screen: a three-column grid of status items loaded page by page from the server, a
 * composer for text, emoji animation and cropped image, and buttons that open other screens.
 * onCreate binds the views, reads the account from shared preferences, counts launches, wires
 * every listener and finally calls resetAndFetch. fetchStatuses and fetchStatusMedia both empty
 * statusList and refill it from a JSON array, and a scroll listener adds 60 to pageOffset and
 * fetches again when the last row shows. prepareStatus cleans the typed text before sendStatus
 * submits it and resends while the error counter is at most 2. onResume checks for new statuses,
 * notifications and messages and applies the theme or the saved background, while Back sends an
 * offline request and the activity finishes when that request returns.
 */
package biz.qualaro.wink.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Explode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b.b.c.i_2;

import biz.qualaro.wink.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.main.adapters.StatusAdapter;
import app.core.main.components.ImageUploadTask3;
import app.core.main.components.NewStatusRequest;
import app.core.main.components.PictureRequest3;
import app.core.main.components.RatingListener;
import app.core.main.components.SendStatusRequest;
import app.core.main.components.StatusMediaRequest;
import app.core.main.components.StatusRequest;
import app.core.main.models.StatusItem;
import app.core.main.utils.AppFonts;
import app.core.main.utils.KeyboardUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import e.h.a.f_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

// Main top level activity page. Contains
// the Volley requests and the other tasks
// of the main screen
public class MainActivity extends i_2 {

    public static final int defaultPosition =  0;

    /**
     * Starts at 400000; onResume sets it to 800000, and onBackPressed and onDestroy set it to
     * 900000000.
     */
    public long idleTimeout =  400000L;

    /**
     * Uri of the cropped image from onActivityResult. prepareStatus passes it to getFileName to
     * get the image name sent with the status.
     */
    public Uri imageUri;

    /**
     * A null value means the status is text only, and prepareStatus then requires text. It is set
     * in onActivityResult and cleared after a successful send.
     */
    public Bitmap selectedBitmap;

    public Date currentDate;

    public ArrayList<StatusItem> statusList;

    public StatusAdapter adapter;
    /**
     * Only loadingMore starts as true; autoSend and exiting take the default false. loadingMore
     * gates pagination: the scroll listener clears it when it starts a page fetch, and each fetch
     * handler sets it back on success, on parse failure and on network error.
     */
    public boolean autoSend, exiting, loadingMore = true;
    /**
     * Composer state for the next send. selectedEmoji keeps the asset name with ".json", imageName
     * the file name of the chosen image, and formattedDate the time at which onCreate ran.
     */
    public String statusText, selectedEmoji, imageName,  formattedDate;
    public String accountMobile, countryCode, userName, existingPicture, accountEmail, themeColor, language;

    /**
     * In-memory copy of the "verificationCount" preference as read at creation, before onCreate
     * stores its own increment; the send button counts up from this value.
     */
    public int verificationCount;
    public SharedPreferences verificationPrefs;
    /**
     * When true, pull-to-refresh and paging call fetchStatusMedia instead of fetchStatuses.
     */
    public boolean mediaOnly;

    /**
     * pageOffset holds a decimal number as text and is sent with each fetch. resetAndFetch sets it
     * to "60" and each page step adds 60, giving "120", then "180". Integer.parseInt needs it to
     * stay numeric.
     */
    public String recipient, caption, pageOffset, phoneNumber;
    public String[] permissions;
    /**
     * visibleCount, totalCount and firstVisible are refreshed on each downward scroll to decide
     * when to load the next page. retryCount counts failed sends in sendStatus.
     */
    public int firstVisible, visibleCount, totalCount, retryCount;

    public Bitmap backgroundBitmap;
    public SimpleDateFormat dateFormat;
    /**
     * Three-column grid manager, also read by the pagination listener.
     */
    public GridLayoutManager layoutManager;
    @BindView(R.id.main_refresh) public SwipeRefreshLayout mainRefresh;
    @BindView(R.id.progressBar) public LottieAnimationView progressBar;
    @BindView(R.id.main) public RelativeLayout main;
    @BindView(R.id.statuses) public RecyclerView status;
    @BindView(R.id.notificationIcon) public ImageView notificationIcon;
    @BindView(R.id.noDataText) public TextView noDataText;
    @BindView(R.id.setting) public ImageView setting;
    @BindView(R.id.sendStatus) public ImageView sendStatus;
    @BindView(R.id.enterStatus) public EditText enterStatus;
    @BindView(R.id.videoStatus) public ImageView videoStatus;
    @BindView(R.id.imagesOnly) public ImageView imagesOnly;
    @BindView(R.id.group) public ImageView group;
    @BindView(R.id.moreOptions) public ImageView moreOptions;
    @BindView(R.id.moreButtons) public ImageView moreButtons;

    @BindView(R.id.buttons) public LinearLayout buttons;

    @BindView(R.id.shortcutImage) public ImageView shortcutImage;
    @BindView(R.id.messageDot) public ImageView messageDot;
    @BindView(R.id.notificationDot) public ImageView notificationDot;
    @BindView(R.id.sImage) public ImageView sImage;
    @BindView(R.id.sendMessage) public ImageView sendMessage;
    @BindView(R.id.scrollUp) public ImageView scrollUp;
    @BindView(R.id.newMesssage) public LottieAnimationView newMesssage;
    @BindView(R.id.return_back) public ImageView returnBack;
    @BindView(R.id.myProfile) public CircleImageView myProfile;
    @BindView(R.id.dismissImage) public ImageView dismissImage;
    @BindView(R.id.searchView) public SearchView searchView;
    @BindView(R.id.noData) public LinearLayout noData;
    @BindView(R.id.internetIssue) public LinearLayout internetIssue;
    @BindView(R.id.editingSection) public LinearLayout editingSection;
    @BindView(R.id.emojiwrap) public RelativeLayout emojiWrap;
    @BindView(R.id.emoji) public LottieAnimationView emoji;
    @BindView(R.id.emoji1) public LottieAnimationView emoji1;
    @BindView(R.id.emoji2) public LottieAnimationView emoji2;
    @BindView(R.id.emoji3) public LottieAnimationView emoji3;
    @BindView(R.id.emoji4) public LottieAnimationView emoji4;
    @BindView(R.id.emoji5) public LottieAnimationView emoji5;
    @BindView(R.id.emoji6) public LottieAnimationView emoji6;
    @BindView(R.id.emoji7) public LottieAnimationView emoji7;
    @BindView(R.id.emoji8) public LottieAnimationView emoji8;
    @BindView(R.id.emoji9) public LottieAnimationView emoji9;
    /**
     * Strip of emoji shortcuts. The text watcher shows it while the status box holds text, and
     * applyEmojiSelection hides it once one is picked.
     */
    @BindView(R.id.shortcut_emojis) public HorizontalScrollView winks;
    @BindView(R.id.retry) public ImageView retryButton;
    @BindView(R.id.tryAgainText) public TextView tryAgainText;
    @BindView(R.id.emoji10) public LottieAnimationView emoji10;
    @BindView(R.id.emoji11) public LottieAnimationView emoji11;
    @BindView(R.id.emoji12) public LottieAnimationView emoji12;
    @BindView(R.id.emoji13) public LottieAnimationView emoji13;
    @BindView(R.id.emoji14) public LottieAnimationView emoji14;
    @BindView(R.id.emoji15) public LottieAnimationView emoji15;
    @BindView(R.id.emoji16) public LottieAnimationView emoji16;
    @BindView(R.id.emoji17) public LottieAnimationView emoji17;
    @BindView(R.id.emoji18) public LottieAnimationView emoji18;
    @BindView(R.id.emoji19) public LottieAnimationView emoji19;
    @BindView(R.id.emoji20) public LottieAnimationView emoji20;
    @BindView(R.id.emoji21) public LottieAnimationView emoji21;
    @BindView(R.id.emoji22) public LottieAnimationView emoji22;
    @BindView(R.id.emoji23) public LottieAnimationView emoji23;
    @BindView(R.id.emoji24) public LottieAnimationView emoji24;
    @BindView(R.id.emoji25) public LottieAnimationView emoji25;
    @BindView(R.id.emoji26) public LottieAnimationView emoji26;
    @BindView(R.id.emoji27) public LottieAnimationView emoji27;
    @BindView(R.id.emoji28) public LottieAnimationView emoji28;
    @BindView(R.id.emoji29) public LottieAnimationView emoji29;
    @BindView(R.id.emoji30) public LottieAnimationView emoji30;
    @BindView(R.id.emoji31) public LottieAnimationView emoji31;
    @BindView(R.id.emoji32) public LottieAnimationView emoji32;
    @BindView(R.id.emoji33) public LottieAnimationView emoji33;
    @BindView(R.id.emoji34) public LottieAnimationView emoji34;
    @BindView(R.id.emoji35) public LottieAnimationView emoji35;
    @BindView(R.id.emoji36) public LottieAnimationView emoji36;
    @BindView(R.id.emoji37) public LottieAnimationView emoji37;
    @BindView(R.id.emoji38) public LottieAnimationView emoji38;
    @BindView(R.id.emoji39) public LottieAnimationView emoji39;
    @BindView(R.id.emoji40) public LottieAnimationView emoji40;
    @BindView(R.id.emoji41) public LottieAnimationView emoji41;
    @BindView(R.id.emoji42) public LottieAnimationView emoji42;
    @BindView(R.id.emoji43) public LottieAnimationView emoji43;
    @BindView(R.id.emoji44) public LottieAnimationView emoji44;
    @BindView(R.id.emoji45) public LottieAnimationView emoji45;
    @BindView(R.id.emoji46) public LottieAnimationView emoji46;
    @BindView(R.id.emoji47) public LottieAnimationView emoji47;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions must be requested before setContentView, because Android refuses
        // window features after content is set, so this block has to stay above it.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Explode exitTransition = new Explode();
           getWindow().setExitTransition(exitTransition);
       }
        setContentView(R.layout.activity_main);

        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        progressBar.setAnimation("loading.json");
        progressBar.h();

        //Search view code
        searchView.setOnQueryTextListener(new SearchView.l_2() {
            @Override
            public boolean b(String query) {
                return false;
            }

            @Override
            public boolean a(String newText) {
                if(newText.length() > 3){
                    filterStatuses(newText);
                } else if(newText.isEmpty()) {
                    searchView.clearFocus();
                    filterStatuses(newText);
                }
                return false;
            }
        });


        // search to close
        searchView.findViewById(R.id.search_close_btn).setOnClickListener(view -> {
            searchView.clearFocus();
            filterStatuses("");
        });



        // Account identity saved by other screens; each value is null if never stored. countryCode
        // and accountMobile are joined as the number sent in most requests.
        SharedPreferences accountPreferences = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        userName = accountPreferences.getString("userName", null);
        accountMobile = accountPreferences.getString("accountMobile", null);
        countryCode = accountPreferences.getString("accountCCode", null);
        accountEmail = accountPreferences.getString("accountEmail", null);
        accountPreferences.getString("accountVerified", null);

        // Launch counter: each creation adds one to the stored value. When the new value passes 40
        // (stored 40 becomes 41), VerificationActivity opens with type "Registration" and 0 is
        // written instead. finish only schedules closing, so the rest of onCreate still runs and
        // apply still saves the reset.
        verificationPrefs = getSharedPreferences("verificationPreference", Context.MODE_PRIVATE);
        verificationCount = verificationPrefs.getInt("verificationCount", 0);

        int newCount = verificationCount + 1;

        SharedPreferences.Editor editor = verificationPrefs.edit();
        editor.putInt("verificationCount", newCount);

        if(newCount > 40){
            // reset Count
            int count = 0;
            Intent verification = new Intent(MainActivity.this, VerificationActivity.class);
            verification.putExtra("type", "Registration");
            startActivity(verification);
            finish();

            editor.putInt("verificationCount", count);
        }

        editor.apply();


        // Requests the account picture. The success handler is empty and errors are only printed.
        PictureRequest3 setPicture = new PictureRequest3(MainActivity.this, 1, "https://www.service.example/app/get_picture.php", resp -> {

        }, error -> System.out.println(error), countryCode, accountMobile);
        b.v.a_2.E(MainActivity.this).a(setPicture);

        // dateFormat is reused by sendStatus to stamp each status, so its pattern sets the time
        // format the server receives.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        currentDate = Calendar.getInstance().getTime();
        formattedDate = dateFormat.format(currentDate);

        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), AppFonts.fontPath);
        noDataText.setTypeface(myCustomFont);
        enterStatus.setTypeface(myCustomFont);
        tryAgainText.setTypeface(myCustomFont);

        // The order matters: onRequestPermissionsResult reads index 0 as camera and index 1 as
        // storage for request code 1888.
        permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Applies the locale from AppFonts.language, lower-cased, to this activity's resources so
        // string lookups follow the app language.
        String languageToSaveUrl = AppFonts.language;

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale = new Locale(languageToSaveUrl.toLowerCase());
        config.setLocale(locale);
        resources.updateConfiguration(config, dm);


        // The adapter shares statusList, but it is attached to the RecyclerView only in the fetch
        // handlers, so the grid stays empty until the first response arrives.
        status.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(this, 3);
        status.setLayoutManager(layoutManager);
        statusList = new ArrayList<>();
        adapter = new StatusAdapter(statusList, MainActivity.this);

        statusList.clear();
        // language is the display name of the default locale. It is lower-cased and sent with each
        // fetch and send request.
        language = Locale.getDefault().getDisplayLanguage();

        // moreOptions and moreButtons swap places. One shows the extra button row and hides the
        // send button, the other reverses that.
        moreOptions.setOnClickListener(view -> {
            buttons.setVisibility(View.VISIBLE);
            sendStatus.setVisibility(View.GONE);
            moreOptions.setVisibility(View.GONE);
            moreButtons.setVisibility(View.VISIBLE);

        });

        moreButtons.setOnClickListener(view -> {
            buttons.setVisibility(View.GONE);
            moreButtons.setVisibility(View.GONE);
            sendStatus.setVisibility(View.VISIBLE);
            moreOptions.setVisibility(View.VISIBLE);
        });

        // Retry refetches with the current pageOffset rather than resetting it, so a failed later
        // page is asked for again.
        retryButton.setOnClickListener(view -> {
            progressBar.setVisibility(View.VISIBLE);
            fetchStatuses();
        });


        //Open My Profile page
        myProfile.setOnClickListener(view -> {
            exiting = true;
            Intent status = new Intent(MainActivity.this, ProfileActivity.class);
            status.putExtra("countryCode", countryCode);
            status.putExtra("mobile", accountMobile);
            status.putExtra("fullName", userName);
            status.putExtra("type", "Status");
            startActivity(status);
            finish();
        });

        // Each tap adds one to verificationCount and stores it. With 5 stored at launch, the field
        // holds 5 while 6 is stored, so the first tap writes 6, the second 7, and the third
        // reaches 8. At 8 or more VerificationActivity opens with type "Status" and 0 is stored;
        // otherwise prepareStatus runs.
        sendStatus.setOnClickListener(view -> {

            verificationCount++;

            SharedPreferences.Editor statusEditor = verificationPrefs.edit();
            statusEditor.putInt("verificationCount", verificationCount);

            if (verificationCount >= 8) {
                // reset Count
                int count = 0;
                Intent verification = new Intent(MainActivity.this, VerificationActivity.class);
                verification.putExtra("type", "Status");
                startActivity(verification);
                finish();

                statusEditor.putInt("verificationCount", count);

            } else {
                prepareStatus();
            }

            statusEditor.apply();
        });

        // Opens the image types screen and closes this one, without setting exiting.
        imagesOnly.setOnClickListener(view -> {
            Intent types = new Intent(MainActivity.this, ImageTypesActivity.class);
            startActivity(types);

            finish();

        });

        // Closes the activity directly, without the offline request that Back sends.
        returnBack.setOnClickListener(view -> finish());

        // Close the editing section and show the emojis again
        dismissImage.setOnClickListener(view -> {
            editingSection.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(MainActivity.this);
            emojiWrap.setVisibility(View.VISIBLE);
            shortcutImage.setVisibility(View.VISIBLE);
        });

        notificationIcon.setOnClickListener(view -> {
            exiting = true;
            Intent settings = new Intent(MainActivity.this, GroupsActivity.class);
            startActivity(settings);
            finish();
        });

        // Open the editing section while typing
        enterStatus.setOnTouchListener((v, event) -> {
            editingSection.setVisibility(View.VISIBLE);
            emojiWrap.setVisibility(View.GONE);
            shortcutImage.setVisibility(View.GONE);
            return false;
        });

        // In media mode the offset is reset by hand because resetAndFetch only starts the plain
        // status fetch. The spinner is stopped at once, without waiting for the response.
        mainRefresh.setOnRefreshListener(() -> {
            if(mediaOnly) {
                pageOffset = "60";
                fetchStatusMedia();
            } else {
                resetAndFetch();
            }
            mainRefresh.setRefreshing(false);
        });

        // Both callbacks apply the same rule, showing the emoji strip while the box has text and
        // hiding it when empty.
        enterStatus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.length() != 0) {
                    winks.setVisibility(View.VISIBLE);
                } else {
                    winks.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length() != 0) {
                    winks.setVisibility(View.VISIBLE);
                } else {
                    winks.setVisibility(View.GONE);
                }
            }
        });

        // Settings button
        setting.setOnClickListener(view -> {

            exiting = true;
            Intent settings = new Intent(MainActivity.this, SettingsActivity.class);
            startActivity(settings);
            finish();
        });


        // Passes the account fields and type "Group" to the group creation screen, then finishes
        // without setting exiting.
        group.setOnClickListener(view -> {
            Intent group = new Intent(MainActivity.this, CreateNewGroupActivity.class);
            group.putExtra("countryCode", countryCode);
            group.putExtra("mobile", accountMobile);
            group.putExtra("fullName", userName);
            group.putExtra("type", "Group");
            startActivity(group);
            finish();
        });

        // Opens the video screen without finishing, so this activity stays underneath.
        videoStatus.setOnClickListener(view -> {
            Intent videoSend = new Intent(MainActivity.this, VideoCameraActivity.class);
            startActivity(videoSend);
        });

        // An empty "sendTo" opens the recent-messages screen without a preset recipient.
        sendMessage.setOnClickListener(view -> {
            exiting = true;
            Intent status = new Intent(MainActivity.this, RecentMessageActivity.class);
            status.putExtra("CCode", countryCode);
            status.putExtra("mobile", accountMobile);
            status.putExtra("sendTo", "");
            startActivity(status);
            finish();
        });

        // The listener given to status.h only changes the UI through the vertical branches. A
        // positive dy (scrolling toward the end) shows the scroll-up button, a negative one hides
        // it, and the other branches just print.
        status.h(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        System.out.println("SCROLL_STATE_TOUCH_SCROLL");
                        break; case RecyclerView.SCROLL_STATE_SETTLING:
                        System.out.println("SCROLL_STATE_FLING"); break; }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(dx > 0) {
                    System.out.println("Scrolled Right");
                }
                else if(dx < 0)
                {

                    System.out.println("Scrolled Left");
                }
                else {
                    System.out.println("No Horizontal Scrolled");
                }

                if(dy > 0) {
                    scrollUp.setVisibility(View.VISIBLE);
                } else if(dy < 0) {
                    scrollUp.setVisibility(View.GONE);
                }
                else {
                    System.out.println("No Vertical Scrolled");
                }
            }
        });

        // Scrolls back to the first item and hides the button until the next downward scroll.
        scrollUp.setOnClickListener(view -> {
            status.smoothScrollToPosition(0);
            scrollUp.setVisibility(View.GONE);
        });

        // Opens a chat with the fixed "Help Desk" contact, passing the user's country code, mobile
        // and name. This activity is not finished.
        shortcutImage.setOnClickListener(view -> {
            String name = "Help Desk";
            String number = "0700000000";
            Intent messageClient = new Intent(MainActivity.this, MessageClientActivity.class);
            messageClient.putExtra("name", name);
            messageClient.putExtra("cachedName", "");
            messageClient.putExtra("mobile", number);
            messageClient.putExtra("image", "");
            String ccode = countryCode;
            String mobile = accountMobile;
            messageClient.putExtra("ccode", ccode);
            messageClient.putExtra("userMobile", mobile);


            messageClient.putExtra("userName", userName);
            startActivity(messageClient);
        });

        // Visibility of this animation is set by the new-status check in onResume, and tapping it
        // jumps to the top and hides it.
        newMesssage.setAnimation("new_message.json");
        newMesssage.h();

        newMesssage.setOnClickListener(view -> {
            status.smoothScrollToPosition(0);
            newMesssage.setVisibility(View.GONE);
        });

        f_2.e_4 = new f_2.b_2(3, 2);
        f_2.d(this);
        f_2.e(this);
        f_2.f = new RatingListener(this);

        // Starts loading the first page. The request is asynchronous, so the emoji setup below
        // runs before the response arrives.
        resetAndFetch();

        // Opens the full emoji screen with the account fields and type "Status", marking the exit.
        emojiWrap.setOnClickListener(view -> {
            exiting = true;
            Intent emojis = new Intent(MainActivity.this, EmojiActivity.class);
            emojis.putExtra("countryCode", countryCode);
            emojis.putExtra("mobile", accountMobile);
            emojis.putExtra("fullName", userName);
            emojis.putExtra("type", "Status");
            startActivity(emojis);
            finish();
        });

        // The large preview starts on the wink animation, and applyEmojiSelection replaces it with
        // the chosen one.
        emoji.setAnimation("wink.json");
        emoji.h();

        // Each shortcut stores the same asset name it plays below. That name is both the preview
        // loaded by applyEmojiSelection and the emoji value sent with the status, so the two lists
        // must stay in step.
        emoji1.setOnClickListener(view -> { selectedEmoji = "waving.json"; applyEmojiSelection(); });
        emoji2.setOnClickListener(view -> { selectedEmoji = "vibes.json"; applyEmojiSelection(); });
        emoji3.setOnClickListener(view -> { selectedEmoji = "licky.json"; applyEmojiSelection(); });
        emoji4.setOnClickListener(view -> { selectedEmoji = "meditate.json"; applyEmojiSelection(); });
        emoji5.setOnClickListener(view -> { selectedEmoji = "exercise.json"; applyEmojiSelection(); });
        emoji6.setOnClickListener(view -> { selectedEmoji = "wallet.json"; applyEmojiSelection(); });
        emoji7.setOnClickListener(view -> { selectedEmoji = "wine.json"; applyEmojiSelection(); });
        emoji8.setOnClickListener(view -> { selectedEmoji = "mad.json"; applyEmojiSelection(); });
        emoji9.setOnClickListener(view -> { selectedEmoji = "drink.json"; applyEmojiSelection(); });
        emoji10.setOnClickListener(view -> { selectedEmoji = "laugh.json"; applyEmojiSelection(); });
        emoji11.setOnClickListener(view -> { selectedEmoji = "fire.json"; applyEmojiSelection(); });
        emoji12.setOnClickListener(view -> { selectedEmoji = "wink.json"; applyEmojiSelection(); });
        emoji13.setOnClickListener(view -> { selectedEmoji = "rock.json"; applyEmojiSelection(); });
        emoji14.setOnClickListener(view -> { selectedEmoji = "goofy.json"; applyEmojiSelection(); });
        emoji15.setOnClickListener(view -> { selectedEmoji = "indianwoman.json"; applyEmojiSelection(); });
        emoji16.setOnClickListener(view -> { selectedEmoji = "witch.json"; applyEmojiSelection(); });
        emoji17.setOnClickListener(view -> { selectedEmoji = "boy.json"; applyEmojiSelection(); });
        emoji18.setOnClickListener(view -> { selectedEmoji = "girl.json"; applyEmojiSelection(); });
        emoji19.setOnClickListener(view -> { selectedEmoji = "delivery.json"; applyEmojiSelection(); });
        emoji20.setOnClickListener(view -> { selectedEmoji = "thumb.json"; applyEmojiSelection(); });
        emoji21.setOnClickListener(view -> { selectedEmoji = "call.json"; applyEmojiSelection(); });
        emoji22.setOnClickListener(view -> { selectedEmoji = "cycling.json"; applyEmojiSelection(); });
        emoji23.setOnClickListener(view -> { selectedEmoji = "mercedes.json"; applyEmojiSelection(); });
        emoji24.setOnClickListener(view -> { selectedEmoji = "soccer.json"; applyEmojiSelection(); });
        emoji25.setOnClickListener(view -> { selectedEmoji = "smile.json"; applyEmojiSelection(); });
        emoji26.setOnClickListener(view -> { selectedEmoji = "hello.json"; applyEmojiSelection(); });
        emoji27.setOnClickListener(view -> { selectedEmoji = "music.json"; applyEmojiSelection(); });
        emoji28.setOnClickListener(view -> { selectedEmoji = "hearts.json"; applyEmojiSelection(); });
        emoji29.setOnClickListener(view -> { selectedEmoji = "valentine.json"; applyEmojiSelection(); });
        emoji30.setOnClickListener(view -> { selectedEmoji = "knee.json"; applyEmojiSelection(); });
        emoji31.setOnClickListener(view -> { selectedEmoji = "love.json"; applyEmojiSelection(); });
        emoji32.setOnClickListener(view -> { selectedEmoji = "skaterjumps.json"; applyEmojiSelection(); });
        emoji33.setOnClickListener(view -> { selectedEmoji = "forwardlunge.json"; applyEmojiSelection(); });
        emoji34.setOnClickListener(view -> { selectedEmoji = "comic.json"; applyEmojiSelection(); });
        emoji35.setOnClickListener(view -> { selectedEmoji = "money.json"; applyEmojiSelection(); });
        emoji36.setOnClickListener(view -> { selectedEmoji = "lovearrow.json"; applyEmojiSelection(); });
        emoji37.setOnClickListener(view -> { selectedEmoji = "qrscan.json"; applyEmojiSelection(); });
        emoji38.setOnClickListener(view -> { selectedEmoji = "five.json"; applyEmojiSelection(); });
        emoji39.setOnClickListener(view -> { selectedEmoji = "easter.json"; applyEmojiSelection(); });
        emoji40.setOnClickListener(view -> { selectedEmoji = "squat.json"; applyEmojiSelection(); });
        emoji41.setOnClickListener(view -> { selectedEmoji = "cinema.json"; applyEmojiSelection(); });
        emoji42.setOnClickListener(view -> { selectedEmoji = "care.json"; applyEmojiSelection(); });
        emoji43.setOnClickListener(view -> { selectedEmoji = "tutu.json"; applyEmojiSelection(); });
        emoji44.setOnClickListener(view -> { selectedEmoji = "angry.json"; applyEmojiSelection(); });
        emoji45.setOnClickListener(view -> { selectedEmoji = "shark.json"; applyEmojiSelection(); });
        emoji46.setOnClickListener(view -> { selectedEmoji = "kahawa.json"; applyEmojiSelection(); });
        emoji47.setOnClickListener(view -> { selectedEmoji = "bee.json"; applyEmojiSelection(); });

        // Loads each shortcut with its asset so the strip shows the same animation that a tap will
        // select.
        emoji1.setAnimation("waving.json");
        emoji1.h();
        emoji2.setAnimation("vibes.json");
        emoji2.h();
        emoji3.setAnimation("licky.json");
        emoji3.h();
        emoji4.setAnimation("meditate.json");
        emoji4.h();
        emoji5.setAnimation("exercise.json");
        emoji5.h();
        emoji6.setAnimation("wallet.json");
        emoji6.h();
        emoji7.setAnimation("wine.json");
        emoji7.h();
        emoji8.setAnimation("mad.json");
        emoji8.h();
        emoji9.setAnimation("drink.json");
        emoji9.h();
        emoji10.setAnimation("laugh.json");
        emoji10.h();
        emoji11.setAnimation("fire.json");
        emoji11.h();
        emoji12.setAnimation("wink.json");
        emoji12.h();
        emoji13.setAnimation("rock.json");
        emoji13.h();
        emoji14.setAnimation("goofy.json");
        emoji14.h();
        emoji15.setAnimation("indianwoman.json");
        emoji15.h();
        emoji16.setAnimation("witch.json");
        emoji16.h();
        emoji17.setAnimation("boy.json");
        emoji17.h();
        emoji18.setAnimation("girl.json");
        emoji18.h();
        emoji19.setAnimation("delivery.json");
        emoji19.h();
        emoji20.setAnimation("thumb.json");
        emoji20.h();
        emoji21.setAnimation("call.json");
        emoji21.h();
        emoji22.setAnimation("cycling.json");
        emoji22.h();
        emoji23.setAnimation("mercedes.json");
        emoji23.h();
        emoji24.setAnimation("soccer.json");
        emoji24.h();
        emoji25.setAnimation("smile.json");
        emoji25.h();
        emoji26.setAnimation("hello.json");
        emoji26.h();
        emoji27.setAnimation("music.json");
        emoji27.h();

        emoji28.setAnimation("hearts.json");
        emoji28.h();
        emoji29.setAnimation("valentine.json");
        emoji29.h();
        emoji30.setAnimation("knee.json");
        emoji30.h();
        emoji31.setAnimation("love.json");
        emoji31.h();
        emoji32.setAnimation("skaterjumps.json");
        emoji32.h();
        emoji33.setAnimation("forwardlunge.json");
        emoji33.h();
        emoji34.setAnimation("comic.json");
        emoji34.h();

        emoji35.setAnimation("money.json");
        emoji35.h();
        emoji36.setAnimation("lovearrow.json");
        emoji36.h();
        emoji37.setAnimation("qrscan.json");
        emoji37.h();
        emoji38.setAnimation("five.json");
        emoji38.h();
        emoji39.setAnimation("easter.json");
        emoji39.h();
        emoji40.setAnimation("squat.json");
        emoji40.h();

        emoji41.setAnimation("cinema.json");
        emoji41.h();
        emoji42.setAnimation("care.json");
        emoji42.h();
        emoji43.setAnimation("tutu.json");
        emoji43.h();
        emoji44.setAnimation("angry.json");
        emoji44.h();
        emoji45.setAnimation("shark.json");
        emoji45.h();
        emoji46.setAnimation("kahawa.json");
        emoji46.h();
        emoji47.setAnimation("bee.json");
        emoji47.h();

        Thread th = new Thread(() -> {
        });
        th.start();
        // Load the next page once the end of the list is reached

        status.h(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(dx == 0) {
                    newMesssage.setVisibility(View.GONE);
                }

                if(dy > 0) {
                    visibleCount = layoutManager.y();
                    totalCount = layoutManager.J();
                    firstVisible = layoutManager.j1();
                    if(loadingMore)
                        if ((visibleCount + firstVisible) >= totalCount) {
                            loadingMore = false;
                            Log.v("...", "Last Item Wow !");
                            // Do pagination.. i.e. fetch new data
                            scrollUp.setVisibility(View.GONE);
                            int newPageOffset = Integer.parseInt(pageOffset) + 60;

                            pageOffset = String.valueOf(newPageOffset);

                            // Both fetch methods empty statusList before the request, so the next
                            // page replaces the grid instead of appending to it, and the handler
                            // scrolls back to the top.
                            if(mediaOnly) {
                                fetchStatusMedia();
                            } else {
                                fetchStatuses();
                            }
                        }
                }
            }
        });


    }

    /**
     * Case-insensitive substring match on name or mood, built into a new list. Only
     * adapter.statusList is replaced, so statusList keeps every item and a later empty query
     * restores them all. With no match the grid is hidden and the retry panel shows the
     * no-messages text.
     */
    public final void filterStatuses(String newText) {
        ArrayList<StatusItem> statuses = new ArrayList<>();

        for (StatusItem statusItem : statusList) {
            if (statusItem.name.toLowerCase().contains(newText.toLowerCase())
                    || (statusItem.mood.toLowerCase().contains(newText.toLowerCase()))) {
                statuses.add(statusItem);
            }
        }

        if(statuses.isEmpty()) {
            status.setVisibility(View.GONE);
            internetIssue.setVisibility(View.VISIBLE);
            tryAgainText.setText(R.string.no_messages_to_display);
        } else {
            adapter.statusList = statuses;
            adapter.a.b();
            status.setVisibility(View.VISIBLE);
            internetIssue.setVisibility(View.GONE);
        }
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * Empties the list first, then posts language, pageOffset and the joined number. The handler
     * expects a JSON array whose objects carry every key read below; ColumnId must be numeric
     * text. The same field order is used in fetchStatusMedia, with the last two left empty here.
     */
    public final void fetchStatuses(){
        if(statusList != null) {
            statusList.clear();
            adapter.a.b();
        }
        String lang = language.toLowerCase();
        String  tagOffset = pageOffset;
        String number = countryCode + accountMobile;

        StatusRequest statuses = new StatusRequest(MainActivity.this, 1, "https://www.service.example/app/status.php",
                response -> {

                    try{
                        JSONObject json_data;
                        StatusItem item;
                        JSONArray result = new JSONArray(response);
                        for(int i = 0;i < result.length(); i++) {
                            json_data = result.getJSONObject(i);
                            item = new StatusItem(
                                    Integer.parseInt(json_data.getString("ColumnId")),
                                    json_data.getString("name"),
                                    json_data.getString("time"),
                                    json_data.getString("location"),
                                    json_data.getString("mood"),
                                    json_data.getString("picture"),
                                    "",
                                    json_data.getString("recepientImage"),
                                    json_data.getString("recepient"),
                                    json_data.getString("client"),
                                    json_data.getString("verify"),
                                    json_data.getString("pId"),
                                    "",
                                true,
                                    json_data.getString("originalMobile"),
                                    "",
                                    ""
                            );
                            // If a later object is missing a key, the items added before it stay
                            // in statusList and the JSONException branch shows them with an error
                            // toast.
                            statusList.add(item);
                        }

                        status.setVisibility(View.VISIBLE);
                        status.scrollTo(0, 0);
                        adapter.statusList = statusList;
                        adapter.a.b();
                        // Setting the adapter on every response is what attaches it the first
                        // time.
                        status.setAdapter(adapter);

                        internetIssue.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        // Reopens pagination for the next end-of-list scroll.
                        loadingMore = true;

                    }catch (JSONException e){
                        e.printStackTrace();
                        adapter.statusList = statusList;
                        adapter.a.b();
                        status.setAdapter(adapter);
                        status.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(MainActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                        loadingMore = true;
                    }
                },
                error -> {
                    // A network error keeps the already-emptied list and shows the retry panel,
                    // whose button calls fetchStatuses again.
                    tryAgainText.setText(R.string.verification_error);
                    internetIssue.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    loadingMore = true;

                }, lang, tagOffset, number
        );

        b.v.a_2.E(MainActivity.this).a(statuses);
    }

    /**
     * Same flow as fetchStatuses against the media endpoint. The difference is that the last two
     * StatusItem arguments come from "statusMediaName" and "type", which every object must
     * therefore carry.
     */
    public final void fetchStatusMedia(){
        if(statusList != null) {
            statusList.clear();
            adapter.a.b();
        }
        String lang = language.toLowerCase();
        String  tagOffset = pageOffset;
        String number = countryCode + accountMobile;

        StatusMediaRequest statuses = new StatusMediaRequest(MainActivity.this, 1, "https://www.service.example/app/status_media.php",
                response -> {

                    try{
                        JSONObject json_data;
                        StatusItem item;
                        JSONArray result = new JSONArray(response);
                        for(int i = 0;i < result.length(); i++) {
                            json_data = result.getJSONObject(i);
                            item = new StatusItem(
                                    Integer.parseInt(json_data.getString("ColumnId")),
                                    json_data.getString("name"),
                                    json_data.getString("time"),
                                    json_data.getString("location"),
                                    json_data.getString("mood"),
                                    json_data.getString("picture"),
                                    "",
                                    json_data.getString("recepientImage"),
                                    json_data.getString("recepient"),
                                    json_data.getString("client"),
                                    json_data.getString("verify"),
                                    json_data.getString("pId"),
                                    "",
                                    true,
                                    json_data.getString("originalMobile"),
                                    json_data.getString("statusMediaName"),
                                    json_data.getString("type")
                            );
                            statusList.add(item);
                        }

                        status.setVisibility(View.VISIBLE);
                        status.scrollTo(0, 0);
                        adapter.statusList = statusList;
                        adapter.a.b();
                        status.setAdapter(adapter);

                        internetIssue.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        loadingMore = true;

                    }catch (JSONException e){
                        e.printStackTrace();
                        adapter.statusList = statusList;
                        adapter.a.b();
                        status.setAdapter(adapter);
                        status.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(MainActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                        loadingMore = true;
                    }
                },
                error -> {
                    tryAgainText.setText(R.string.verification_error);

                    // On error the retry panel is shown here, as in fetchStatuses.
                    internetIssue.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    adapter.a.b();
                    loadingMore = true;

                }, lang, tagOffset, number
        );

        b.v.a_2.E(MainActivity.this).a(statuses);
    }



    public final void prepareStatus(){
        // prepare status for submission
        statusText = enterStatus.getText().toString();

        if(statusText.contains("'")){
            statusText = statusText.replace("'", "~");
        }

        if(statusText.contains("@wink")){
            statusText =  statusText.replace("@wink", "");
        } else if(statusText.contains("@Wink")){
            statusText =  statusText.replace("@Wink", "");

        } else if(statusText.contains("@WINK")){
            statusText =  statusText.replace("@WINK", "");
        }


        if(TextUtils.isEmpty(selectedEmoji)){
            selectedEmoji = "";
        }

        if(selectedBitmap == null)  {
            imageName = "";
            if(TextUtils.isEmpty(statusText)){
                enterStatus.setError(getString(R.string.cannot_be_empty));
            } else {
                sendStatus();
            }
        } else {
            // The upload task is started and not awaited; sendStatus runs right after with the
            // name from getFileName, which also stores it in imageName.
            ImageUploadTask3 uploadImage = new ImageUploadTask3(MainActivity.this);
            uploadImage.execute(selectedBitmap);
            imageName = getFileName(imageUri);
            sImage.setVisibility(View.GONE);

            sendStatus();
        }
    }

    /**
     * Builds the request from the current fields, so a resend after an error carries the same
     * text, image and emoji but a fresh statusTime. recipient is forced to "" when null.
     */
    public final void sendStatus(){

        String userN = userName;
        String mobile = accountMobile;
        String accountC = countryCode;

        if(recipient == null)
            recipient = "";

        String number = countryCode + accountMobile;
        String text = statusText;
        String lang = language.toLowerCase();
        String statusImage = imageName;
        String emoji = selectedEmoji;
        final String caption = "";
        // The status carries the time it is sent.
        String statusTime = dateFormat.format(Calendar.getInstance().getTime());
        SendStatusRequest sendStatus = new SendStatusRequest(MainActivity.this, 1, "https://www.service.example/app/send_status.php",
                success -> {

                    // On success the grid returns to the first page so the new status can appear,
                    // and the composer state is cleared for the next one.
                    resetAndFetch();

                    Toast.makeText(MainActivity.this, R.string.sent_successfully, Toast.LENGTH_LONG).show();

                    selectedEmoji = "";
                    imageName = "";
                    statusText = "";
                    selectedBitmap = null;
                    enterStatus.setText("");
                    sImage.setVisibility(View.GONE);
                }, error -> {
            // retryCount goes 1 and 2 with a resend each time, and at 3 only the error toast
            // shows. It is not reset on success, so later sends count from where it stopped.
            retryCount++;
            if(retryCount <= 2){
                sendStatus();
            } else {
                Toast.makeText(MainActivity.this, R.string.error, Toast.LENGTH_LONG).show();
            }

        }, userN, accountC, mobile, number, text, lang, statusImage, emoji, recipient, caption, statusTime
        );

        b.v.a_2.E(MainActivity.this).a(sendStatus);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 203 is the request code of the image cropper
        if (requestCode == 203) {
            // result.m becomes imageUri. Only RESULT_OK loads the bitmap; if loading throws
            // IOException, selectedBitmap keeps its earlier value and that is what sImage shows.
            CropImageView.b_2 result = e.i.c.a_2.c(data);
            if (resultCode == RESULT_OK) {
                imageUri = result.m;
                try {
                    selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                sImage.setImageBitmap(selectedBitmap);

                sImage.setVisibility(View.VISIBLE);
                // With autoSend true the cropped image is submitted right away through
                // prepareStatus; otherwise it waits for the send button.
                if(autoSend){
                    prepareStatus();
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // A response containing "error" hides the new-status animation, exactly "1" shows it, and
        // any other answer leaves it as it was. Errors are ignored.
        NewStatusRequest newStatuses = new NewStatusRequest(MainActivity.this, 1, "https://www.service.example/app/status_new.php", resp -> {
            System.out.println("New Status:" + resp);

            if (resp.contains("error")) {
                newMesssage.setVisibility(View.GONE);

            } else if (resp.equalsIgnoreCase("1")) {
                newMesssage.h();
                newMesssage.setVisibility(View.VISIBLE);
            }
        }, error -> {
        });
        b.v.a_2.E(MainActivity.this).a(newStatuses);

        // fetch appropriate notifications for device

        fetchNotifications(countryCode, accountMobile, accountEmail);

        fetchNewMessages(countryCode, accountMobile);



        idleTimeout = 800000;

        SharedPreferences themePreferences = getSharedPreferences("themePref", Context.MODE_PRIVATE);
        themeColor = themePreferences.getString("themeColor", null);

        SharedPreferences backgroundPreferences = getSharedPreferences("winkBackgroundPref", Context.MODE_PRIVATE);
        String backgroundWe = backgroundPreferences.getString("backgroundImage", null);

        // With no saved background, a missing or "light" theme uses the wall drawable and any
        // other theme value uses the dark colors. A saved background is a Uri string loaded as a
        // bitmap; an IOException leaves the previous background in place.
        if(backgroundWe == null){
            if ((themeColor == null) || (themeColor.equalsIgnoreCase("light"))){
                main.setBackground(getResources().getDrawable(R.drawable.wall));
                noData.setBackgroundColor(getResources().getColor(R.color.white));
                status.setBackground(getResources().getDrawable(R.drawable.wall));
            } else {
                main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                status.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                noData.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        } else {
            try {
                backgroundBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(backgroundWe));

                Drawable dr = new BitmapDrawable(backgroundBitmap);

                main.setBackground(dr);
                noData.setBackground(dr);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Check for permissions
    public final Boolean hasPermissions(){
        boolean camera = b.j.c.a_2.a(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean readStorage = b.j.c.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean writeStorage = b.j.c.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return camera && readStorage && writeStorage;
    }

    /**
     * The map from the overridden k carries code, phone and identifier. Exactly "0" hides the
     * notification dot and "1" shows it; other answers and errors change nothing.
     */
    public final void fetchNotifications(final String code, final String mobile, final String email){

        e.b.b.w.i_2 fetchNotification = new e.b.b.w.i_2(1,
                "https://www.service.example/app/notification_new.php", response -> {

            if(response.equalsIgnoreCase("0")){
                notificationDot.setVisibility(View.GONE);
            } else if(response.equalsIgnoreCase("1")){
                notificationDot.setVisibility(View.VISIBLE);
            }
        }, error -> {
        } ) {
            @Override
            public Map<String, String> k() {
                Map<String, String> params = new HashMap<>();
                params.put("code", code);
                params.put("phone", mobile);
                params.put("identifier", email);
                return params;
            }
        };

        b.v.a_2.E(MainActivity.this).a(fetchNotification);
    }

    /**
     * The first page is requested with offset "60", not 0, and paging adds 60 from there.
     */
    public final void resetAndFetch(){
        pageOffset = "60";
        fetchStatuses();
    }

    /**
     * For a content Uri the display name is read from the provider and also stored in imageName.
     * Otherwise, or when no row is found, it falls back to the last path segment: "/pics/a.jpg"
     * gives "a.jpg", and a path without '/' is returned whole.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    imageName = result;
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Refreshes both indicator dots, then opens the next activity and finishes this one.
     */
    public final void proceedToAds(){
        fetchNewMessages(countryCode, accountMobile);

        fetchNotifications(countryCode, accountMobile, accountEmail);

        Intent ads = new Intent(this, GoogleAdsActivity.class);
        startActivity(ads);
        finish();
    }

    /**
     * Same pattern as fetchNotifications with code and mobile. Exactly "0" hides the message dot
     * and "1" shows it.
     */
    public final void fetchNewMessages(final String code, final String mobile){

        e.b.b.w.i_2 fetchNotification = new e.b.b.w.i_2(1,
                "https://www.service.example/app/new_message.php", response -> {

            if(response.equalsIgnoreCase("0")){
                messageDot.setVisibility(View.GONE);
            } else if(response.equalsIgnoreCase("1")){
                messageDot.setVisibility(View.VISIBLE);
            }

        }, error -> {
        }) {
            @Override
            public Map<String, String> k() {
                Map<String, String> params = new HashMap<>();
                params.put("code", code);
                params.put("mobile", mobile);
                return params;
            }
        };

        b.v.a_2.E(MainActivity.this).a(fetchNotification);
    }

    /**
     * Both handlers finish only when exiting is true, so the same request serves Back, which
     * closes the activity, and onDestroy, which does not.
     */
    public final void setOfflineStatus(final String email){

        e.b.b.w.i_2 setOffline = new e.b.b.w.i_2(1,
                "https://www.service.example/app/offline_status.php", response -> {
            if(exiting){
                finish();
            }
        }, error -> {
            // A failed request closes an exit just the same, so Back still leaves when offline.
            if(exiting){
                finish();
            }
        }) {
            @Override
            public Map<String, String> k() {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };

        b.v.a_2.E(MainActivity.this).a(setOffline);
    }

    /**
     * Called from onRequestPermissionsResult once the needed permissions are granted.
     */
    public final void startImagePicker() {
        e.i.c.a_2.b()
                .a(MainActivity.this);
    }

    /**
     * Below Android M nothing is requested and onRequestPermissionsResult is not called from here.
     * Request code 1888 selects the two-permission branch of the result handler.
     */
    public final void askPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            requestPermissions(permissions, 1888);
        }
    }

    /**
     * Strips ".json" for the hint only, so "waving.json" shows as "waving" while selectedEmoji
     * keeps the full asset name that is sent. The large preview then plays the chosen animation.
     */
    public final void applyEmojiSelection() {
        String emojiName = selectedEmoji;

        if(emojiName.contains(".json")) {
            emojiName = emojiName.replace(".json", "");
        }
        String hint = getResources().getString(R.string.emojiseleceted, emojiName);
        enterStatus.setHint(hint);
        winks.setVisibility(View.GONE);

        emoji.clearAnimation();
        emoji.setAnimation(selectedEmoji);
        emoji.h();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so Back does not close the activity by itself. It
        // closes when the offline request answers or fails, because both handlers see exiting set
        // to true.
        idleTimeout = 900000000;
        exiting = true;
        setOfflineStatus(accountEmail);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // exiting is cleared here so that neither handler of the offline request calls finish
        // during destruction.
        idleTimeout = 900000000;
        exiting = false;
        setOfflineStatus(accountEmail);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch(requestCode) {
            // Expects two results in the order of the permissions array, camera at index 0 and
            // storage at index 1. Both must be granted to open the picker.
            case 1888: {

                if (grantResults.length > 0) {

                    boolean cameraPermission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                    boolean storagePermission = (grantResults[1] == PackageManager.PERMISSION_GRANTED);
                    if (cameraPermission && storagePermission) {
                        startImagePicker();
                    } else {
                        Toast.makeText(MainActivity.this, "Please Enable Camera and Storage Permissions", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
            // A single storage result; granting it opens the picker.
            case 200: {

                if (grantResults.length > 0) {

                    boolean attachPermission = (grantResults[0] == PackageManager.PERMISSION_GRANTED);

                    if (attachPermission) {
                        startImagePicker();
                    } else {
                        Toast.makeText(MainActivity.this, "Please Enable Storage Permissions", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
