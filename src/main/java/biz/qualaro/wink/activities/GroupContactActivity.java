/*
 * Lists every row of the local contacts table, ordered by name, in a ListView backed by a cursor
 * adapter. Typing in a separate search toolbar filters the list through a provider that runs
 * databaseHelper.filterContacts. The intent extras id, name, type and code describe a group: a
 * type of "initial" shows the next button, while any other non-empty type hides it and swaps in a
 * different back handler. The menu opens an add-contact screen, reveals the search toolbar with a
 * circular animation, or shares a download message after a short vibration. The cursor and
 * database helper opened in onCreate stay open until onDestroy closes them.
 */
package biz.qualaro.wink.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import b.b.c.AppCompatActivity;

import biz.qualaro.wink.R;

import butterknife.ButterKnife;

import app.wink.common.ui.SearchExpandListener;
import app.wink.common.ui.SearchTextWatcher;
import app.wink.common.ui.BackNavigationListener;
import app.wink.common.ui.AddContactListener;
import app.wink.common.ui.SearchNavigationListener;
import app.wink.common.ui.NextMoveListener;
import app.wink.common.ui.ToolbarNavigationListener;
import app.wink.common.adapters.ContactCursorAdapter;
import app.wink.common.database.ContactDatabase;
import app.wink.common.utils.AppFonts;

import java.util.HashSet;

public class GroupContactActivity extends AppCompatActivity {


    public String themeColor;
    public Toolbar searchToolbar;

    public Menu searchMenu;
    public MenuItem searchItem;
    public RelativeLayout mainLayout;
    public ContactCursorAdapter contactAdapter;
    /**
     * The intent's "type" extra. It decides whether the next button shows and whether back presses
     * finish this screen.
     */
    public String launchType;
    public String groupId;
    public String groupName;
    public String groupCode;
    public TextView titleView;
    public Typeface typeface;
    public ListView contactList;
    public LinearLayout emptyLayout;
    public TextView addContactView;
    public ContactDatabase databaseHelper;
    /**
     * The cursor from onCreate's query. The adapter reads it for the whole life of the activity,
     * and only onDestroy closes it.
     */
    public Cursor cursor;
    public ImageView nextButton;
    public Vibrator vibrator;
    public TextView showHintsView;

