/*
 * Lists the contacts stored in the local ContactDatabase, sorted by name, and lets the user search
 * them, add one or share the app. onCreate opens the database and a cursor over all contacts and
 * keeps both in fields for the life of the activity; onDestroy closes them. The list is shown only
 * when that cursor has rows, and otherwise the add prompt takes its place. A search toolbar,
 * revealed through circularReveal from the search menu item, sends typed text to
 * SearchTextWatcher2, while the adapter's filter provider queries dbHelper.filterContacts.
 */
package biz.qualaro.wink.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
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

import b.b.c.i_2;

import biz.qualaro.wink.R;

import butterknife.ButterKnife;

import app.wink.handlers.SearchNavigateListener;
import app.wink.handlers.AddContactClickListener;
import app.wink.handlers.NavigateUpListener;
import app.wink.handlers.SearchExpandListener2;
import app.wink.handlers.SearchTextWatcher2;
import app.wink.adapters.ContactsCursorAdapter;
import app.wink.database.ContactDatabase;
import app.wink.utils.AppFonts;

import java.util.HashSet;
import java.util.Objects;

public class ContactActivity extends i_2 {
    public ListView contactList;
    public ContactsCursorAdapter contactsAdapter;
    public ImageView nextMoveIcon;
    public TextView titleText, hintsText, add;
    public RelativeLayout mainLayout;
    public ContactDatabase dbHelper;
    public Typeface typeface;
    public Toolbar searchtoolbar;
    public MenuItem searchMenuItem;
    public String theme4;
    public LinearLayout emptyView;
    public Vibrator vibrator;
    public Menu menu;
    /**
     * Opened in onCreate and passed to contactsAdapter; it has to stay open while the list shows
     * it, and it is closed in onDestroy.
     */
    public Cursor cursor;

