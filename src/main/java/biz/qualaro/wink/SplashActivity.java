/*
 * Starts the app. onCreate binds the views, hides the action bar, switches resources to the
 * configured language and queues an update-version request whose results go to two SplashCallback
 * handlers. initializeApp stores accountCountryCode and creates contactDatabase before any of its
 * paths reach importContacts, which reads both. Contacts are imported at once when the API level
 * is below 23 or READ_CONTACTS is already held. Otherwise a permission request with code 1 is
 * made, either directly or after a rationale dialog, and onRequestPermissionsResult then imports
 * or finishes the splash. importContacts opens CheckUserActivity and finishes the splash, whether
 * or not the contacts query returned a cursor.
 */
package biz.qualaro.wink;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import biz.qualaro.wink.R;
import app.contacts.ContactDatabase;
import app.wink.listeners.ActionClickListener;
import app.wink.listeners.ContactsPermissionRequester;
import app.wink.listeners.EmailRequest3;
import app.wink.listeners.QueryCallback;
import app.wink.listeners.SplashCallback;
import app.wink.listeners.SplashRequest;
import biz.qualaro.wink.shared.NotificationService;
import app.wink.AppConfig;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import network.VolleySingleton;

/**
 * Start screen that sets the locale and checks for an update. Once initializeApp runs, it reports
 * online status, starts NotificationService and imports phone contacts into ContactDatabase before
 * opening CheckUserActivity.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Set by the contacts query in importContacts and closed once its rows are read. It stays null
     * when the query returns no cursor.
     */
    public Cursor contactCursor;
    public ContactDatabase contactDatabase;
    /**
     * contactName and contactNumber are scratch values, overwritten for each contact row.
     * accountCountryCode is read from "accountCCode" in initializeApp and may be null when that
     * key is absent.
     */
    public String contactName, contactNumber, accountCountryCode;
    public NativeAd nativeAd;

    @BindView(R.id.native_ad_container)
    public NativeAdLayout nativeAdLayout;
    @BindView(R.id.update_message)
    public TextView updateMessage;
    @BindView(R.id.update)
    public Button update;
    @BindView(R.id.internet)
    public TextView internet;

    public static final int initialValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this, getWindow().getDecorView());

        // requireNonNull throws a NullPointerException here if the activity theme supplies no
        // action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        //localization
        String selectedLanguage = AppConfig.languageCode;
        // Applies AppConfig.languageCode, lowercased, to the app resources before any view text is
        // set, so later getString calls use that locale.
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        android.content.res.Configuration conf = resources.getConfiguration();
        conf.setLocale(new Locale(selectedLanguage.toLowerCase()));
        resources.updateConfiguration(conf, dm);

        // Only the internet notice receives the custom typeface on this screen.
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppConfig.fontPath);
        internet.setTypeface(typeface);
        
        // Taps on the update button go to an ActionClickListener built with this activity.
        update.setOnClickListener(new ActionClickListener(SplashActivity.this));
        
        //update
        String url = "https://www.backend.example/app/update_version.php";
        // The two SplashCallback instances, told apart by 0 and 1, are handed to the request
        // together with the URL. The request's results go to them, not back to onCreate.
        SplashRequest updateVersionRequest = new SplashRequest(SplashActivity.this, 1,
                url, new SplashCallback(this, 0), new SplashCallback(this, 1));
        VolleySingleton.getRequestQueue(SplashActivity.this).add(updateVersionRequest);
        
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 matches the READ_CONTACTS request in initializeApp. An empty grantResults, as from a
        // cancelled request, counts as a denial and closes the splash with a toast.
        if(requestCode == 1){
            // Only READ_CONTACTS is requested under code 1, so the first result is the only one to
            // check.
            if(grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED){
                importContacts();
            }
            else{
               // On this path no import runs, so CheckUserActivity is not opened and the app
               // leaves the splash with only the toast.
               finish();
               Toast.makeText(SplashActivity.this, R.string.permission_to_proceed, Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * Inserts one row per phone entry, so a contact with several numbers produces several rows.
     * contactDatabase must already exist, which initializeApp sets up just before calling this, and
     * READ_CONTACTS must be granted.
     */
    public final void importContacts(){
        // A null projection returns every column of the phone table. Rows come sorted by display
        // name ascending, so contacts are inserted in that order.
        contactCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if(contactCursor != null) {
            while (contactCursor.moveToNext()) {
                contactName = contactCursor.getString(
                        contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // NORMALIZED_NUMBER holds the E.164 form when the provider has computed one.
                // Otherwise the raw NUMBER, as typed, is used.
                contactNumber = contactCursor.getString(
                        contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER));
                if (contactNumber == null || TextUtils.isEmpty(contactNumber))
                    contactNumber = contactCursor.getString(
                            contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));


                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                PhoneNumber phoneNumber;
                // With an empty default region, parsing succeeds only for numbers written with a
                // leading '+'. For example, "+44 20 7946 0000" gives country code "44" and
                // national number "2079460000". When parsing fails, the number is kept as read and
                // the user's own accountCountryCode is stored with it.
                String globalCountry = "";
                String contactCountryCode = accountCountryCode;
                try {
                    phoneNumber = phoneUtil.parse(contactNumber, globalCountry);
                    contactCountryCode = String.valueOf(phoneNumber.getCountryCode());
                    // getNationalNumber returns a long, so the stored text is digits only, with no
                    // spaces or plus sign.
                    contactNumber = String.valueOf(phoneNumber.getNationalNumber());
                } catch (NumberParseException e) {
                    // On failure the number is kept as read and still goes through the digit
                    // cleanup below.
                    System.err.println("NumberParseException was thrown: " + e.toString());
                }

                if (!TextUtils.isEmpty(contactNumber)) {
                    // Removes every non-digit character, so "(020) 7946-0000" becomes
                    // "02079460000".
                    contactNumber = contactNumber.replaceAll("[^0-9]", "");

                    String one = contactNumber.length() > 0 ? contactNumber.substring(0, 1) : "";
                    // A single leading 0 is dropped, so "02079460000" becomes "2079460000". A
                    // leading "00" is left for the next step, so "00442079460000" keeps both zeros
                    // here and then loses them, giving "442079460000". A lone "0" stays, because
                    // the length must exceed 1.
                    if (one.compareTo("0") == 0 && contactNumber.length() > 1
                            && contactNumber.substring(1, 2).compareTo("0") != 0) {
                        contactNumber = contactNumber.substring(1);
                    }

                    // Drop a leading international "00" prefix
                    if (contactNumber.startsWith("00")) {
                        contactNumber = contactNumber.substring(2);
                    }
                }
                // A null or empty name stores an empty first letter instead of failing on
                // substring.
                String firstLetter = TextUtils.isEmpty(contactName) ? "" : contactName.substring(0, 1);
                // The three trailing fields are always stored empty at import time.
                contactDatabase.insertContact(firstLetter, contactName, contactNumber, contactCountryCode, "", "", "");
            }
            // The cursor is closed before the activity is left, which releases its resources.
            contactCursor.close();
        }

        // Runs even when the query returned null, so each call ends by opening CheckUserActivity
        // and finishing the splash.
        Intent i = new Intent(SplashActivity.this, CheckUserActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Online status is sent only when "accountEmail" is stored. Its value is sent as the email.
     */
    public final void initializeApp(){
        SharedPreferences sharedPreferences = getSharedPreferences("user_prefs", MODE_PRIVATE);
        String accountMobile = sharedPreferences.getString("accountEmail", null);
        // Must be read before importContacts runs, because importContacts uses it as the fallback
        // country code.
        accountCountryCode = sharedPreferences.getString("accountCCode", null);
        sharedPreferences.getString("userName", null);

        if(accountMobile != null){
            String urls = "https://www.backend.example/app/online_status.php";
            String finalPhone = accountMobile;
            // The same splashQueryCallback fills both handler slots of the request.
            EmailRequest3 onlineStatusRequest = new EmailRequest3(SplashActivity.this, 1, urls,
                    QueryCallback.splashQueryCallback, QueryCallback.splashQueryCallback, finalPhone);
            VolleySingleton.getRequestQueue(SplashActivity.this).add(onlineStatusRequest);
        }

        Intent serviceIntent = new Intent(SplashActivity.this, NotificationService.class);
        serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
        // The service is started on each call, whatever the sign-in or connectivity state.
        startService(serviceIntent);

        //internet
        boolean connection = false;
        // Any exception from the connectivity lookup is logged and leaves connection false, so the
        // device is then treated as offline.
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network.
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                connection = true;
            }
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }

        // Being offline only shows the notice. The contact import below still runs.
        if(!connection){
            internet.setVisibility(View.VISIBLE);
        }

        //contact import
        contactDatabase = new ContactDatabase(SplashActivity.this);
        ArrayList<String> initialEncryptedUsers = new ArrayList<>();

        // contactDatabase is created just above, before every importContacts call on this path.
        // Below API level 23, permissions are granted at install time, so the import runs at once.
        if(Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(SplashActivity.this,
                    android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                //We don't have permission so prompt the user
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_CONTACTS)) {

                    // The listener fires on any dismissal of the dialog, not only on OK, and then
                    // requests the permission.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Read Contacts permission");
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setMessage("Please enable access to contacts.");
                    builder.setOnDismissListener(new ContactsPermissionRequester(SplashActivity.this));
                    builder.show();

                } else {
                    // Code 1 routes the user's answer to onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(SplashActivity.this, new String[]{android.Manifest.permission.READ_CONTACTS}, 1);
                }
            } else {
                importContacts();
            }
        }
        else{
            importContacts();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

    }


}