    public GroupContactActivity() {
        new HashSet<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        ButterKnife.bind(this, getWindow().getDecorView());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().n(true);

        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this));

        mainLayout = (RelativeLayout) findViewById(R.id.main);
        titleView = (TextView) findViewById(R.id.title_);
        contactList = (ListView) findViewById(R.id.contact_list);
        emptyLayout = (LinearLayout) findViewById(R.id.nothing);
        addContactView = (TextView) findViewById(R.id.add_contact);
        showHintsView =  (TextView) findViewById(R.id.show_hints);
        nextButton = (ImageView) findViewById(R.id.next_move);

        typeface = Typeface.createFromAsset(getAssets(), AppFonts.FONT_PATH);
        titleView.setTypeface(typeface);
        addContactView.setTypeface(typeface);
        showHintsView.setTypeface(typeface);


        groupId = getIntent().getStringExtra("id");
        groupName = getIntent().getStringExtra("name");
        launchType = getIntent().getStringExtra("type");
        groupCode = getIntent().getStringExtra("code");

        // TextUtils.isEmpty covers both null and "". For example, "initial" (any case) shows the
        // next button, "edit" hides it, and a missing extra hides it too.
        if(TextUtils.isEmpty(launchType)){
            nextButton.setVisibility(View.GONE);
        }
        else {
            if(launchType.equalsIgnoreCase("initial")){
                nextButton.setVisibility(View.VISIBLE);
            }else {
                nextButton.setVisibility(View.GONE);
                // A Toolbar keeps a single navigation listener, so this replaces the
                // ToolbarNavigationListener set above for every non-initial type.
                toolbar.setNavigationOnClickListener(new BackNavigationListener(this) );
            }
        }

        searchToolbar = (Toolbar) findViewById(R.id.searchtoolbar);


        // The search toolbar may not be in the layout. Then search setup is skipped and only a
        // debug log is written.
        if(searchToolbar!= null){
            searchToolbar.n(R.menu.menu_search);

            searchMenu = searchToolbar.getMenu();


            searchToolbar.setNavigationOnClickListener(new SearchNavigationListener(this));


            // The same filter-search item is used both to watch expand and collapse and, below, to
            // reach its SearchView.
            searchItem = searchMenu.findItem(R.id.action_filter_search);
            searchItem.setOnActionExpandListener(new b.j.j.i_2(new SearchExpandListener(this)));

            SearchView searchView = (SearchView) searchMenu.findItem(R.id.action_filter_search).getActionView();
            searchView.setSubmitButtonEnabled(false);
            // search_close_btn and search_src_text are the ids of the close icon and text field
            // inside the appcompat SearchView, styled here with the app's icon, font and colours.
            ImageView closeButton = (ImageView)searchView.findViewById(R.id.search_close_btn);
            closeButton.setImageResource(R.drawable.ic_close);

            EditText txtSearch = (EditText) searchView.findViewById(R.id.search_src_text);
            txtSearch.setHint(R.string.search);
            txtSearch.setTypeface(typeface);
            txtSearch.setHintTextColor(getResources().getColor(R.color.light_grey));
            txtSearch.setTextColor(getResources().getColor(R.color.light_grey));
            txtSearch.addTextChangedListener(new SearchTextWatcher(this));
        }
        else{
            Log.d("toolbar", "setSearchtollbar: NULL");
        }

        databaseHelper = new ContactDatabase(this);
        // Reads every column of every contact row, sorted by name, and hands the open cursor to
        // the adapter.
        String selectQuery = "SELECT  * FROM contacts ORDER BY name ASC" ;
        SQLiteDatabase database = databaseHelper.getReadableDatabase();
        cursor = database.rawQuery(selectQuery, null);

        contactAdapter = new ContactCursorAdapter(this, cursor, groupId, groupName);
        titleView.setText(getString(R.string.search_user_phone));


        //Shared Prefs
        SharedPreferences userPrefs = getSharedPreferences("themePref",0);
        themeColor = userPrefs.getString("themeColor",null);



        // A null value or "light" (any case) uses the wall drawable; any other stored value uses
        // the solid primary colour.
        if(themeColor!=null){
            if (!themeColor.equalsIgnoreCase("light")) {
                mainLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }else{
                mainLayout.setBackground(getResources().getDrawable(R.drawable.wall));
            }
        }else {
            mainLayout.setBackground(getResources().getDrawable(R.drawable.wall));
        }

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // With a null cursor the add-contact prompt is shown and no adapter is attached; otherwise
        // the adapter is set on the list.
        if(cursor == null){
            addContactView.setVisibility(View.VISIBLE);
        }else {
            contactList.setAdapter(contactAdapter);
            contactAdapter.a(cursor);
        }


        contactList.setTextFilterEnabled(true);

        // Each filter pass runs a new database query with the typed text and returns that cursor
        // to the adapter.
        contactAdapter.mFilterQueryProvider = new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                Cursor cur = databaseHelper.filterContacts(constraint.toString());
                return cur;
            }
        };


        nextButton.setOnClickListener(new NextMoveListener(this));
        addContactView.setOnClickListener(new AddContactListener(this));



    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Opens the add-contact screen with SINGLE_TOP and then finishes this one, so back
            // from there does not return here.
            case R.id.add_new:
                Intent groupIntent = new Intent(this, DisplayContactActivity.class);
                groupIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(groupIntent);
                finish();
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

            // Consumes the tap and does nothing.
            case R.id.action_settings:
                // Not implemented here
                return true;

            case R.id.action_search:

                // The circular reveal needs API 21. On older devices the title is hidden instead,
                // and in both cases the toolbar is then shown and the search item expanded.
                if (Build.VERSION.SDK_INT >= 21) {
                    revealSearchView(R.id.searchtoolbar, 1, true, true);
                }else{
                    titleView.setVisibility(View.GONE);
                }
                searchToolbar.setVisibility(View.VISIBLE);
                searchItem.expandActionView();


                return true;

            case R.id.action_share:
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Vibrates for 100 ms, using VibrationEffect from API 26 and the older
                    // vibrate(long) call below that.
                    vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(100);
                }

                // Any exception while building the share intent or opening the chooser is caught
                // and ignored, and the tap still counts as handled.
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");

                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String sAux = getString(R.string.let_me_recommend) +" http://download.example/app";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.choose_one)));
                } catch(Exception e) {

                }



                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reveals or hides the given toolbar with a 220 ms circular animation. It starts from the
     * right edge, minus room for action icons, at mid-height. With isAnimatedActionBar true the
     * radius grows from 0 and the view is made visible first; with false it shrinks to 0 and the
     * view is hidden when it ends.
     */
    public void revealSearchView(int toolbarId, int overflowIconsCount, boolean hasOverflowIcon, boolean isAnimatedActionBar){
        final View v = findViewById(toolbarId);
        int width = v.getWidth();

        int toolbarIconSize = getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material);

        if (overflowIconsCount > 0) {
            // Subtracts count times icon width minus half an icon. For example, a 1080 px toolbar
            // with one 48 px icon gives 1080 - (48 - 24) = 1056; an overflow button of 36 px then
            // gives 1020.
            width -= overflowIconsCount * toolbarIconSize - toolbarIconSize / 2;
        }

        if (hasOverflowIcon) {
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);
        }

        final int x = width;
        // The reveal centre is (width after subtraction, half the height), and that same width is
        // used as the full radius.
        final int y = v.getHeight() / 2;

        Animator anim;

        if (isAnimatedActionBar) {
            anim = ViewAnimationUtils.createCircularReveal(v, x, y, 0, width);
        } else {
            anim = ViewAnimationUtils.createCircularReveal(v, x, y, width, 0);
        }

        anim.setDuration(220);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a hide animation sets the view to GONE at the end; a reveal leaves it
                // visible.
                if (!isAnimatedActionBar) {
                    super.onAnimationEnd(animation);
                    v.setVisibility(View.GONE);
                }
            }
        });

        // The view must be visible before a reveal starts, or nothing is drawn while the animation
        // runs.
        if (isAnimatedActionBar) {
            v.setVisibility(View.VISIBLE);
        }
        anim.start();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // After the default back handling, finishes as well when the type is empty or not
        // "initial".
        if(TextUtils.isEmpty(launchType) || !launchType.equalsIgnoreCase("initial")){
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Closes the cursor before its database helper, then lets the base class finish
        // destroying.
        if (cursor != null) {
            cursor.close();
        }
        if (databaseHelper != null) {
            databaseHelper.close();
        }
        super.onDestroy();
    }
}