    public ContactActivity() {
        // the set is created but not kept
        new HashSet<>();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, InboxActivity is started with FLAG_ACTIVITY_SINGLE_TOP,
        // so an instance already at the top of the task is reused instead of stacked again.
        Intent j = new Intent(ContactActivity.this, InboxActivity.class);
        j.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(j);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        ButterKnife.bind(this, this.getWindow().getDecorView());

        // This toolbar becomes the support action bar, and its navigation click goes to a
        // NavigateUpListener built with this activity.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).n(true);
        getSupportActionBar().o(false);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setNavigationOnClickListener(new NavigateUpListener(ContactActivity.this));

        mainLayout = (RelativeLayout) findViewById(R.id.below_main);
        titleText = (TextView) findViewById(R.id.title_);
        contactList = (ListView) findViewById(R.id.contact_list);
        this.emptyView = (LinearLayout) findViewById(R.id.nothing);
        add = (TextView) findViewById(R.id.add_contact);
        hintsText = (TextView) findViewById(R.id.show_hints);
        nextMoveIcon = (ImageView) findViewById(R.id.next_move);

        typeface = Typeface.createFromAsset(getAssets(), AppFonts.MAIN_FONT);
        titleText.setTypeface(typeface);
        add.setTypeface(typeface);
        hintsText.setTypeface(typeface);
        nextMoveIcon.setVisibility(View.GONE);
        searchtoolbar = (Toolbar) findViewById(R.id.searchtoolbar);
        // A layout without searchtoolbar skips all search setup and leaves menu and searchMenuItem
        // null, logging only a debug line.
        if (searchtoolbar != null) {
            searchtoolbar.inflateMenu(R.menu.menu_search);

            menu = searchtoolbar.getMenu();

            searchtoolbar.setNavigationOnClickListener(new SearchNavigateListener(ContactActivity.this));

            searchMenuItem = menu.findItem(R.id.action_filter_search);
            searchMenuItem.setOnActionExpandListener(new b.j.j.i_2(new SearchExpandListener2(ContactActivity.this)));

            final SearchView sv = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
            sv.setSubmitButtonEnabled(false);
            // The hint, font and colours go on the SearchView's inner text field, found by
            // appcompat's search_src_text id.
            final EditText searchEditText = (EditText) sv.findViewById(R.id.search_src_text);
            searchEditText.setHint(R.string.search);

            searchEditText.setTypeface(typeface);
            searchEditText.setHintTextColor(getResources().getColor(R.color.light_grey));
            searchEditText.setTextColor(getResources().getColor(R.color.light_grey));
            searchEditText.addTextChangedListener(new SearchTextWatcher2(ContactActivity.this));
        } else {
            Log.d("toolbar", "setSearchtollbar: NULL");
        }

        dbHelper = new ContactDatabase(ContactActivity.this);
        // The query reads every row, and the cursor stays in a field because the adapter reads
        // from it while the list is on screen.
        cursor = dbHelper.getReadableDatabase()
                .rawQuery("SELECT  * FROM contacts ORDER BY name ASC", null); //ASCENDING ORDER - A TO Z

        contactsAdapter = new ContactsCursorAdapter(this, cursor);

        titleText.setText(getString(R.string.contact_list));
        // Painting theme colors and background
        SharedPreferences sharedPref = getSharedPreferences("themePref", MODE_PRIVATE);
        theme4 = sharedPref.getString("themeColor", null);
        if (theme4 == null || theme4.equalsIgnoreCase("light")) {
            mainLayout.setBackground(getResources().getDrawable(R.drawable.wall));
        } else {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        // With no rows the adapter is not attached: the add prompt shows and the list is hidden.
        // Otherwise the adapter is attached and the list shown.
        if (cursor.getCount() == 0) {
            add.setVisibility(View.VISIBLE);
            contactList.setVisibility(View.GONE);
        } else {
            add.setVisibility(View.GONE);
            contactList.setAdapter(contactsAdapter);
            contactsAdapter.a(cursor);
            contactList.setVisibility(View.VISIBLE);
        }
        contactList.setTextFilterEnabled(true);

        // The FilterQueryProvider stored here answers each constraint with a fresh cursor from
        // dbHelper.filterContacts, built from the constraint's text, rather than filtering the
        // opened cursor in memory.
        contactsAdapter.t = new FilterQueryProvider() {
            public Cursor runQuery(CharSequence constraint) {
                // filter the contacts by the typed text
                return dbHelper.filterContacts(constraint.toString());
            }
        };

        add.setOnClickListener(new AddContactClickListener(ContactActivity.this));
    }

    @Override
    protected void onDestroy() {
        // The cursor is closed before its database helper, so no open cursor outlives the database
        // it reads.
        cursor.close();
        dbHelper.close();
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
        // Each handled item returns true so handling stops there. action_settings is consumed
        // without doing anything, and ids not matched fall through to the superclass.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        if (id == R.id.add_new) {
            Intent intent = new Intent(ContactActivity.this, DisplayContactActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            return true;
        }

        if (id == R.id.action_search) {
            // The search toolbar is revealed from a point inset from its right edge (see
            // circularReveal), and the search action view is expanded so the field is ready for
            // typing.
            circularReveal(R.id.searchtoolbar, 1, true, true);
            searchtoolbar.setVisibility(View.VISIBLE);
            searchMenuItem.expandActionView();
            return true;
        }

        if (id == R.id.action_share) {
            // A 100 ms vibration confirms the tap: API 26 and up use VibrationEffect, and older
            // versions use the plain duration call. Any exception while building or starting the
            // share chooser is caught, and the item is still reported as handled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The shared text is the localized recommendation followed by a fixed link.
                String shareMessage = getString(R.string.let_me_recommend) + " http://link.example/app";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.choose_one)));
            } catch (Exception e) {
            }
            return true;
        }

        // The action-bar home button behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reveals or hides the view with id viewID as a circle that grows from, or shrinks to, a point
     * on its vertical middle. The x position starts at the view width, moves left by buttonsCount
     * button widths less half a button, then by one more button when isReverse is set; the same
     * value is the radius. For example, with a width of 1080 px, thirty_five resolving to 105 px,
     * one button and isReverse: 1080 - (105 - 52) = 1027, then 1027 - 105 = 922, so the circle is
     * centred at x 922 and reaches radius 922.
     */
    public void circularReveal(int viewID, int buttonsCount, boolean isReverse, boolean isShow) {
        final View myView = findViewById(viewID);

        int width = myView.getWidth();

        if (buttonsCount > 0)
            width -= (getResources().getDimensionPixelSize(R.dimen.thirty_five) * buttonsCount) - (getResources().getDimensionPixelSize(R.dimen.thirty_five) / 2);

        if (isReverse)
            width -= getResources().getDimensionPixelSize(R.dimen.thirty_five);

        int cx = width;
        int cy = myView.getHeight() / 2;

        Animator anim;
        if (isShow)
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, (float) width);
        else
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) width, 0);

        // When showing, the view is made visible before the animation starts so the growing circle
        // is drawn. When hiding, the view is hidden only once the animation ends.
        anim.setDuration((long) 220);

        // hide the view when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            // Only the hide path acts here: the view is set to GONE after the circle has shrunk,
            // so it stays visible for the whole 220 ms.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.GONE);
                }
            }
        });

        // make the view visible and start the animation
        if (isShow)
            myView.setVisibility(View.VISIBLE);

        // start the animation
        anim.start();


    }
}
