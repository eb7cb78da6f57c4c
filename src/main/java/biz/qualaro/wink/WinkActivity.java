/*
 * Runs the main messages screen. onCreate sets an explode exit transition, forces the app language
 * from AppConfig, and sets up the toolbar, fonts and message list. It also reads the mobile
 * number, country code and email from "user_prefs", starts a DispatchRunnable thread and requests
 * the messages. onResume reloads the profile picture and background every time the screen returns,
 * reading the background URI that onActivityResult saves to "winkBackgroundPref". onDestroy queues
 * an offline-status request, and back navigation always opens WinkAdvertisementActivity. Requests
 * go through the shared Volley queue with WinkResponseListener instances told apart by an int.
 */
package biz.qualaro.wink;

import app.message.MessageAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.transition.Explode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import fb.f_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.wink.AppConfig;
import app.wink.listeners.DispatchRunnable;
import app.wink.listeners.EmailRequest2;
import listeners.StatusErrorListener;
import app.wink.listeners.WinkClickListener;
import app.wink.listeners.WinkOtpRequest;
import app.wink.listeners.WinkResponseListener;
import app.wink.listeners.WinkToastListener;

import model.Message;

import m3.j_2;
import network.VolleySingleton;

public class WinkActivity extends AppCompatActivity {
    /**
     * Image file name from the "image" key of the default SharedPreferences, refreshed in each
     * onResume. When present, it is appended to the profile-picture base URL.
     */
    public String profileImage;
    public String mobileNumber;
    public String countryCode;
    public String accountEmail;
    public String profilePictureUrl;
    /**
     * Value of "themeColor" in "themePref". Null or "light" in any case selects a white
     * background, and any other value selects colorPrimary.
     */
    public String themeColor;

