/*
 * Runs a screen where the user browses a three-column grid of statuses, filters them by text and
 * posts a new status. A posted status carries text, an optional cropped picture and an optional
 * Lottie animation name. onCreate binds the views, reads the account from the user_prefs
 * preferences, queues a picture lookup, wires buttons and animations to listener objects, then
 * starts the first load through setupDefaults and loadStatuses. onResume queues four more requests
 * and reapplies the theme or a saved background. Posting goes from a crop result through
 * prepareStatus to uploadStatus, and every request goes through the shared Volley queue with
 * numbered StatusResponseHandler objects for the replies.
 */
package biz.qualaro.wink;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.message.DataCallbacks;
import app.message.ResponseCallbacks;

import biz.qualaro.wink.videos.VideoActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import c0.PermissionChecker;

import com.airbnb.lottie.LottieAnimationView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import androidx.appcompat.app.AppCompatActivity;

import fb.RatingDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import m3.ApiRequest;
import m3.VolleySingleton;

import app.wink.AppConfig;

import app.notification.StatusAdapter;

import app.status.StatusItem;

import app.wink.listeners.ClickListenerBinder;
import app.wink.listeners.CodeMobileRequest;
import app.wink.listeners.DismissDialogClickListener;
import app.wink.listeners.DispatchRunnable;
import app.wink.listeners.EnterStatusTouchListener;
import app.wink.listeners.GeneralCallback;
import app.wink.listeners.MoodAnimationClickListener;
import app.wink.listeners.PermissionDialogClickListener;
import app.wink.listeners.QueryCallback;
import app.wink.listeners.RatingPromptListener;
import app.wink.listeners.SendMessageRequest;
import app.wink.listeners.SharedCallbacks;
import app.wink.listeners.StatusFetchRequest;
import app.wink.listeners.StatusImageUploadTask;
import app.wink.listeners.StatusResponseHandler;
import app.wink.listeners.TextColorHelper;
import app.wink.listeners.WinkStatusClickListener;
import app.wink.listeners.WinkStatusRequest;

/**
 * Keeps the screen state in public fields; each listener and handler built here is given the
 * activity itself, so it can reach these fields and the public methods.
 */
