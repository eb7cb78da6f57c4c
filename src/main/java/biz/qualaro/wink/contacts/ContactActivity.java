/*
 * Lists the rows of the local contacts table by name, with search, share and add-contact actions
 * in the toolbar. onCreate finds the views, applies font and theme, prepares the separate search
 * toolbar and its SearchView, then opens the database and gives its cursor to a
 * ContactCursorAdapter whose filter runs searchContacts on typed text. Choosing search in
 * onOptionsItemSelected shows the search toolbar, animated by revealView. The cursor and database
 * opened in onCreate stay open until onDestroy closes them.
 */
package biz.qualaro.wink.contacts;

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
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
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
import androidx.core.view.MenuItemCompat;

import adapters.ContactCursorAdapter;
import app.wink.AppConfig;
import app.contacts.ContactDatabase;

import biz.qualaro.wink.DisplayContactActivity;
import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkActivity;

import butterknife.ButterKnife;

import contacts.ContactClickListener;
import contacts.SearchMenuListener;
import contacts.SearchTextWatcher;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;

public class ContactActivity extends AppCompatActivity {
    /**
     * vibrator is fetched in onCreate for the share action; typeface is loaded once for the title,
     * the hints and the search field.
     */
    public Vibrator vibrator;
    public Typeface typeface;
    public ContactDatabase databaseHelper;
    public RelativeLayout mainLayout;
    public TextView titleText, addContactText, showHintsText;
    public ImageView nextMoveImage;

    /**
     * contactsCursor and databaseHelper are opened in onCreate and closed together in onDestroy;
     * the adapter reads the cursor until then.
     */
    public Cursor contactsCursor;
    public ContactCursorAdapter contactsAdapter;
    public ListView contactList;
    public LinearLayout nothingLayout;
    public Menu searchMenu;
    public Toolbar searchToolbar;
    public MenuItem filterItem;

    /**
     * Used as the toolbar's start inset beside the navigation icon, so the title area sits right
     * next to it.
     */
    public static final int ZERO = (int) 0L;

    public ContactActivity() {
        // allocated but never stored
        new HashSet<>();
    }

