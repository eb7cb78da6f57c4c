/*
 * Lists the contacts stored in the local ContactDatabase for a group chosen by the launching
 * intent. onCreate reads the group id, name, type and code from the intent and queries every
 * contact, sorted by name, into a GroupContactAdapter that also gets the group id and name. It
 * also wires a separate search toolbar whose SearchView text goes to SearchTextWatcher, while the
 * adapter's filter re-queries the database through searchContacts. Navigation and button clicks go
 * to GroupContactClickListener instances told apart by codes 0 to 4. The cursor and database
 * opened in onCreate are closed in onDestroy.
 */
package biz.qualaro.wink.group;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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

import app.contacts.ContactDatabase;
import app.group.network.GroupContactClickListener;
import app.group.network.SearchMenuListener;
import app.group.network.SearchTextWatcher;
import app.groupmembers.GroupContactAdapter;
import app.wink.AppConfig;

import biz.qualaro.wink.DisplayContactActivity;
import biz.qualaro.wink.R;

import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.view.MenuItemCompat;

import java.util.HashSet;
import java.util.Set;

public class GroupContactActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and owned by this activity; onDestroy closes it after the cursor that
     * reads from it.
     */
    public ContactDatabase contactDbHelper;
    public GroupContactAdapter contactAdapter;

    public TextView titleText, addContactText, showHintsText;

    public RelativeLayout mainLayout;
    public ListView contactList;
    /**
     * Cursor over every contact row, kept open for the adapter until onDestroy.
     */
    public Cursor contactCursor;

    //serach toolbar variables
    public Menu menu;
    public Vibrator vibrator;
    public MenuItem searchMenuItem;
    public Toolbar searchToolbar;

    /**
     * Copied from the launch intent: contactType decides the next button and back behaviour, and
     * contactId and contactName go to the adapter.
     */
    public String contactName, contactType, contactId, contactCode;

    public ImageView nextMoveButton;
    public LinearLayout nothingLayout;

    public Typeface typeface;

    private Set<String> selectedMembers = new HashSet<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);

        ButterKnife.bind(this, getWindow().getDecorView());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A zero inset removes the gap between the navigation icon and the title.
        toolbar.setContentInsetStartWithNavigation(0);
        // Code 0 handles navigation clicks by default; a non-empty type other than "initial" swaps
        // it for code 1 below.
        toolbar.setNavigationOnClickListener(new GroupContactClickListener(this, 0));

        mainLayout = findViewById(R.id.main);

        titleText = findViewById(R.id.title_);

        contactList = findViewById(R.id.contact_list);

        nothingLayout = findViewById(R.id.nothing);

        addContactText = findViewById(R.id.add_contact);
        showHintsText = findViewById(R.id.show_hints);

        nextMoveButton = findViewById(R.id.next_move);

        typeface = Typeface.createFromAsset(getAssets(),
                AppConfig.primaryFontPath);

        titleText.setTypeface(typeface);
        addContactText.setTypeface(typeface);
        showHintsText.setTypeface(typeface);

        Intent intent = getIntent();
        contactId = intent.getStringExtra("id");
        contactName = intent.getStringExtra("name");

        contactType = intent.getStringExtra("type");
        contactCode = intent.getStringExtra("code");

        // "initial" in any case shows the next button. Any other non-empty type, for example
        // "edit", hides it and uses code 1, and a null or empty type hides it but keeps code 0.
        if (!TextUtils.isEmpty(contactType)) {
            if (contactType.equalsIgnoreCase("initial")) {
                nextMoveButton.setVisibility(View.VISIBLE);
            } else {
                nextMoveButton.setVisibility(View.GONE);
                toolbar.setNavigationOnClickListener(new GroupContactClickListener(this, 1));
            }
        } else {
            nextMoveButton.setVisibility(View.GONE);
        }

        searchToolbar = findViewById(R.id.searchtoolbar);
        // The search toolbar is optional in the layout; without it the search menu is not wired up
        // and only a debug log records that.
        if (searchToolbar != null) {
            searchToolbar.inflateMenu(R.menu.menu_search);
            menu = searchToolbar.getMenu();
            searchToolbar.setNavigationOnClickListener(new GroupContactClickListener(this, 4));

            searchMenuItem = menu.findItem(R.id.action_filter_search);
            SearchMenuListener searchMenuListener = new SearchMenuListener(this);
            MenuItemCompat.setOnActionExpandListener(searchMenuItem, searchMenuListener);

            SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
            searchView.setSubmitButtonEnabled(false);

            // The stock close icon, hint, font and colours of the SearchView are replaced so they
            // match this screen.
            ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
            closeButton.setImageResource(R.drawable.ic_close);

            EditText searchEditText = searchView.findViewById(R.id.search_src_text);
            searchEditText.setHint(R.string.search);
            searchEditText.setTypeface(typeface);
            searchEditText.setHintTextColor(getResources().getColor(R.color.light_grey));
            searchEditText.setTextColor(getResources().getColor(R.color.light_grey));

            searchEditText.addTextChangedListener(new SearchTextWatcher(this));


        } else {
            Log.d("toolbar", "setSearchtollbar: NULL");
        }

        contactDbHelper = new ContactDatabase(this);
        // Reads the whole contacts table once, ordered by name; filtered results later come from
        // searchContacts instead.
        contactCursor = contactDbHelper.getReadableDatabase().rawQuery("SELECT  * FROM contacts ORDER BY name ASC", null);

        contactAdapter = new GroupContactAdapter(this, contactCursor, contactId, contactName);

        titleText.setText(getString(R.string.search_user_phone));

        SharedPreferences preferences1 = getSharedPreferences("themePref", 0);
        String themeColor = preferences1.getString("themeColor", null);

        if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // A missing or empty result shows the add-contact prompt and leaves the list without an
        // adapter, though the adapter is still built and gets its filter below.
        if (contactCursor == null || contactCursor.getCount() == 0) {
            addContactText.setVisibility(View.VISIBLE);

        } else {
            contactList.setAdapter(contactAdapter);
            contactAdapter.setCursor(contactCursor);
        }

        // don't forget to enable text filtering (search)
        contactList.setTextFilterEnabled(true);
        // Filtering calls runQuery with the typed text, so the rows shown come from searchContacts
        // for that text.
        contactAdapter.filterQueryProvider = new FilterQueryProvider() {
            public Cursor runQuery(CharSequence constraint) {
                return contactDbHelper.searchContacts(constraint.toString());
            }
        };

        nextMoveButton.setOnClickListener(new GroupContactClickListener(this, 2));
        addContactText.setOnClickListener(new GroupContactClickListener(this, 3));
    }

    @Override
    protected void onDestroy() {
        // The cursor is closed before the database helper that produced it.
        if (contactCursor != null) {
            contactCursor.close();
        }
        if (contactDbHelper != null) {
            contactDbHelper.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Settings does nothing but still reaches the shared return true, so it counts as
            // handled.
            case R.id.action_settings: {
                break;
            }
            case R.id.action_share: {
                // Vibrate for 100 milliseconds
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(100,
                            VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(100);
                }
                try {
                    // The chooser offers apps that accept plain text, with the app name as subject
                    // and the recommendation text plus link as body.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String sAux = getString(R.string.let_me_recommend);
                    sAux = sAux + " http://share-link.example/app";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, getString(R.string.choose_one)));
                } catch (Exception e) {
                    // Failures to open the share chooser are ignored.
                }
                break;
            }
            case R.id.action_search: {
                // createCircularReveal exists only from API 21, so older devices hide the title
                // instead; both paths then show the search toolbar and expand its action.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    revealView(R.id.searchtoolbar, 1, true, true);
                } else {
                    titleText.setVisibility(View.GONE);
                }
                searchToolbar.setVisibility(View.VISIBLE);
                searchMenuItem.expandActionView();
                break;
            }

            case R.id.add_new: {
                // SINGLE_TOP reuses DisplayContactActivity if it is already on top, and finishing
                // here removes this list from the back stack.
                Intent intent = new Intent(this, DisplayContactActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

                finish();
                break;
            }
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                // Unhandled ids go to the superclass; every handled case returns true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    //for searchview
    public void revealView(int elementToActOn, int numberOfMenuIcon, boolean containsOverflow, final boolean isShow) {

        final View myView = findViewById(elementToActOn);// this is the view to act on

        int width = myView.getWidth();

        // Subtracts n button widths less half a button. With a 1080 px view, a 144 px button width
        // and one icon, the result is 1080 - (144 - 72) = 1008.
        if (numberOfMenuIcon > 0) {
            //numberOfMenuIcon is the number of menu items shown in the toolbar
            width -= (int) getResources().getDimensionPixelSize(
                    R.dimen.abc_action_button_min_width_material) * numberOfMenuIcon - (int) (getResources().getDimensionPixelSize(
                    R.dimen.abc_action_button_min_width_material) / 2);
        }


        // With a 108 px overflow width, 1008 drops to 900, which becomes both cx and the full
        // reveal radius.
        if (containsOverflow) {
            //leave room for the overflow item
            width -= (int) getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);
        }

        int cx = width;
        int cy = myView.getHeight() / 2;

        Animator anim;
        // Showing grows the circle from 0 to width, and hiding shrinks it from width to 0.
        if (isShow) {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, (float) width);
        } else {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) width, 0);
        }

        anim.setDuration((long) 220);

        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a hide ends with GONE; a shown view stays visible after the animation.
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.GONE);
                }
            }
        });

        // make the view visible and start the animation
        if (isShow) {
            // The view has to be visible before a show starts, or the reveal could not be seen.
            myView.setVisibility(View.VISIBLE);
        }

        // start the animation
        anim.start();
    }

    /**
     * super.onBackPressed() runs first for every type. Only a non-empty type other than "initial"
     * also calls finish() here, while an empty or "initial" type relies on the superclass alone.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (TextUtils.isEmpty(contactType)) {
        } else if (contactType.equalsIgnoreCase("initial")) {
        } else {
            finish();
        }
    }
}