public class WinkStatusActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Created in onCreate with the pattern yyyy-MM-dd HH:mm:ss. uploadStatus formats the current
     * time with it, so it must exist before any status is sent.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Set in onCreate to the display name of the default locale's language, such as "English", not
     * a language code. loadStatuses and uploadStatus send it lowercased, as "english".
     */
    public String language;
    public String firstName;
    /**
     * Re-read from the themePref preferences on each resume and each options popup. Null or any
     * casing of "light" selects the light colours, and any other value selects the dark ones.
     */
    public String themeColor;

    /**
     * Uri of the accepted crop; getFileName derives the uploaded file name from it.
     */
    public Uri imageUri;

    /**
     * Filled in onCreate with the camera and write-storage permission names.
     */
    public String[] permissions;

    /**
     * Bitmap loaded from the crop result. When it is non-null, prepareStatus uploads it and lets
     * the status text be empty.
     */
    public Bitmap selectedBitmap;
    /**
     * Name sent with the status. It is an empty string for a text-only status, otherwise the
     * picture's display name or the last segment of its path, from getFileName.
     */
    public String fileName;
    /**
     * Built over the statuses list. The search box swaps the adapter's statuses field for a
     * filtered list, while the activity's own list keeps every item.
     */
    public StatusAdapter adapter;
    public GridLayoutManager gridLayoutManager;
    public ArrayList<StatusItem> statuses;
    /**
     * Scroll counters, refreshed only on downward scrolls in the grid's scroll listener.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    public Bitmap backgroundBitmap;
    /**
     * Set to true by onBackPressed and to false by onDestroy, just before each of them sends the
     * offline report.
     */
    public boolean exiting;
    /**
     * Starts at 400000, becomes 800000 on every resume and 900000000 when the user goes back or
     * the activity is destroyed.
     */
    public long pollInterval = 400000;

    /**
     * Lets the grid's scroll listener show the see-more button only once; the listener clears it
     * when the end is first reached.
     */
    public boolean firstLoad = true;

    public String accountPhone;
    /**
     * Text of the status being sent, after prepareStatus has replaced apostrophes and removed the
     * tag.
     */
    public String statusText;
    /**
     * Sent as the category to status.php; setupDefaults sets it to "102" before the first load.
     */
    public String categoryId;
    /**
     * Joined after accountCountryCode to form the full number sent to the server, so "44" and
     * "123" give "44123".
     */
    public String accountMobile;
    public String accountCountryCode;
    /**
     * Name of a Lottie asset such as "wink.json". prepareStatus turns null into an empty string,
     * so a status with no animation still sends the field.
     */
    public String emojiFile;
    /**
     * Sent as the identifier for notifications and as the email of the offline report.
     */
    public String accountEmail;
    /**
     * Passed to VideoActivity as the profile extra and sent with each status; uploadStatus turns
     * null into an empty string.
     */
    public String profileName;
    /**
     * Send time, formatted with dateFormat. It is first set in onCreate and replaced by
     * uploadStatus at each send.
     */
    public String timestamp;
    public String pendingText;
    public String selectedStatus;
    /* The account's photo file name (get_picture.php, StatusResponseHandler kind 8). */
    public String userName;


    /**
     * Bound to R.id.alert. resetViews hides it, and a tap runs click action 8.
     */
    @BindView(R.id.alert)
    public ImageView close;

    @BindView(R.id.animation_wrap)
    public RelativeLayout emojiWrap;

    @BindView(R.id.messenger_wrap)
    public LinearLayout messenger;

    @BindView(R.id.images_wrap)
    public LinearLayout imageWrap;

    @BindView(R.id.main_wrap)
    public RelativeLayout messengerView;

    /**
     * The pull-to-refresh layout. Its refresh listener is a StatusResponseHandler of kind 2, and
     * onResume paints its background.
     */
    @BindView(R.id.main_layout)
    public SwipeRefreshLayout main;

    @BindView(R.id.thumbnail)
    public ImageView sImage;

    @BindView(R.id.source)
    public TextView time;

    @BindView(R.id.down_button)
    public ImageView downButton;

    @BindView(R.id.shortcut_image)
    public ImageView shortcutImage;

    /**
     * Bound to R.id.open_button. It plays wink.json from the start, and applySelectedEmoji
     * replaces it with the chosen animation.
     */
    @BindView(R.id.open_button)
    public LottieAnimationView emoji;


    /**
     * From here each emojiN field is bound to the view id numbered one lower: emoji1 is
     * R.id.emoji, emoji2 is R.id.emoji1, and so on up to emoji45 at R.id.emoji44.
     */
    @BindView(R.id.emoji)
    public LottieAnimationView emoji1;

    @BindView(R.id.emoji1)
    public LottieAnimationView emoji2;

    @BindView(R.id.emoji2)
    public LottieAnimationView emoji3;

    @BindView(R.id.emoji3)
    public LottieAnimationView emoji4;

    @BindView(R.id.emoji4)
    public LottieAnimationView emoji5;

    @BindView(R.id.emoji5)
    public LottieAnimationView emoji6;

    @BindView(R.id.emoji6)
    public LottieAnimationView emoji7;

    @BindView(R.id.emoji7)
    public LottieAnimationView emoji8;

    @BindView(R.id.emoji8)
    public LottieAnimationView emoji9;

    @BindView(R.id.emoji9)
    public LottieAnimationView emoji10;

    @BindView(R.id.emoji10)
    public LottieAnimationView emoji11;

    @BindView(R.id.emoji11)
    public LottieAnimationView emoji12;

    @BindView(R.id.emoji12)
    public LottieAnimationView emoji13;

    @BindView(R.id.emoji13)
    public LottieAnimationView emoji14;

    @BindView(R.id.emoji14)
    public LottieAnimationView emoji15;

    @BindView(R.id.emoji15)
    public LottieAnimationView emoji16;

    @BindView(R.id.emoji16)
    public LottieAnimationView emoji17;

    @BindView(R.id.emoji17)
    public LottieAnimationView emoji18;

    @BindView(R.id.emoji18)
    public LottieAnimationView emoji19;

    @BindView(R.id.emoji19)
    public LottieAnimationView emoji20;

    @BindView(R.id.emoji20)
    public LottieAnimationView emoji21;

    @BindView(R.id.emoji21)
    public LottieAnimationView emoji22;

    @BindView(R.id.emoji22)
    public LottieAnimationView emoji23;

    @BindView(R.id.emoji23)
    public LottieAnimationView emoji24;

    @BindView(R.id.emoji24)
    public LottieAnimationView emoji25;

    @BindView(R.id.emoji25)
    public LottieAnimationView emoji26;

    @BindView(R.id.emoji26)
    public LottieAnimationView emoji27;

    @BindView(R.id.emoji27)
    public LottieAnimationView emoji28;

    @BindView(R.id.emoji28)
    public LottieAnimationView emoji29;

    @BindView(R.id.emoji29)
    public LottieAnimationView emoji30;

    @BindView(R.id.emoji30)
    public LottieAnimationView emoji31;

    @BindView(R.id.emoji31)
    public LottieAnimationView emoji32;

    @BindView(R.id.emoji32)
    public LottieAnimationView emoji33;

    @BindView(R.id.emoji33)
    public LottieAnimationView emoji34;

    @BindView(R.id.emoji34)
    public LottieAnimationView emoji35;

    @BindView(R.id.emoji35)
    public LottieAnimationView emoji36;

    @BindView(R.id.emoji36)
    public LottieAnimationView emoji37;

    @BindView(R.id.emoji37)
    public LottieAnimationView emoji38;

    @BindView(R.id.emoji38)
    public LottieAnimationView emoji39;

    @BindView(R.id.emoji39)
    public LottieAnimationView emoji40;

    @BindView(R.id.emoji40)
    public LottieAnimationView emoji41;

    @BindView(R.id.emoji41)
    public LottieAnimationView emoji42;

    @BindView(R.id.emoji42)
    public LottieAnimationView emoji43;

    @BindView(R.id.emoji43)
    public LottieAnimationView emoji44;

    @BindView(R.id.emoji44)
    public LottieAnimationView emoji45;

    /**
     * Row of animation choices. It is shown only while the status box holds text, and resetViews
     * and applySelectedEmoji hide it again.
     */
    @BindView(R.id.winks)
    public HorizontalScrollView winks;

    /**
     * Made visible once an animation has been applied to the status.
     */
    @BindView(R.id.special_wink)
    public LottieAnimationView myEmoji;

    @BindView(R.id.message_image)
    public ImageView messageImage;

    @BindView(R.id.notifications_image)
    public ImageView notificationIcon;

    @BindView(R.id.settings)
    public ImageView setting;

    @BindView(R.id.groups)
    public ImageView group;

    @BindView(R.id.group_description)
    public TextView groupMenu;

    @BindView(R.id.setting_description)
    public TextView settingMenu;

    @BindView(R.id.videos_wrap)
    public ImageView videoStatus;

    @BindView(R.id.text_wrap)
    public ImageView sendMessage;

    @BindView(R.id.message_dot)
    public ImageView messageDot;

    @BindView(R.id.arrow_up)
    public ImageView upButton;

    @BindView(R.id.enter_status)
    public EditText enterStatus;

    @BindView(R.id.title)
    public TextView title;

    /**
     * Bound to R.id.new_indicator; a tap runs click action 9.
     */
    @BindView(R.id.new_indicator)
    public CardView mainMessage;

    @BindView(R.id.emoji_wrap)
    public LinearLayout buttons;

    @BindView(R.id.soh_moja)
    public TextView sohMoja;

    @BindView(R.id.new_message_text)
    public TextView message;

    /**
     * Also shown in place of the grid when a search matches no status, with tryAgainText switched
     * to the no-messages string.
     */
    @BindView(R.id.internet_issue)
    public LinearLayout internetIssue;

    @BindView(R.id.twenty_five)
    public TextView twentyFive;

    @BindView(R.id.fifty)
    public TextView fifty;

    @BindView(R.id.send_image)
    public ImageView sendImage;

    @BindView(R.id.no_data)
    public LinearLayout noData;

    @BindView(R.id.no_data_text)
    public TextView noDataText;

    @BindView(R.id.video_layout)
    public RelativeLayout videoWrapper;

    @BindView(R.id.search)
    public SearchView searchView;

    @BindView(R.id.video_player)
    public VideoView videoPlayer;

    @BindView(R.id.send_status)
    public ImageView sendStatus;

    @BindView(R.id.retry_button)
    public ImageView retryButton;

    /**
     * Bound to R.id.loading_angle. It plays new_message.json, and resetViews hides it on each
     * resume.
     */
    @BindView(R.id.loading_angle)
    public LottieAnimationView newMesssage;

    @BindView(R.id.open_wrap)
    public LinearLayout open;

    /**
     * The three-column status grid, laid out by gridLayoutManager.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView status;

    /**
     * Loading animation, started in onCreate from loading.json.
     */
    @BindView(R.id.messages_loading)
    public LottieAnimationView progressBar;

    @BindView(R.id.months)
    public TextView views;

    @BindView(R.id.holo)
    public ImageView notificationDot;

    @BindView(R.id.see_more)
    public TextView seeMore;

    @BindView(R.id.try_again_text_view)
    public TextView tryAgainText;

    @BindView(R.id.my_status)
    public LinearLayout myStatus;


    /**
     * Starts a full reload. It empties the shown list, adds the grid's scroll listener, then
     * queues a status.php request with the lowercased language, categoryId and the joined phone
     * number. language and categoryId must already be set, as they are when onCreate reaches
     * setupDefaults; a null language would throw at toLowerCase.
     */
    public final void loadStatuses() {

        // The list exists once onCreate has run, so the adapter is told to drop its rows before
        // new ones arrive.
        if (this.statuses != null) {
            this.statuses.clear();
            adapter.notifyDataSetChanged();
        }

        // Shows the "see more" button once the end of the grid is reached
        status.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls are checked, so scrolling back up never reveals the
                // button.
                if (dy > 0) {

                    firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
                    totalItemCount = gridLayoutManager.getItemCount();
                    visibleItemCount = gridLayoutManager.getChildCount();

                    if(firstLoad) {
                        // True when the last item is on screen. With first visible position 9, 6
                        // children on screen and 15 items, 9 + 6 = 15 reaches the total and the
                        // button appears.
                        if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {

                            firstLoad = false;
                            Log.v("...", "Last Item Wow !");

                            seeMore.setVisibility(View.VISIBLE);
                        }

                    }


                }
            }
        });

        String lang = language.toLowerCase();

        String str = categoryId;

        String str2 = accountCountryCode + accountMobile;


        // Two StatusResponseHandler objects, kinds 9 and 10, are passed, followed by the language,
        // category and phone fields.
        StatusFetchRequest statusRequest = new StatusFetchRequest(WinkStatusActivity.this, 1, "https://www.status-app.example/app/status.php",  new StatusResponseHandler(WinkStatusActivity.this, 9),
                new StatusResponseHandler(WinkStatusActivity.this, 10), lang, str, str2);

        VolleySingleton.getInstance(WinkStatusActivity.this).addToRequestQueue(statusRequest);
    }

    /**
     * Opens the cropping screen directly with default options and no source image, using the
     * bundle keys the cropping library reads. Request code 203 is the one onActivityResult checks.
     */
    public final void startCropActivity() {
        CropImageOptions options = new CropImageOptions();
        options.validate();
        options.validate();
        Intent intent = new Intent();
        intent.setClass(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        startActivityForResult(intent, 203);
    }

    /**
     * Builds the status to send. With no picture, the text must be non-empty, or the box shows an
     * error and nothing is sent. With a picture, the upload task starts, fileName is taken from
     * imageUri, the preview is hidden, and the status is sent even with empty text.
     */
    public final void prepareStatus() {

        statusText = enterStatus.getText().toString();

        // Apostrophes and the @wink tag are not sent to the server
        if (statusText.contains("'")) {
            // For example "it's" becomes "it~s".
            statusText = statusText.replace("'", "~");
        }
        // Only the first matching spelling is removed, checked in this order. In "@wink and @WINK"
        // only "@wink" goes, leaving " and @WINK". Mixed spellings such as "@wInk" stay.
        if (statusText.contains("@wink")) {
            statusText = statusText.replace("@wink", "");
        } else if (statusText.contains("@Wink")) {
            statusText = statusText.replace("@Wink", "");
        } else if (statusText.contains("@WINK")) {
            statusText = statusText.replace("@WINK", "");
        }


        // TextUtils.isEmpty is true for null, so a status with no animation sends an empty string.
        if (TextUtils.isEmpty(emojiFile)) {
            emojiFile = "";
        }

        if (selectedBitmap == null) {

            fileName = "";

            if (!TextUtils.isEmpty(statusText)) {
                uploadStatus();
            } else {
                enterStatus.setError(getString(R.string.cannot_be_empty));
            }
        } else {
            new StatusImageUploadTask(this).execute(new Bitmap[]{selectedBitmap});
            // fileName must be set before uploadStatus, which sends it. getFileName also writes
            // the field itself for content uris.
            fileName = getFileName(imageUri);

            sImage.setVisibility(View.GONE);
            uploadStatus();
        }
    }

    /**
     * Queues send_status.php with these fields in order: the sender's name, country code, mobile,
     * joined number, cleaned text, lowercased language, file name, animation name, profile name,
     * an empty string and the send time. StatusResponseHandler kinds 3 and 4 receive the result.
     */
    public final void uploadStatus() {

        if (profileName == null) {

            profileName = "";
        }

        // timestamp is the time of sending.
        timestamp = dateFormat.format(Calendar.getInstance().getTime());
        SendMessageRequest sendMessageRequest = new SendMessageRequest(WinkStatusActivity.this, 1, "https://www.status-app.example/app/send_status.php", new StatusResponseHandler(WinkStatusActivity.this, 3), new StatusResponseHandler(WinkStatusActivity.this, 4),
                 firstName, accountCountryCode, accountMobile, accountCountryCode + accountMobile, statusText, language.toLowerCase() ,fileName, emojiFile, profileName, "", timestamp);

        VolleySingleton.getInstance(this).addToRequestQueue(sendMessageRequest);
    }


    /**
     * Returns the name to upload under. For a content uri it reads the DISPLAY_NAME column of the
     * first row and also stores it in fileName. Otherwise, or when no row is found, it takes the
     * text after the last slash of the path, so "/pictures/a.jpg" gives "a.jpg"; a path with no
     * slash is returned whole.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {

            Cursor cursor = getContentResolver().query(uri, null, null, null, null);

            if (cursor != null) {

                try {

                    if (cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                        fileName = result;

                    }
                } catch (Throwable e) {
                    // The cursor is closed before the rethrow so a failed read does not leave it
                    // open; the normal path closes it below.
                    cursor.close();
                    throw e;
                }
                cursor.close();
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
     * Shows a dialog from the options_popup layout with four buttons, painted by the same theme
     * rule as onResume. Each listener gets the dialog so it can close it, plus a number. The
     * gallery and video buttons use PermissionDialogClickListener 0 and 1; the camera and dismiss
     * buttons use DismissDialogClickListener 0 and 1.
     */
    public final void showOptionsPopup() {

        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The content view is passed only for layout parameters; attachToRoot is false because the
        // dialog takes the view.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.options_popup, viewGroup, false);

        LinearLayout main = dialogView.findViewById(R.id.main_dialog);
        ImageView gallery = dialogView.findViewById(R.id.gallery);
        ImageView camera = dialogView.findViewById(R.id.camera);
        ImageView video = dialogView.findViewById(R.id.video);
        ImageView dismiss = dialogView.findViewById(R.id.dismiss);

        SharedPreferences sharedPreferences = getSharedPreferences("themePref", MODE_PRIVATE);
        themeColor = sharedPreferences.getString("themeColor", null);

        if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
            main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        } else {
            main.setBackgroundColor(getResources().getColor(R.color.white));

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();

        gallery.setOnClickListener(new PermissionDialogClickListener(this, alertDialog, 0));
        camera.setOnClickListener(new DismissDialogClickListener(this, alertDialog, 0));

        video.setOnClickListener(new PermissionDialogClickListener(this, alertDialog, 1));
        dismiss.setOnClickListener(new DismissDialogClickListener(this, alertDialog, 1));

        alertDialog.show();
    }

    /**
     * Handles only request code 203 from startCropActivity; other results go to the superclass
     * alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        CropImage.ActivityResult result = null;

        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 203) {
            if (intent != null) {
                // The crop result arrives under the extra key the cropping library uses.
                result = intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            // An accepted crop goes straight to prepareStatus, so the status is sent with no
            // further tap. If loading the bitmap fails, nothing is sent.
            if (resultCode == RESULT_OK) {
                imageUri = result.getUri();

                try {
                    selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                prepareStatus();
            }
        }
    }

    /**
     * Sets up the screen in a fixed order: window feature, layout, binding, account fields,
     * locale, grid, listeners, animations, then the first load.
     */
    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        // Content transitions must be requested before setContentView, so this step comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setExitTransition(new Explode());
        }

        setContentView(R.layout.activity_status);
        // Binding must follow setContentView so the annotated fields find their views, and every
        // view use below depends on it.
        ButterKnife.bind(this, getWindow().getDecorView());

        progressBar.setAnimation("loading.json");
        progressBar.playAnimation();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Filters by case-insensitive substring against the full statuses list and hands the
            // result to the adapter. The full list is never replaced, so an empty query matches
            // every item and restores the grid. No match hides the grid and shows the no-messages
            // text.
            public boolean onQueryTextChange(String newText) {
                ArrayList<StatusItem> statuses = new ArrayList<>();

                for (StatusItem status : WinkStatusActivity.this.statuses) {

                    if (!status.text.toLowerCase().contains(newText.toLowerCase())) {

                    } else {
                        statuses.add(status);
                    }
                }

                if (statuses.isEmpty()) {

                    status.setVisibility(View.GONE);
                    internetIssue.setVisibility(View.VISIBLE);

                    tryAgainText.setText(R.string.no_messages_to_display);

                } else {
                    StatusAdapter statusAdapter = adapter;
                    statusAdapter.statuses = statuses;
                    statusAdapter.notifyDataSetChanged();

                    status.setVisibility(View.VISIBLE);
                    internetIssue.setVisibility(View.GONE);
                }

                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            public boolean onQueryTextSubmit(String query) {

                return false;
            }
        });


        SharedPreferences prefs = getSharedPreferences("user_prefs", MODE_PRIVATE);

        // These values are null when the preferences were never written, and they are passed on as
        // they are.
        firstName = prefs.getString("firstName", null);

        prefs.getString("lastName", null);

        accountMobile = prefs.getString("accountMobile", null);
        accountCountryCode = prefs.getString("accountCCode", null);

        accountEmail = prefs.getString("accountEmail", null);

        // Looks up the account's picture as soon as the account fields are read;
        // StatusResponseHandler kind 8 handles the reply.
        CodeMobileRequest codeMobileRequest = new CodeMobileRequest(WinkStatusActivity.this, 1, "https://www.status-app.example/app/get_picture.php", new StatusResponseHandler(WinkStatusActivity.this, 8),
                GeneralCallback.WINK_STATUS_LOGGER, accountCountryCode, accountMobile);

        VolleySingleton.getInstance(this).addToRequestQueue(codeMobileRequest);

        // A 24-hour pattern in the default locale. timestamp is set here and again on each send.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = Calendar.getInstance().getTime();

        timestamp = dateFormat.format(date);

        // Loaded from AppConfig.primaryFontPath and applied to the body texts below.
        Typeface secondaryTypeFace = Typeface.createFromAsset(getAssets(), AppConfig.primaryFontPath);
        noDataText.setTypeface(secondaryTypeFace);
        enterStatus.setTypeface(secondaryTypeFace);
        twentyFive.setTypeface(secondaryTypeFace);
        fifty.setTypeface(secondaryTypeFace);
        sohMoja.setTypeface(secondaryTypeFace);
        tryAgainText.setTypeface(secondaryTypeFace);
        settingMenu.setTypeface(secondaryTypeFace);
        groupMenu.setTypeface(secondaryTypeFace);
        seeMore.setTypeface(secondaryTypeFace);


        Typeface tertiaryTypeFace = Typeface.createFromAsset(getAssets(), AppConfig.tertiaryFontPath);
        title.setTypeface(tertiaryTypeFace);

        // Camera and write-storage names.
        permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // This local copy shadows the field. It only sets the resource locale; the field gets the
        // device's display language further down.
        String language = AppConfig.language;


        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();

        // Configuration.setLocale exists from API 17; older versions take the public locale field
        // instead.
        if (Build.VERSION.SDK_INT >= 17) {
            conf.setLocale(new Locale(language.toLowerCase()));
        } else {
            conf.locale =  new Locale(language.toLowerCase());
        }

        // The layout is already inflated, so texts shown now keep their language. Later getString
        // calls, such as the error, hint and no-messages strings, use the new locale.
        resources.updateConfiguration(conf, dm);

        status.setHasFixedSize(true);

        // Three columns per row; the scroll listener in loadStatuses reads positions from it.
        gridLayoutManager = new GridLayoutManager(this, 3);
        status.setLayoutManager(gridLayoutManager);
        statuses = new ArrayList<>();
        adapter = new StatusAdapter(statuses, WinkStatusActivity.this);
        statuses.clear();
        // Must be set before setupDefaults calls loadStatuses, which lowercases it.
        this.language = Locale.getDefault().getDisplayLanguage();
        progressBar.setVisibility(View.VISIBLE);

        // Each WinkStatusClickListener gets this activity and an action number; across this method
        // the numbers 0 to 29 are each used once.
        retryButton.setOnClickListener(new WinkStatusClickListener(this, 0));

        mainMessage.setOnClickListener(new WinkStatusClickListener(this, 9));

        sendStatus.setOnClickListener(new WinkStatusClickListener(this, 13));

        imageWrap.setOnClickListener(new WinkStatusClickListener(this, 14));

        seeMore.setOnClickListener(new WinkStatusClickListener(this, 15));

        status.setOnClickListener(new WinkStatusClickListener(this, 16));

        notificationIcon.setOnClickListener(new WinkStatusClickListener(this, 17));

        upButton.setOnClickListener(new WinkStatusClickListener(this, 18));

        downButton.setOnClickListener(new WinkStatusClickListener(this, 19));

        sohMoja.setOnClickListener(new WinkStatusClickListener(this, 20));

        fifty.setOnClickListener(new WinkStatusClickListener(this, 1));

        twentyFive.setOnClickListener(new WinkStatusClickListener(this, 2));

        enterStatus.setOnTouchListener(new EnterStatusTouchListener(this));

        // The refresh gesture is handled by a StatusResponseHandler of kind 2, the same class that
        // receives the network replies.
        main.setOnRefreshListener(new StatusResponseHandler(this, 2));

        enterStatus.addTextChangedListener(new TextWatcher() {

            // Both callbacks apply the same rule, so the animation row is shown exactly while the
            // box holds text.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                if (charSequence.length() != 0) {
                    winks.setVisibility(View.VISIBLE);
                } else {
                    winks.setVisibility(View.GONE);
                }
            }

            public void afterTextChanged(Editable editable) {

                if (editable.length() != 0) {
                    winks.setVisibility(View.VISIBLE);
                } else {
                    winks.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
        });

        setting.setOnClickListener(new WinkStatusClickListener(this, 3));

        group.setOnClickListener(new WinkStatusClickListener(this, 4));

        videoStatus.setOnClickListener(new WinkStatusClickListener(this, 5));

        sendMessage.setOnClickListener(new WinkStatusClickListener(this, 6));

        open.setOnClickListener(new WinkStatusClickListener(this, 7));

        close.setOnClickListener(new WinkStatusClickListener(this, 8));

        sendImage.setOnClickListener(new WinkStatusClickListener(this, 10));

        shortcutImage.setOnClickListener(new WinkStatusClickListener(this, 11));

        newMesssage.setAnimation("new_message.json");

        newMesssage.playAnimation();

        newMesssage.setOnClickListener(new WinkStatusClickListener(this, 12));

        // The rating prompt is configured and registered before showIfNeeded decides whether to
        // show it; its callback is a RatingPromptListener on this activity.
        RatingDialog.Config ratingConfig = new RatingDialog.Config(3, 2);
        RatingDialog.config = ratingConfig;

        RatingDialog.register(this);

        RatingDialog.showIfNeeded(this);

        RatingDialog.callback = new RatingPromptListener(this);

        // Runs after the adapter, the list and language exist, since it triggers loadStatuses.
        setupDefaults();

        emojiWrap.setOnClickListener(new WinkStatusClickListener(this, 21));

        emoji.setAnimation("wink.json");
        emoji.playAnimation();

        // ClickListenerBinder gets this activity, a number and the animation view; across this
        // method the numbers 0 to 29 are each used once.
        ClickListenerBinder.bindClickListener(this, 2, emoji1);
        ClickListenerBinder.bindClickListener(this, 13, emoji2);
        ClickListenerBinder.bindClickListener(this, 24, emoji3);

        // MoodAnimationClickListener is used with numbers 1 to 6 here and with 0 for emoji45.
        emoji4.setOnClickListener(new MoodAnimationClickListener(this, 1));

        emoji5.setOnClickListener(new MoodAnimationClickListener(this, 2));

        emoji6.setOnClickListener(new MoodAnimationClickListener(this, 3));

        emoji7.setOnClickListener(new MoodAnimationClickListener(this, 4));

        emoji8.setOnClickListener(new MoodAnimationClickListener(this, 5));

        emoji9.setOnClickListener(new MoodAnimationClickListener(this, 6));

        emoji10.setOnClickListener(new WinkStatusClickListener(this, 22));

        emoji11.setOnClickListener(new WinkStatusClickListener(this, 23));

        emoji12.setOnClickListener(new WinkStatusClickListener(this, 24));

        emoji13.setOnClickListener(new WinkStatusClickListener(this, 25));

        emoji14.setOnClickListener(new WinkStatusClickListener(this, 26));

        emoji15.setOnClickListener(new WinkStatusClickListener(this, 27));

        emoji16.setOnClickListener(new WinkStatusClickListener(this, 28));

        emoji17.setOnClickListener(new WinkStatusClickListener(this, 29));

        ClickListenerBinder.bindClickListener(this, 0, emoji18);

        ClickListenerBinder.bindClickListener(this, 1, emoji19);

        ClickListenerBinder.bindClickListener(this, 3, emoji20);

        ClickListenerBinder.bindClickListener(this, 4, emoji21);

        ClickListenerBinder.bindClickListener(this, 5, emoji22);

        ClickListenerBinder.bindClickListener(this, 6, emoji23);

        ClickListenerBinder.bindClickListener(this, 7, emoji24);

        ClickListenerBinder.bindClickListener(this, 8, emoji25);

        ClickListenerBinder.bindClickListener(this, 9, emoji26);

        ClickListenerBinder.bindClickListener(this, 10, emoji27);

        ClickListenerBinder.bindClickListener(this, 11, emoji28);

        ClickListenerBinder.bindClickListener(this, 12, emoji29);

        ClickListenerBinder.bindClickListener(this, 14, emoji30);

        ClickListenerBinder.bindClickListener(this, 15, emoji31);

        ClickListenerBinder.bindClickListener(this, 16, emoji32);

        ClickListenerBinder.bindClickListener(this, 17, emoji33);

        ClickListenerBinder.bindClickListener(this, 18, emoji34);

        ClickListenerBinder.bindClickListener(this, 19, emoji35);

        ClickListenerBinder.bindClickListener(this, 20, emoji36);

        ClickListenerBinder.bindClickListener(this, 21, emoji37);

        ClickListenerBinder.bindClickListener(this, 22, emoji38);

        ClickListenerBinder.bindClickListener(this, 23, emoji39);

        ClickListenerBinder.bindClickListener(this, 25, emoji40);

        ClickListenerBinder.bindClickListener(this, 26, emoji41);

        ClickListenerBinder.bindClickListener(this, 27, emoji42);

        ClickListenerBinder.bindClickListener(this, 28, emoji43);

        ClickListenerBinder.bindClickListener(this, 29, emoji44);

        emoji45.setOnClickListener(new MoodAnimationClickListener(this, 0));

        // Each animation view loads its Lottie file by asset name and starts playing.
        emoji1.setAnimation("kahawa.json");
        emoji1.playAnimation();

        emoji2.setAnimation("bee.json");
        emoji2.playAnimation();

        emoji3.setAnimation("pigeon.json");
        emoji3.playAnimation();

        emoji4.setAnimation("meditate.json");
        emoji4.playAnimation();

        emoji5.setAnimation("exercise.json");
        emoji5.playAnimation();

        emoji6.setAnimation("lazydoge.json");
        emoji6.playAnimation();

        emoji7.setAnimation("sad.json");
        emoji7.playAnimation();

        emoji8.setAnimation("mad.json");
        emoji8.playAnimation();

        emoji9.setAnimation("drink.json");
        emoji9.playAnimation();

        emoji10.setAnimation("laugh.json");
        emoji10.playAnimation();

        emoji11.setAnimation("fire.json");
        emoji11.playAnimation();

        emoji12.setAnimation("wink.json");
        emoji12.playAnimation();

        emoji13.setAnimation("rock.json");
        emoji13.playAnimation();

        emoji14.setAnimation("smiley.json");
        emoji14.playAnimation();

        emoji15.setAnimation("indianwoman.json");
        emoji15.playAnimation();

        emoji16.setAnimation("witch.json");
        emoji16.playAnimation();

        emoji17.setAnimation("boy.json");
        emoji17.playAnimation();

        emoji18.setAnimation("girl.json");
        emoji18.playAnimation();

        emoji19.setAnimation("delivery.json");
        emoji19.playAnimation();

        emoji20.setAnimation("thumb.json");
        emoji20.playAnimation();

        emoji21.setAnimation("texting.json");
        emoji21.playAnimation();

        emoji22.setAnimation("cycling.json");
        emoji22.playAnimation();

        emoji23.setAnimation("mercedes.json");
        emoji23.playAnimation();

        emoji24.setAnimation("soccer.json");
        emoji24.playAnimation();

        emoji25.setAnimation("smile.json");
        emoji25.playAnimation();

        emoji26.setAnimation("hello.json");
        emoji26.playAnimation();

        emoji27.setAnimation("music.json");
        emoji27.playAnimation();

        emoji28.setAnimation("hearts.json");
        emoji28.playAnimation();

        emoji29.setAnimation("valentine.json");
        emoji29.playAnimation();

        emoji30.setAnimation("knee.json");
        emoji30.playAnimation();

        emoji31.setAnimation("love.json");
        emoji31.playAnimation();

        emoji32.setAnimation("skaterjumps.json");
        emoji32.playAnimation();

        emoji33.setAnimation("forwardlunge.json");
        emoji33.playAnimation();

        emoji34.setAnimation("comic.json");
        emoji34.playAnimation();

        emoji35.setAnimation("money.json");
        emoji35.playAnimation();

        emoji36.setAnimation("lovearrow.json");
        emoji36.playAnimation();

        emoji37.setAnimation("qrscan.json");
        emoji37.playAnimation();

        emoji38.setAnimation("five.json");
        emoji38.playAnimation();

        emoji39.setAnimation("easter.json");
        emoji39.playAnimation();

        emoji40.setAnimation("squat.json");
        emoji40.playAnimation();

        emoji41.setAnimation("cinema.json");
        emoji41.playAnimation();

        emoji42.setAnimation("care.json");
        emoji42.playAnimation();

        emoji43.setAnimation("tutu.json");
        emoji43.playAnimation();

        emoji44.setAnimation("angry.json");
        emoji44.playAnimation();

        emoji45.setAnimation("shark.json");
        emoji45.playAnimation();
        // DispatchRunnable runs on its own thread and is started last, once the fields and views
        // are ready.
        new Thread(new DispatchRunnable(this)).start();
    }

    /**
     * Runs on every return to the screen. It collapses the controls, queues four requests and
     * reapplies the background.
     */
    @Override
    public void onResume() {

        super.onResume();

        resetViews();

        // Queued with StatusResponseHandler kind 6 and the shared logger callback.
        WinkStatusRequest statusRequest = new WinkStatusRequest(this, 1, "https://www.status-app.example/app/status_new.php", new StatusResponseHandler(this, 6), GeneralCallback.WINK_STATUS_LOGGER);
        VolleySingleton.getInstance(WinkStatusActivity.this).addToRequestQueue(statusRequest);

        // These use the account fields read in onCreate, which may be null.
        fetchNotifications(accountCountryCode, accountMobile, accountEmail);

        fetchMyStatus(accountCountryCode, accountMobile);

        fetchNewMessages(accountCountryCode, accountMobile);

        // Raised from the starting 400000 on each resume.
        pollInterval = 800000;

        SharedPreferences sharedPreferences = getSharedPreferences("themePref", MODE_PRIVATE);
        themeColor = sharedPreferences.getString("themeColor", null);


        // A saved background image takes priority over the theme colours.
        SharedPreferences sharedPreferences2 = getSharedPreferences("winkBackgroundPref", MODE_PRIVATE);
        String savedImageUri = sharedPreferences2.getString("backgroundImage", null);

        // With no saved background, the theme chooses the colours. Null or "light" gives white
        // surfaces and a light grey grid; any other value gives the primary colour, a darker grey
        // grid and translucent panels.
        if (savedImageUri == null) {

            if (themeColor == null || themeColor.equalsIgnoreCase("light")) {
                main.setBackgroundColor(getResources().getColor(R.color.white));

                status.setBackgroundColor(getResources().getColor(R.color.light_grey));
                noData.setBackgroundColor(getResources().getColor(R.color.white));

                status.setBackgroundColor(getResources().getColor(R.color.light_grey));


                TextColorHelper.applyTextColor(this, R.color.colorPrimaryDark, title);

                messenger.setBackgroundColor(getResources().getColor(R.color.white));

                myStatus.setBackgroundColor(getResources().getColor(R.color.white));
                messengerView.setBackgroundColor(getResources().getColor(R.color.white));

            } else {
                main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                status.setBackgroundColor(getResources().getColor(R.color.darker_grey));
                noData.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                messenger.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));

                myStatus.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));
                messengerView.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));
                TextColorHelper.applyTextColor(this, R.color.mainPrimary, title);

            }

        } else {

            // The saved uri is loaded as a bitmap, and one drawable serves both the main layout
            // and the empty view. If loading fails, the backgrounds stay as they were.
            Uri photoUri = Uri.parse(savedImageUri);

            try {

                backgroundBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);

                BitmapDrawable background = new BitmapDrawable(backgroundBitmap);

                main.setBackground(background);

                myStatus.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));

                noData.setBackground(background);


            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * categoryId must be set before loadStatuses sends it. The colours mark twentyFive as the
     * active choice and dim fifty and sohMoja.
     */
    public final void setupDefaults() {
        categoryId = "102";

        TextColorHelper.applyTextColor(WinkStatusActivity.this, R.color.mainPrimary, twentyFive);
        TextColorHelper.applyTextColor(WinkStatusActivity.this, R.color.dark_grey, fifty);
        sohMoja.setTextColor(getResources().getColor(R.color.dark_grey));

        loadStatuses();

    }

    /**
     * True only when camera, read-storage and write-storage are all granted; any one missing grant
     * makes it false.
     */
    public final Boolean hasPermissions() {
        int result = PermissionChecker.checkSelfPermission(this, "android.permission.CAMERA");

        boolean hasCameraPermission = result == PackageManager.PERMISSION_GRANTED;

        int result1 = PermissionChecker.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");

        boolean hasReadPermission = result1 == PackageManager.PERMISSION_GRANTED;

        int result2 = PermissionChecker.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");

        boolean hasWritePermission = result2 == PackageManager.PERMISSION_GRANTED;

        return hasCameraPermission && hasReadPermission && hasWritePermission;
    }

    /**
     * Opens the video screen with the profile name and finishes this one, so onDestroy runs and
     * sends the offline report.
     */
    public final void openVideoActivity() {

        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("profile", profileName);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        finish();
    }

    /**
     * Queues notification_new.php with the code, phone and identifier; StatusResponseHandler kind
     * 7 gets the reply.
     */
    public final void fetchNotifications(final String code, final String phone, final String identifier) {

        ApiRequest notificationRequest = new ApiRequest(1, "https://www.status-app.example/app/notification_new.php", new StatusResponseHandler(WinkStatusActivity.this, 7), QueryCallback.statusQueryCallback) {

            // The form fields come from the arguments captured at call time, so later changes to
            // the account fields do not alter a queued request.
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("code", code);
                hashMap.put("phone", phone);
                hashMap.put("identifier", identifier);

                return hashMap;
            }
        };

        VolleySingleton.getInstance(WinkStatusActivity.this).addToRequestQueue(notificationRequest);
    }


    /**
     * Returns the screen to its collapsed state: the open control is shown, while the buttons,
     * close control, animation row and new-message animation are hidden.
     */
    public final void resetViews() {

        open.setVisibility(View.VISIBLE);
        buttons.setVisibility(View.GONE);
        close.setVisibility(View.GONE);
        winks.setVisibility(View.GONE);
        newMesssage.setVisibility(View.GONE);

    }

    /**
     * Queues new_message.php with code and mobile; handler kind 1 takes the reply.
     */
    public final void fetchNewMessages(final String code, final String mobile) {

        ApiRequest newMessageRequest = new ApiRequest(1, "https://www.status-app.example/app/new_message.php", new StatusResponseHandler(WinkStatusActivity.this, 1), DataCallbacks.five) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("code", code);
                hashMap.put("mobile", mobile);
                return hashMap;
            }
        };
        VolleySingleton.getInstance(WinkStatusActivity.this).addToRequestQueue(newMessageRequest);
    }


    /**
     * Queues my_status.php with code and phone; handler kind 5 takes the reply.
     */
    public final void fetchMyStatus(final String code, final String phone) {

        ApiRequest myStatusRequest = new ApiRequest(1, "https://www.status-app.example/app/my_status.php", new StatusResponseHandler(WinkStatusActivity.this, 5), ResponseCallbacks.five) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("code", code);
                hashMap.put("phone", phone);
                return hashMap;
            }
        };

        VolleySingleton.getInstance(WinkStatusActivity.this).addToRequestQueue(myStatusRequest);
    }

    /**
     * Handles two request codes: 200 needs its first grant, and 1888 needs its first two, camera
     * then storage as its message names them. A granted request opens the cropper, and a refused
     * one shows a long toast. An empty result array, or any other code, returns with no message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        String failedMessage;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean granted = false;

        switch (requestCode) {
            case 200:
                if (grantResults.length > 0) {

                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (grantResults[0] == 0) {

                        granted = true;
                    }
                    if (granted) {

                        startCropActivity();
                        return;
                    }

                    failedMessage = "Please Enable Storage Permissions";
                    break;
                } else {
                    return;
                }

            case 1888:

                if (grantResults.length > 0) {

                    int cameraGranted = grantResults[0] == 0 ? 1 : 0;

                    // The second result is the storage grant; both must be granted to open the
                    // cropper.
                    if (grantResults[1] == 0) {

                        granted = true;
                    }
                    if (cameraGranted != 0 && granted) {

                        startCropActivity();
                        return;
                    }

                    failedMessage = "Please Enable Camera and Storage Permissions";
                    break;
                } else {
                    return;
                }

            default:
                return;
        }

        // Reached only through the break of a refused case; every return above skips the toast.
        Toast.makeText(this, failedMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * super is not called, so Back does not finish the activity in this method. It only marks the
     * exit and reports the user offline; the report's answer or failure finishes it.
     */
    @Override
    public void onBackPressed() {

        pollInterval = 900000000;
        exiting = true;
        sendOfflineStatus(accountEmail);
    }


    /**
     * Also sends the offline report when the activity ends, this time with exiting false.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        pollInterval = 900000000;
        exiting = false;
        sendOfflineStatus(accountEmail);
    }


    /**
     * Queues offline_status.php with the email. The same handler kind 0 receives both the answer
     * and the error, so the two are handled alike.
     */
    public final void sendOfflineStatus(final String email) {

        ApiRequest offlineRequest = new ApiRequest(1, "https://www.status-app.example/app/offline_status.php", new StatusResponseHandler(WinkStatusActivity.this, 0), new StatusResponseHandler(WinkStatusActivity.this, 0)) {

            @Override
            public Map<String, String> getParams() {

                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("email", email);

                return hashMap;
            }
        };

        VolleySingleton.getInstance(WinkStatusActivity.this).addToRequestQueue(offlineRequest);
    }

    /**
     * Shows the animation named in emojiFile, which must be non-null. The hint names it without
     * ".json", so "fire.json" gives "fire". The animation row then closes, the main animation
     * switches to the file, and myEmoji appears.
     */
    public final void applySelectedEmoji() {
        String emojiNameWithoutJson;

        if (emojiFile.contains(".json")) {
            emojiNameWithoutJson = emojiFile.replace(".json", "");
        } else {
            emojiNameWithoutJson = emojiFile;
        }
        enterStatus.setHint(getResources().getString(R.string.emojiseleceted, emojiNameWithoutJson));
        winks.setVisibility(View.GONE);
        emoji.clearAnimation();
        emoji.setAnimation(emojiFile);
        emoji.playAnimation();
        myEmoji.setVisibility(View.VISIBLE);
    }
}