    public Typeface typeface;
    /**
     * Last URI returned by onActivityResult, for either request code.
     */
    public Uri backgroundUri;
    /**
     * Decoded background image. main and noData show it through separate BitmapDrawable wrappers.
     */
    public Bitmap backgroundBitmap;
    /**
     * Request code 0 in onActivityResult, and the mode given to the toolbar navigation listener
     * and to the offline-status WinkResponseListener.
     */
    public static final int defaultFlag = 0;
    /**
     * Request code whose result becomes the saved background. It is 1, so it must stay different
     * from defaultFlag for the two branches in onActivityResult to be told apart.
     */
    public int pickImageRequest = 1;
    public boolean backgroundSet;
    public String pendingImage;
    public List<Message> messageList;
    public MessageAdapter messageAdapter;
    /**
     * These fields are assigned directly by WinkActivity_ViewBinding. back is hidden in onCreate,
     * and the toolbar navigation icon gets the back listener instead.
     */
    @BindView(R.id.back)            public ImageView back;
    @BindView(R.id.main)            public RelativeLayout main;
    @BindView(R.id.below_main)      public LinearLayout belowMain;
    @BindView(R.id.no_data)         public LinearLayout noData;
    @BindView(R.id.add_contact)     public TextView noDataText;
    @BindView(R.id.tap_message)     public TextView tapMessage;
    @BindView(R.id.try_again_text)  public TextView tryAgainText;
    @BindView(R.id.title)           public TextView title;
    @BindView(R.id.contact)         public TextView contact;
    @BindView(R.id.retry_button)    public ImageView retryButton;
    @BindView(R.id.messages)        public RecyclerView messages;
    @BindView(R.id.send_message)    public ImageView sendMessage;
    @BindView(R.id.no_message)      public ImageView noMessage;
    @BindView(R.id.progress_bar)    public ProgressBar progressBar;
    @BindView(R.id.profile_image)   public CircleImageView profilePhoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content transitions must be requested before setContentView, because requestFeature
        // throws once content has been added. Explode needs API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setExitTransition(new Explode());
        }

        f_2.e = new f_2.b_2(3,2);
        f_2.d(this);
        f_2.e(this);
        f_2.f = new WinkToastListener(this);

        setContentView(R.layout.activity_wink);
        ButterKnife.bind(this, getWindow().getDecorView());

        /* Forces the Language Change so it can be any specified by App even if current phone language is different (Form to change language in the "AppConfig" class) */
        String languageText = AppConfig.language;
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // setLocale exists from API 17, so older versions assign the public locale field instead.
        // Example: AppConfig.language "EN" gives Locale("en"). The layout was inflated above, so
        // its text already resolved with the old locale, and only strings set after
        // updateConfiguration, such as title and contact, use the forced language.
        if (Build.VERSION.SDK_INT >= 17) configuration.setLocale(new Locale(languageText.toLowerCase()));
        else                             configuration.locale = new Locale(languageText.toLowerCase());
        resources.updateConfiguration(configuration, displayMetrics);

        back.setVisibility(View.GONE);

        Toolbar toolbar = findViewById(R.id.toolbar);                                                                          //Custom ToolBar/Action Bar
        setSupportActionBar(toolbar);
        // Non-null here, because setSupportActionBar was just given the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new WinkClickListener(this, defaultFlag));          //Attaches Click Listener to Custom Back Button

        Context applicationContext = getApplicationContext();
        // Falls back to the activity itself when no application context is available.
        Context context = applicationContext == null ? this : applicationContext;
        new z8.b_2(context);

        Handler handler = new Handler(Looper.getMainLooper());

        // Loaded once, and the same Typeface is applied to the empty-state text, the title and the
        // retry text.
        typeface = Typeface.createFromAsset(getAssets(), AppConfig.primaryFontPath);
        noDataText.setTypeface(typeface);
        title.setTypeface(typeface);
        title.setText(R.string.app_name);
        contact.setText(R.string.free_cloud_messaging);
        noDataText.setTypeface(typeface);
        tryAgainText.setTypeface(typeface);

        // VerificationActivity reads the account email from this same file. Any of these three
        // values may be null if it was never stored, and they are passed on unchanged to
        // loadMessages and to the picture request.
        SharedPreferences sharedPreferences = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        mobileNumber = sharedPreferences.getString("accountMobile", null);
        countryCode = sharedPreferences.getString("accountCCode", null);
        accountEmail = sharedPreferences.getString("accountEmail", null);

        new Thread(new DispatchRunnable(this)).start();

        // A fixed size lets the RecyclerView skip remeasuring itself when items change. The list
        // runs top to bottom: vertical, not reversed.
        messages.setHasFixedSize(true);
        messages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        messageList = new ArrayList<>();
        messageAdapter = new MessageAdapter(messageList);
        // The progress bar is made visible before the messages request below is queued.
        progressBar.setVisibility(View.VISIBLE);

        // The profile photo and the three action views share WinkClickListener, told apart by the
        // ints 1 to 4. The toolbar navigation uses 0.
        profilePhoto.setOnClickListener(new WinkClickListener(this, 1));

        messageList.clear();
        loadMessages(mobileNumber, countryCode, accountEmail);                                      //Get Messages for this Mobile Number upon loading

        sendMessage.setOnClickListener(new WinkClickListener(this, 2));
        noMessage.setOnClickListener(new WinkClickListener(this, 3));
        retryButton.setOnClickListener(new WinkClickListener(this, 4));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs on every destroy, including the one after finish() in onBackPressed. It sends
        // accountEmail, with WinkResponseListener mode 0 and StatusErrorListener.instance handling
        // the outcome.
        EmailRequest2 emailRequest = new EmailRequest2(WinkActivity.this, 1, "https://www.backend.example/app/offline_status.php", new WinkResponseListener(this, defaultFlag), StatusErrorListener.instance, accountEmail);        //Sets Offline Status when destroyed
        VolleySingleton.getRequestQueue(WinkActivity.this).add(emailRequest);
    }

    @Override
    public void onResume() {
        super.onResume();

        profileImage = PreferenceManager.getDefaultSharedPreferences(this).getString("image", null);

        // A stored image name is loaded straight from the server folder with Picasso, without a
        // fade. Otherwise a request by country code and mobile number asks for the picture, with
        // WinkResponseListener modes 1 and 2.
        if (profileImage != null && !TextUtils.isEmpty(profileImage)) {
            profilePictureUrl = "https://www.backend.example/app/images/profile_pictures/" + profileImage;
            RequestCreator requestCreator = Picasso.get().load(profilePictureUrl);
            requestCreator.noFade();
            requestCreator.into(profilePhoto, null);
        }
        else{
            WinkOtpRequest otpMobileRequest = new WinkOtpRequest(this, 1, "https://www.backend.example/app/get_picture.php", new WinkResponseListener(this, 1), new WinkResponseListener(this, 2), countryCode, mobileNumber);
            VolleySingleton.getRequestQueue(this).add(otpMobileRequest);
        }

        SharedPreferences themePref = getSharedPreferences("themePref", Context.MODE_PRIVATE);
        themeColor = themePref.getString("themeColor", null);

        SharedPreferences preferences = getSharedPreferences("winkBackgroundPref", Context.MODE_PRIVATE);
        String backgroundImage = preferences.getString("backgroundImage", null);
        // Three outcomes. With no saved background, a null or "light" theme gives white and any
        // other theme gives colorPrimary. A saved URI gives the decoded image on main and noData,
        // with belowMain tinted darkerTransparent.
        if (backgroundImage == null){
            if (themeColor == null || themeColor.equalsIgnoreCase("light")){
                main.setBackgroundColor(getResources().getColor(R.color.white));
                noData.setBackgroundColor(getResources().getColor(R.color.white));
            }
            else{
                main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                noData.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }
        else{
            try {
                // If the saved URI cannot be opened, the IOException is only logged and the views
                // keep whatever background they had.
                backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(backgroundImage));
                BitmapDrawable drawable = new BitmapDrawable(backgroundBitmap);
                belowMain.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));
                main.setBackground(drawable);
                // noData gets its own BitmapDrawable because a Drawable holds one set of bounds
                // and one callback, so one instance cannot serve two views. Both drawables wrap
                // the same bitmap.
                noData.setBackground(new BitmapDrawable(backgroundBitmap));
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues the messages request. The i() override supplies mobile, countryCode and email as the
     * form fields, and WinkResponseListener modes 3 and 4 take the result. Inside i(), countryCode
     * is the parameter, which shadows the field of the same name.
     */
    public final void loadMessages(final String mobile, final String countryCode, final String email) {
        j_2 loadMessagesRequest = new j_2(1, "https://www.backend.example/app/messages.php", new WinkResponseListener(this, 3), new WinkResponseListener(this, 4)) {
            @Override
            public Map<String, String> i() {
                HashMap<String, String> loadMessagesDetails = new HashMap<>();
                loadMessagesDetails.put("mobile", mobile);
                loadMessagesDetails.put("countryCode", countryCode);
                loadMessagesDetails.put("email", email);
                return loadMessagesDetails;
            }
        };
        VolleySingleton.getRequestQueue(this).add(loadMessagesRequest);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity. The advertisement screen is then
        // launched with type "backToStatus", which it stores as launchType.
        super.onBackPressed();
        Intent intent = new Intent(this, WinkAdvertisementActivity.class);
        intent.putExtra("type", "backToStatus");
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedData) {
        super.onActivityResult(requestCode, resultCode, returnedData);
        // onActivityResult arrives before onResume. So the URI saved in the pickImageRequest
        // branch is read back from "winkBackgroundPref" and applied again, noData included, right
        // after this returns.
        if (resultCode == RESULT_OK) {
            // Request code 0 records the returned URI in backgroundUri.
            if (requestCode == defaultFlag) {
                backgroundUri = returnedData.getData();
                try {
                    MediaStore.Images.Media.getBitmap(getContentResolver(), backgroundUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if (requestCode == pickImageRequest){
                backgroundUri = returnedData.getData();
                try {
                    main.invalidate();
                    backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), backgroundUri);
                    BitmapDrawable drawable = new BitmapDrawable(backgroundBitmap);
                    main.setBackground(drawable);
                    belowMain.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));
                    SharedPreferences sharedPreferences = getSharedPreferences("winkBackgroundPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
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
}
