/*
 * Lists the user's groups and pending group requests in two RecyclerViews. onCreate configures
 * window, toolbar, font and account values. It then starts a GroupRefreshRunnable on a new thread,
 * shows the progress bar with the requests list visible, queues the group-requests load, and posts
 * a second GroupRefreshRunnable to the main-thread handler; onDestroy removes that pending task.
 * onResume reloads the profile picture and applies a stored background image or the theme colour.
 * Going back opens the advertisement screen.
 */
package biz.qualaro.wink.group;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.transition.Explode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.groupmembers.GroupListAdapter;
import app.groupmembers.MemberRequestsFragment;

import model.GroupInfo;
import model.GroupRequest;

import app.group.network.GroupDialogListener;
import app.group.network.GroupJoinRequest;
import app.group.network.GroupRefreshRunnable;
import app.group.network.WinkMyGroupClickListener;
import app.group.network.WinkMyGroupResponseHandler;

import app.wink.AppConfig;

import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkAdvertisementActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import m3.j_2;
import network.VolleySingleton;

public class WinkMyGroupActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.main) public RelativeLayout main;
    @BindView(R.id.below_main) public LinearLayout belowMain;
    @BindView(R.id.no_data) public LinearLayout noData;
    @BindView(R.id.add_contact) public TextView noDataText;
    @BindView(R.id.tap_message) public TextView tapMessage;
    @BindView(R.id.try_again_text) public TextView tryAgainText;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.contact) public TextView contact;
    @BindView(R.id.retry_button) public ImageView retryButton;
    @BindView(R.id.groups) public RecyclerView groups;
    @BindView(R.id.others) public RecyclerView others;
    @BindView(R.id.group) public ImageView group;
    @BindView(R.id.no_message) public ImageView noMessage;
    @BindView(R.id.progress_bar) public ProgressBar progressBar;
    @BindView(R.id.profile_image) public CircleImageView profilePhoto;
    @BindView(R.id.bottom_navigation) public BottomNavigationView bottomNavigation;
    @BindView(R.id.back) public ImageView back;

    /**
     * Read from "user_prefs" in onCreate, null when absent, and passed unchanged to
     * loadGroupRequests and the picture request.
     */
    public String accountMobile;
    public String accountCCode;
    public String userMobile;
    public String userCode;
    public String userName;
    public String imagePath;
    public String themeColor;

    /**
     * Both adapters receive their list instances right after the lists are created.
     */
    public GroupListAdapter groupsAdapter;
    public MemberRequestsFragment othersAdapter;

    public ArrayList<GroupInfo> groupList;
    public ArrayList<GroupRequest> otherList;
    public Typeface typeface;
    public Bitmap background;
    public Runnable refreshTask;
    /**
     * Created when the activity is constructed, so it posts to that thread's looper, the main
     * thread; refreshTask runs there.
     */
    public Handler handler = new Handler();
    /**
     * 3600 × 1000 = 3,600,000 ms, one hour, before refreshTask runs.
     */
    public int refreshInterval = 3600 * 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must precede setContentView, which is why it runs first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setExitTransition(new Explode());
        }

        fb.f_2.e = new fb.f_2.b_2(3, 2);
        fb.f_2.d(this);
        fb.f_2.e(this);
        fb.f_2.f = new GroupDialogListener(this);

        setContentView(R.layout.activity_my_group_wink);

        // Placed after setContentView so the required views exist when binding looks them up.
        ButterKnife.bind(this, getWindow().getDecorView());

        back.setVisibility(View.GONE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new WinkMyGroupClickListener(this, DEFAULT_VALUE));

        Context context = this.getApplicationContext();
        if (context == null) {
            context = this;
        }
        new z8.b_2(context);
        new Handler(Looper.getMainLooper());

        typeface = Typeface.createFromAsset(getAssets(), AppConfig.primaryFontPath);

        noDataText.setTypeface(typeface);
        title.setTypeface(typeface);

        title.setText(R.string.app_name);
        contact.setText(R.string.free_cloud_messaging);

        noDataText.setTypeface(typeface);
        tryAgainText.setTypeface(typeface);

        SharedPreferences preference = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        accountMobile = preference.getString("accountMobile", null);
        accountCCode = preference.getString("accountCCode", null);

        // Runs GroupRefreshRunnable with code 1 on a separate thread at once, while the code 0
        // instance is posted below for delayed execution on the main thread.
        Thread thread = new Thread(new GroupRefreshRunnable(this, 1));
        thread.start();

        groups.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        groups.setLayoutManager(linearLayoutManager);

        others.setHasFixedSize(true);
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        others.setLayoutManager(linearlayoutManager);

        groupList = new ArrayList<>();
        otherList = new ArrayList<>();
        groupsAdapter = new GroupListAdapter(groupList, WinkMyGroupActivity.this);
        othersAdapter = new MemberRequestsFragment(otherList, WinkMyGroupActivity.this);

        // The progress bar is shown before the requests load is queued; groups starts hidden and
        // others visible.
        progressBar.setVisibility(View.VISIBLE);

        profilePhoto.setOnClickListener(new WinkMyGroupClickListener(this, 1));

        groupList.clear();
        otherList.clear();

        groups.setVisibility(View.GONE);

        others.setVisibility(View.VISIBLE);

        loadGroupRequests(accountMobile, accountCCode);

        group.setOnClickListener(new WinkMyGroupClickListener(this, 2));

        noMessage.setOnClickListener(new WinkMyGroupClickListener(this, 3));

        retryButton.setOnClickListener(new WinkMyGroupClickListener(this, 4));

        // postDelayed schedules a single run after refreshInterval; onDestroy removes it if it is
        // still pending.
        refreshTask = new GroupRefreshRunnable(this, 0);
        handler.postDelayed(refreshTask, refreshInterval);

        bottomNavigation.setOnNavigationItemSelectedListener(new WinkMyGroupResponseHandler(this, 0));

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen repeats both the picture load and the
        // background choice.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        imagePath = pref.getString("image", null);
        // A missing or empty "image" value falls through to a server request built from
        // accountCCode then accountMobile, with WinkMyGroupResponseHandler codes 1 and 2 as
        // listeners.
        if (imagePath != null && !TextUtils.isEmpty(imagePath)) {
            RequestCreator creator = Picasso.get().load(imagePath);
            creator.noFade();
            // noFade shows the picture without Picasso's fade-in, and with a null callback load
            // failures are not reported here.
            creator.into(profilePhoto, null);

        }
        else {
            GroupJoinRequest getPhotoRequest = new GroupJoinRequest(this,
                    1,
                    "https://service.example/app/get_picture.php",
                    new WinkMyGroupResponseHandler(this, 1),
                    new WinkMyGroupResponseHandler(this, 2),
                    accountCCode,
                    accountMobile
            );
            VolleySingleton.getRequestQueue(this).add(getPhotoRequest);
        }

        SharedPreferences preferences = getSharedPreferences("themePref", Context.MODE_PRIVATE);
        themeColor = preferences.getString("themeColor", null);

        SharedPreferences preferenc = getSharedPreferences("winkBackgroundPref", Context.MODE_PRIVATE);

        String backgroundImage = preferenc.getString("backgroundImage", null);

        // "backgroundImage" holds a Uri string. Without it, a missing theme or "light" (any case)
        // gives white backgrounds and any other value colorPrimary, while belowMain's background
        // is left unchanged.
        if (backgroundImage == null) {
            if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
                main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                noData.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                main.setBackgroundColor(getResources().getColor(R.color.white));
                noData.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
        else {
            try {
                // If decoding throws IOException, main and noData keep whatever background they
                // already had, which after an earlier resume may be an older image.
                background = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(backgroundImage));
                Drawable newBackground = new BitmapDrawable(background);
                // With an image, belowMain gets the darkerTransparent colour, and main and noData
                // share one BitmapDrawable instance.
                belowMain.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));
                main.setBackground(newBackground);
                noData.setBackground(newBackground);
            }
            catch(IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subclasses j_2 anonymously. The overriding i() builds a fresh HashMap from the captured
     * final arguments on each call, and a null mobile or code is stored as a null value, which
     * HashMap allows. Results go to WinkMyGroupResponseHandler codes 3 and 4.
     */
    public final void loadGroups(final String mobile, final String code) {

        j_2 request = new j_2(1,
                "https://service.example/app/groups.php",
                new WinkMyGroupResponseHandler(this, 3),
                new WinkMyGroupResponseHandler(this, 4)) {
            @Override
            public Map<String, String> i() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("code", code);

                return params;
            }
        };
        VolleySingleton.getRequestQueue(this).add(request);
    }

    /**
     * Same shape as loadGroups, but the map keys are "requestee_phone" and "requestee_code", and
     * the handler codes are 5 and 6.
     */
    public final void loadGroupRequests(final String mobile, final String code) {

        j_2 request = new j_2(1,
                "https://service.example/app/group_requests.php",
                new WinkMyGroupResponseHandler(this, 5),
                new WinkMyGroupResponseHandler(this, 6)) {
            @Override
            public Map<String, String> i() {
                Map<String, String> params = new HashMap<>();
                params.put("requestee_phone", mobile);
                params.put("requestee_code", code);

                return params;
            }
        };
        VolleySingleton.getRequestQueue(this).add(request);
    }

    /**
     * finish removes this activity, so pressing back on the advertisement screen does not return
     * here.
     */
    public final void openAdvertisement() {
        Intent adverIntent = new Intent(this, WinkAdvertisementActivity.class);
        adverIntent.putExtra("type", "group");
        startActivity(adverIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the advertisement screen opens.
        super.onBackPressed();

        openAdvertisement();
    }

    @Override
    public void onDestroy() {
        // Removes refreshTask if it is still pending so it cannot run after destruction; the
        // thread started in onCreate is not affected.
        handler.removeCallbacks(refreshTask);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        final MenuItem item = menu.findItem(R.id.action_filter_search);
        final SearchView searchView = (SearchView) item.getActionView();

        // Both callbacks return false, so the SearchView's default handling applies; returning
        // true from onCreateOptionsMenu makes the menu show.
        searchView.setOnQueryTextListener( new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                return false;
            }
        });
        return true;
    }
}
