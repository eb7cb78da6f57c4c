/*
 * Shows the account's group screen. onCreate binds the views, reads the account mobile and code
 * from user_prefs, sets up two lists and sends the group-requests call. onResume refreshes the
 * profile photo and the screen background each time the activity returns to the front. Server
 * replies and taps go to separate listener objects that each receive this activity, so they work
 * through its public fields. A refresh task is posted on handler and removed in onDestroy, and the
 * search menu filters whichever list filterType selects by a case-insensitive substring match on
 * the name.
 */
package biz.qualaro.wink.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.i_2;
import b.v.a_2;

import biz.qualaro.wink.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import client.app.core.adapters.GroupsAdapter;
import client.app.core.adapters.OthersAdapter;
import client.app.core.config.AppFonts;
import client.app.core.handlers.MyGroupBackgroundTask;
import client.app.core.handlers.MyGroupBottomNavigationListener;
import client.app.core.handlers.MyGroupCallback;
import client.app.core.handlers.MyGroupGroupIconClickListener;
import client.app.core.handlers.MyGroupGroupsErrorListener;
import client.app.core.handlers.MyGroupGroupsResponseListener;
import client.app.core.handlers.MyGroupNavigationClickListener;
import client.app.core.handlers.MyGroupNoMessageClickListener;
import client.app.core.handlers.MyGroupPictureErrorListener;
import client.app.core.handlers.MyGroupPictureRequest;
import client.app.core.handlers.MyGroupPictureResponseListener;
import client.app.core.handlers.MyGroupProfilePhotoClickListener;
import client.app.core.handlers.MyGroupRefreshTask;
import client.app.core.handlers.MyGroupRequestsErrorListener;
import client.app.core.handlers.MyGroupRequestsResponseListener;
import client.app.core.handlers.MyGroupRetryClickListener;
import client.app.core.models.Group;
import client.app.core.models.OtherGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import e.f.b.d.a.e.b_2;
import e.h.a.f_2;
import e.k.a.s;
import e.k.a.w;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyGroupActivity extends i_2 {
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.below_main)
    public LinearLayout belowMain;
    @BindView(R.id.bottom_navigation)
    public BottomNavigationView bottomNavigation;
    @BindView(R.id.contact)
    public TextView contact;
    @BindView(R.id.group)
    public ImageView group;
    @BindView(R.id.groups)
    public RecyclerView groups;
    /**
     * Both adapters are built around groupList and otherList; the search filter later replaces
     * their items with filtered copies, while the two lists stay the full data set.
     */
    public GroupsAdapter groupsAdapter;
    public OthersAdapter othersAdapter;
    @BindView(R.id.main)
    public RelativeLayout main;
    /**
     * accountMobile and accountCCode come from user_prefs in onCreate and are null if never
     * stored; profileImage and themeColor are read again in every onResume.
     */
    public String accountCCode, accountMobile, profileImage, themeColor;

    /**
     * Decoded from the chosen background URI in onResume and kept here while its drawable is on
     * screen.
     */
    public Bitmap backgroundBitmap;
    public ArrayList<Group> groupList;
    public ArrayList<OtherGroup> otherList;
    @BindView(R.id.no_data)
    public LinearLayout noData;
    @BindView(R.id.add_contact)
    public TextView noDataText;
    @BindView(R.id.no_message)
    public ImageView noMessage;
    @BindView(R.id.others)
    public RecyclerView others;
    @BindView(R.id.profile_image)
    public CircleImageView profilePhoto;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.retry_button)
    public ImageView retryButton;
    @BindView(R.id.tap_message)
    public TextView tapMessage;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.try_again_text)
    public TextView tryAgainText;
    public Typeface typeface;
    public Runnable refreshTask;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so refreshTask runs on the UI thread.
     */
    public Handler handler = new Handler();

    public String pendingQuery;
    /**
     * The search filter treats null or empty like "group"; "other" filters otherList instead; any
     * other value leaves both lists untouched.
     */
    public String filterType;
    public String currentSelection;
    /**
     * Evaluates to 3,600,000 and is the delay onCreate gives refreshTask before it first runs.
     */
    public int refreshIntervalMs = 1 * 60 * 60 * 1000; // 1 hour in milliseconds

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Window features must be requested before setContentView, which is why this block comes
        // first; on API 21 and later, leaving the screen plays an Explode transition.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Explode explode = new Explode();
            getWindow().setExitTransition(explode);
        }

        f_2.e_4 = new f_2.b_2(3, 2);
        f_2.d(this);
        f_2.e(this);
        f_2.f = new MyGroupCallback(this);


        setContentView(R.layout.activity_my_group_wink);
        // Binding must follow setContentView so the bound ids exist in the decor view; every
        // @BindView field is null until this line runs.
        ButterKnife.bind(this, getWindow().getDecorView());

        // The back arrow stays hidden on this screen; the toolbar's navigation icon, wired below,
        // is the way out.
        back.setVisibility(View.GONE);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().n(true);

        toolbar.setContentInsetStartWithNavigation(0);

        toolbar.setNavigationOnClickListener(new MyGroupNavigationClickListener(this));


        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            applicationContext = this;
        }
        new b_2(applicationContext);
        new Handler(Looper.getMainLooper());



        // The font is loaded from assets once and reused by every text view set below.
        this.typeface = Typeface.createFromAsset(getAssets(), AppFonts.mainFont);
        this.noDataText.setTypeface(this.typeface);
        this.title.setTypeface(this.typeface);
        this.title.setText(R.string.app_name);
        this.contact.setText(R.string.free_cloud_messaging);
        this.noDataText.setTypeface(this.typeface);
        this.tryAgainText.setTypeface(this.typeface);
        // Both values are read before loadGroupRequests uses them a few lines down; a missing key
        // gives null, which is passed on as null.
        SharedPreferences prefs = getSharedPreferences("user_prefs", MODE_PRIVATE);
        accountMobile = prefs.getString("accountMobile", null);
        accountCCode = prefs.getString("accountCCode", null);

        // MyGroupBackgroundTask runs on a new thread, off the UI thread, holding a reference to
        // this activity.
        new Thread(new MyGroupBackgroundTask(this)).start();



        this.groups.setHasFixedSize(true);
        this.groups.setLayoutManager(new LinearLayoutManager(1, false));
        this.others.setHasFixedSize(true);
        this.others.setLayoutManager(new LinearLayoutManager(1, false));
        // The lists must exist before the adapters because each adapter is constructed with them;
        // the clear calls that follow run on lists that are still empty.
        this.groupList = new ArrayList<>();
        this.otherList = new ArrayList<>();
        this.groupsAdapter = new GroupsAdapter(this.groupList, this);
        this.othersAdapter = new OthersAdapter(this.otherList, this);
        // The screen starts in a loading state, with the progress bar visible, groups hidden and
        // others shown, until the request sent next gets a reply handled by its listeners.
        this.progressBar.setVisibility(View.VISIBLE);
        this.profilePhoto.setOnClickListener(new MyGroupProfilePhotoClickListener(this));
        this.groupList.clear();
        this.otherList.clear();
        this.groups.setVisibility(View.GONE);
        this.others.setVisibility(View.VISIBLE);
        loadGroupRequests(this.accountMobile, this.accountCCode);
        this.group.setOnClickListener(new MyGroupGroupIconClickListener(this));
        this.noMessage.setOnClickListener(new MyGroupNoMessageClickListener(this));
        this.retryButton.setOnClickListener(new MyGroupRetryClickListener(this));
        this.refreshTask = new MyGroupRefreshTask(this);
        // Schedules refreshTask 3,600,000 ms from now; onDestroy cancels it if it is still
        // pending.
        handler.postDelayed(refreshTask, refreshIntervalMs);


        this.bottomNavigation.setOnNavigationItemSelectedListener(new MyGroupBottomNavigationListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The image comes from the default preferences file, not user_prefs, and is read on each
        // resume so a photo stored while away shows on return.
        String image = PreferenceManager.getDefaultSharedPreferences(this).getString("image", null);
        this.profileImage = image;
        // A null or empty stored image sends a picture request for the current code and mobile,
        // whose listeners handle the reply; otherwise the stored string is loaded straight into
        // profilePhoto.
        if (image == null || TextUtils.isEmpty(image)) {
            String code = this.accountCCode;
            String mobile = this.accountMobile;
            MyGroupPictureRequest pictureRequest = new MyGroupPictureRequest(this, 1,"https://www.messaging.example/app/get_picture.php", new MyGroupPictureResponseListener(this), new MyGroupPictureErrorListener(this), code, mobile);
            a_2.E(this).a(pictureRequest);
        } else {
            w request = s.d().f(this.profileImage);
            request.e_4 = true;
            request.b(this.profilePhoto, null);
        }
        this.themeColor = getSharedPreferences("themePref", 0).getString("themeColor", null);

        String backgroundImage = getSharedPreferences("winkBackgroundPref", 0).getString("backgroundImage", null);
        // With no custom background, any stored theme other than "light" (case-insensitive) gets
        // colorPrimary, while null and "light" both get the wall drawable with a white noData
        // panel; e.g. "Dark" gives colorPrimary and null gives the wall.
        if (backgroundImage == null) {
            if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
                this.main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                this.noData.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                this.main.setBackground(getResources().getDrawable(R.drawable.wall));
                this.noData.setBackgroundColor((getResources().getColor(R.color.white)));
            }

        } else {
            try {
                // getBitmap reads the whole image from the content URI and can throw IOException;
                // it runs first, so on failure the trace is printed and main, belowMain and noData
                // keep their previous backgrounds.
                this.backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(backgroundImage));
                BitmapDrawable tabsDrawable = new BitmapDrawable(backgroundBitmap);
                // belowMain gets darkerTransparent over the picture, and main and noData share the
                // one drawable instance.
                this.belowMain.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));

                //For main content

                this.main.setBackground(tabsDrawable);

                //For no data
                this.noData.setBackground(tabsDrawable);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds a request whose overridden k() returns a map with keys mobile and code, taken from
     * the final parameters captured at call time. The request is handed to a_2.E(this).a, and
     * replies go to MyGroupGroupsResponseListener or MyGroupGroupsErrorListener, both holding this
     * activity.
     */
    public final void loadGroups(final String mobile, final String code) {
        e.b.b.w.i_2 groupsRequest = new e.b.b.w.i_2(1, "https://www.messaging.example/app/groups.php", new MyGroupGroupsResponseListener(this), new MyGroupGroupsErrorListener(this)) {

            @Override
            public Map<String, String> k() {
                HashMap hashMap = new HashMap();
                hashMap.put("mobile", mobile);
                hashMap.put("code", code);
                return hashMap;
            }
        };
        a_2.E(this).a(groupsRequest);
    }

    /**
     * Same shape as loadGroups, but the map keys are requestee_phone and requestee_code and
     * replies go to the request listeners; onCreate passes accountMobile first, then accountCCode,
     * matching this order.
     */
    public final void loadGroupRequests(final String mobile, final String code) {
        e.b.b.w.i_2 groupRequestsRequest = new e.b.b.w.i_2(1, "https://www.messaging.example/app/group_requests.php", new MyGroupRequestsResponseListener(this), new MyGroupRequestsErrorListener(this)) {

            @Override
            public Map<String, String> k() {

                HashMap hashMap = new HashMap();
                hashMap.put("requestee_phone", mobile);
                hashMap.put("requestee_code", code);

                return hashMap;
            }
        };
        a_2.E(this).a(groupRequestsRequest);
    }

    /**
     * Starts GoogleAdsActivity with the extra type=group, then finishes this activity so it leaves
     * the back stack.
     */
    public final void openGoogleAds() {
        Intent intent = new Intent(this, GoogleAdsActivity.class);
        intent.putExtra("type", "group");
        startActivity(intent);
        finish();



    }

    @Override
    public void onDestroy() {
        // Removing the pending refreshTask before teardown keeps it from running against a
        // destroyed activity and its views.
        handler.removeCallbacks(refreshTask);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then openGoogleAds starts the next screen and calls
        // finish.
        super.onBackPressed();
        openGoogleAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item's action view has to be the androidx SearchView for the cast below to
        // succeed.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_filter_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // Filters the groups or the other list, depending on the selected filter type
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // a(newText) builds a fresh list from the full groupList or otherList, not from the
            // adapter's current items, so deleting characters widens the result again. An empty
            // query matches every name, since any string contains the empty string. Example: "FAM"
            // matches "Family", because both sides are lower-cased.
            @Override
            public boolean a(String newText) {

                if (TextUtils.isEmpty(filterType) || filterType.equalsIgnoreCase("group")) {

                    ArrayList<Group> arrayList = new ArrayList<>();
                    for (Group filteredGroup : groupList) {
                        if (filteredGroup.name.toLowerCase().contains(newText.toLowerCase())) {
                            arrayList.add(filteredGroup);

                        }
                    }
                    // With no match, a toast shows and the noData panel with the no-messages text
                    // replaces the list; the adapter keeps its previous items.
                    if (arrayList.isEmpty()) {
                        Toast.makeText(MyGroupActivity.this, R.string.no_messages_to_display, Toast.LENGTH_SHORT).show();
                        groups.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        tapMessage.setText(R.string.no_messages_to_display);
                    } else {
                        // The filtered copy replaces the adapter's items, leaving groupList whole
                        // for the next query.
                        groupsAdapter.items = arrayList;
                        groupsAdapter.a.b();

                        groups.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                    }


                } else if (filterType.equalsIgnoreCase("other")) {
                    // filterType is known to be non-empty here, because the first branch caught
                    // null and empty.
                    ArrayList<OtherGroup> arrayList1 = new ArrayList<>();



                    for (OtherGroup filteredOtherGroup : otherList) {
                        if (filteredOtherGroup.name.toLowerCase().contains(newText.toLowerCase())) {
                            arrayList1.add(filteredOtherGroup);
                        }
                    }
                    if (arrayList1.isEmpty()) {
                        Toast.makeText(MyGroupActivity.this, R.string.no_messages_to_display, Toast.LENGTH_SHORT).show();
                        others.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                        tapMessage.setText(R.string.no_messages_to_display);
                    } else {
                        othersAdapter.items = arrayList1;
                        othersAdapter.a.b();

                        others.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                    }
                }

                return false;
            }

            // b ignores its query and returns false; all filtering happens in a.
            @Override
            public boolean b(String query) {
                return false;
            }
        });

        // Returning true lets the inflated menu be displayed.
        return true;
    }

}