    @Override
    public void onBackPressed() {
        // The default handler runs first; WinkActivity then starts with SINGLE_TOP, which reuses
        // it when it is already at the top of its task.
        super.onBackPressed();
        Intent intent = new Intent(this, WinkActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        ButterKnife.bind(this, getWindow().getDecorView());

        //set toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle("");
        toolbar.setContentInsetStartWithNavigation(ZERO);
        // The navigation listener handles taps on the up arrow enabled just above, with code 0.
        toolbar.setNavigationOnClickListener(new ContactClickListener(ContactActivity.this, 0));

        //set views
        mainLayout = (RelativeLayout) findViewById(R.id.main);
        titleText = (TextView) findViewById(R.id.title_);
        contactList = (ListView) findViewById(R.id.contact_list);
        nothingLayout = (LinearLayout) findViewById(R.id.nothing);
        addContactText = (TextView) findViewById(R.id.add_contact);
        showHintsText = (TextView) findViewById(R.id.show_hints);
        nextMoveImage = (ImageView) findViewById(R.id.next_move);


        //set fonts
        typeface = Typeface.createFromAsset(getAssets(), AppConfig.primaryFontPath);
        titleText.setTypeface(typeface);
        addContactText.setTypeface(typeface);
        showHintsText.setTypeface(typeface);
        nextMoveImage.setVisibility(View.GONE);

        searchToolbar = (Toolbar) findViewById(R.id.searchtoolbar);
        // Without a search toolbar only a debug line is logged, and the filter item, SearchView
        // and text watcher are not set up.
        if (searchToolbar != null) {
            searchToolbar.inflateMenu(R.menu.menu_search);
            searchMenu = searchToolbar.getMenu();
            searchToolbar.setNavigationOnClickListener(new ContactClickListener(ContactActivity.this, 2));


            filterItem = searchMenu.findItem(R.id.action_filter_search);
            // SearchMenuListener receives the filter item's expand and collapse events.
            MenuItemCompat.setOnActionExpandListener(filterItem, new SearchMenuListener(this));

            SearchView searchView = (SearchView) searchMenu.findItem(R.id.action_filter_search).getActionView();
            searchView.setSubmitButtonEnabled(false);
            // search_close_btn and search_src_text are appcompat SearchView's own child ids, so
            // these casts depend on that layout.
            ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
            closeButton.setImageResource(R.drawable.ic_close);

            EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
            searchEditText.setHint(R.string.search);
            searchEditText.setTypeface(typeface);
            searchEditText.setHintTextColor(getResources().getColor(R.color.light_grey));
            searchEditText.setTextColor(getResources().getColor(R.color.light_grey));
            // SearchTextWatcher is told of each change to the search text.
            searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        } else {
            Log.d("toolbar", "setSearchtollbar: NULL");
        }


        //get data
        databaseHelper = new ContactDatabase(this);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // Every row is read at once on the main thread, sorted by name from A to Z.
        contactsCursor = db.rawQuery("SELECT  * FROM contacts ORDER BY name ASC", null);
        contactsAdapter = new ContactCursorAdapter(this, contactsCursor);
        titleText.setText(getString(R.string.search_user_phone));


        SharedPreferences pref = getSharedPreferences("themePref", MODE_PRIVATE);
        String themeColor = pref.getString("themeColor", null);
        if (themeColor == null || themeColor.equalsIgnoreCase("light")) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // An empty contacts table shows the add-contact prompt instead of an empty list.
        if (contactsCursor == null || contactsCursor.getCount() == 0) {
            addContactText.setVisibility(View.VISIBLE);
        } else {
            contactList.setAdapter(contactsAdapter);
            contactsAdapter.changeCursor(contactsCursor);
        }

        // Typing filters the list: the adapter's filter calls the provider below, and the cursor
        // from searchContacts replaces the current one.
        contactList.setTextFilterEnabled(true);
        contactsAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            public Cursor runQuery(CharSequence constraint) {
                return databaseHelper.searchContacts(constraint.toString());
            }
        });
        addContactText.setOnClickListener(new ContactClickListener(ContactActivity.this, 1));
    }


    /**
     * Plays a circular reveal or hide on the view with rootLayoutId, centred on its vertical
     * middle and at an x offset left of the action buttons. createCircularReveal needs API 21, so
     * the caller checks the version first.
     */
    public void revealView(int rootLayoutId, int optionCount, final boolean showOverflow, final boolean reveal) {
        final View searchtoolbar = findViewById(rootLayoutId);
        int width = searchtoolbar.getWidth();
        if (optionCount > 0) {
            // By Java precedence this subtracts (optionCount * w - w / 2): with a 1080 px view, w
            // of 144 and one option, width becomes 1080 - (144 - 72) = 1008; the overflow width,
            // say 108, then gives 900.
            width -= optionCount * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) - getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2;
        }
        if (showOverflow) {
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);
        }
        // The same value serves as both the x centre and the full radius.
        final int xPosition = width;
        final int yPosition = searchtoolbar.getHeight() / 2;

        Animator anim;
        if (reveal) {
            // A reveal grows the circle from 0 to that radius; a hide shrinks it back to 0.
            anim = ViewAnimationUtils.createCircularReveal(searchtoolbar, xPosition, yPosition, 0, width);
        } else {
            anim = ViewAnimationUtils.createCircularReveal(searchtoolbar, xPosition, yPosition, width, 0);
        }

        anim.setDuration(220);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a hide sets GONE, and only once the circle has closed, so the view stays
                // visible while it shrinks.
                if (!reveal) {
                    super.onAnimationEnd(animation);
                    searchtoolbar.setVisibility(View.GONE);
                }
            }
        });
        if (reveal) {
            // Shown before the start so the growing circle is drawn.
            searchtoolbar.setVisibility(View.VISIBLE);
        }
        anim.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.add_new:
                intent = new Intent(ContactActivity.this, DisplayContactActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                return true;
            case R.id.action_search:
                // Circular reveal needs Lollipop; older versions just hide the title instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    revealView(R.id.searchtoolbar, 1, true, true);
                } else {
                    titleText.setVisibility(View.GONE);
                }
                searchToolbar.setVisibility(View.VISIBLE);
                // Expanding opens the SearchView and fires the expand listener set in onCreate.
                filterItem.expandActionView();
                return true;
            case R.id.action_share:
                // VibrationEffect exists from API 26; older versions use the plain 100 ms vibrate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(100);
                }
                try {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String sAux = getString(R.string.let_me_recommend);
                    sAux += " http://link.example/app";
                    intent.putExtra(Intent.EXTRA_TEXT, sAux);
                    // The chooser lets the user pick the app that sends the recommendation text
                    // with the link appended.
                    startActivity(Intent.createChooser(intent, getString(R.string.choose_one)));
                } catch (Exception e) {
                }

                return true;
            case R.id.action_settings:
                // Consumed without doing anything.
                return true;

            case android.R.id.home:
                // The home arrow takes the same path as Back.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // The adapter is detached first, so the list stops reading the cursor before it closes;
        // then the database the cursor came from is closed.
        contactsAdapter.changeCursor(null);
        if (contactsCursor != null) {
            contactsCursor.close();
        }
        databaseHelper.close();
        super.onDestroy();
    }
}
