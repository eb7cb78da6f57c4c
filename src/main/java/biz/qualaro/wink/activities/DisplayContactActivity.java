/*
 * Shows one contact's details and saves changes to the ContactDatabase. When the launching intent
 * has a "phone" extra, the form is filled from the extras and locked for viewing, and editFunction
 * unlocks it. Without that extra, the edit, delete and pick actions are hidden and the form is
 * used for entry. run and addContact validate the form and write through contactDatabase, then
 * open ContactActivity. The "id" extra, kept as text in phoneNumberBytes, selects the stored row,
 * and pickUser forwards the contact to SendMessageActivity.
 */
package biz.qualaro.wink.activities;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import biz.qualaro.wink.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.core.callbacks.BackClickListener;
import app.main.core.callbacks.CancelListener;
import app.main.core.callbacks.DeleteConfirmListener;

import app.main.core.database.ContactDatabase;
import app.main.core.utils.AppFonts;
import app.main.core.utils.KeyboardUtils;

import com.hbb20.CountryCodePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.squareup.picasso.Picasso;

/**
 * The fields in capitals start from the intent extras; run and the onCreate view setup overwrite
 * CODE and PHONE, and pickUser sends whatever they hold.
 */
public class DisplayContactActivity extends AppCompatActivity {

    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.profile_image)
    public CircleImageView profilePhoto;
    @BindView(R.id.contact)
    public TextView contact;
    @BindView(R.id.ccp)
    public CountryCodePicker codePicker;
    @BindView(R.id.share_wrapper)
    public LinearLayout shareWrapper;

    /**
     * Row id meaning no stored contact. run treats any id that is not above zero as a request to
     * insert.
     */
    public static final int NO_ID = 0;
    /**
     * Row id acted on. run resets it to NO_ID, and addContact and deleteFunction parse it from
     * phoneNumberBytes.
     */
    public int KEY_ID = NO_ID;
    public String SYMBOL;
    public String NAME;
    public String PHONE;
    public String CODE;
    public String MAIL;
    public String STREET;
    public String CITY;
    public Button saveButton;
    public String themeColor;

    public EditText nameField;
    public EditText phoneField;
    public EditText streetField;
    public EditText emailField;
    public EditText cityField;
    public Button pickUserButton;
    public TextView detailLabel1;
    public TextView detailLabel2;
    public TextView detailLabel3;
    public TextView detailLabel4;
    public TextView detailLabel5;
    public LinearLayout editLayout;
    public LinearLayout deleteLayout;
    public RelativeLayout mainLayout;
    public ScrollView mainBody;
    public Vibrator vibrator;

    public ContactDatabase contactDatabase;
    /**
     * Set by each onResume and closed at the end of that same call, so it cannot be read
     * afterwards.
     */
    public Cursor cursor;
    /**
     * Scratch value for the phone-row loop in onResume, overwritten by every row.
     */
    public String recipientCode;
    /**
     * The "id" extra as text, or null when the intent lacks it. It is parsed into an int row id
     * where one is needed.
     */
    public String phoneNumberBytes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_contact);
        ButterKnife.bind(this);


        // A stored image URL that is null or empty falls back to the bundled user drawable instead
        // of a Picasso load.
        String image = PreferenceManager.getDefaultSharedPreferences(this).getString("image", null);
        if (image != null && !image.isEmpty()) {
            Picasso.get()
                    .load(image)
                    .noFade()
                    .into(profilePhoto);
        } else
            profilePhoto.setImageResource(R.drawable.user);


         title.setText(getString(R.string.contact));
        contact.setText(R.string.ensure_you_enter);

        this.back.setOnClickListener(new BackClickListener(DisplayContactActivity.this));
        mainLayout = findViewById(R.id.main);
        mainBody = findViewById(R.id.main_body);
        LinearLayout deleteEdit = (LinearLayout) findViewById(R.id.editDelete);
        nameField = (EditText) findViewById(R.id.editTextName);
        phoneField = (EditText) findViewById(R.id.editTextPhone);
        streetField = (EditText) findViewById(R.id.editTextStreet);
        emailField = (EditText) findViewById(R.id.editTextEmail);
        cityField = (EditText) findViewById(R.id.editTextCity);
        editLayout = (LinearLayout) findViewById(R.id.edit);
        deleteLayout = (LinearLayout) findViewById(R.id.delete);
        detailLabel1 = findViewById(R.id.textView1);
        detailLabel2 = findViewById(R.id.textView2);
        detailLabel3 = findViewById(R.id.textView3);
        detailLabel4 = findViewById(R.id.textView4);
        detailLabel5 = findViewById(R.id.textView5);
        saveButton = findViewById(R.id.saveButton);
        pickUserButton = findViewById(R.id.pickUserButton);

        // One typeface loaded from the asset path is shared by the five fields, the five labels
        // and the country picker.
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppFonts.FONT_PATH);

        nameField.setTypeface(typeface);
        phoneField.setTypeface(typeface);
        emailField.setTypeface(typeface);
        streetField.setTypeface(typeface);
        cityField.setTypeface(typeface);
        detailLabel1.setTypeface(typeface);
        detailLabel2.setTypeface(typeface);
        detailLabel3.setTypeface(typeface);
        detailLabel4.setTypeface(typeface);
        detailLabel5.setTypeface(typeface);
        codePicker.setTypeFace(typeface);


        SharedPreferences sharedPreferences = getSharedPreferences("themePref", Context.MODE_PRIVATE);
        themeColor = sharedPreferences.getString("themeColor", null);
        // A missing preference counts as light and puts the wallpaper drawable on the scroll body.
        // Any other value paints the outer layout with colorPrimary instead.
        if (themeColor == null || themeColor.equalsIgnoreCase("light")) {
            mainBody.setBackground(getResources().getDrawable(R.drawable.wall));
        } else {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        contactDatabase = new ContactDatabase(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        phoneNumberBytes = getIntent().getStringExtra("id");
        SYMBOL = getIntent().getStringExtra("symbol");
        PHONE = getIntent().getStringExtra("phone");
        NAME = getIntent().getStringExtra("name");
        CODE = getIntent().getStringExtra("countryCode");
        MAIL = getIntent().getStringExtra("email");
        STREET = getIntent().getStringExtra("street");
        CITY = getIntent().getStringExtra("place");


        // With no phone extra, this is entry mode: the edit, delete and pick actions are hidden
        // and the fields stay editable.
        if (PHONE == null) {
            editLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            pickUserButton.setVisibility(View.GONE);

        } else {
            // Drop a single leading zero, but keep a "00" prefix
            PHONE = PHONE.replaceAll("[^0-9]", "");
            // For example, "0 7911-123" is stripped to "07911123"; its second digit is 7, so it
            // becomes "7911123". "0044 20" becomes "004420" and keeps both zeros.
            if (PHONE.substring(0, 1).compareTo("0") == 0) {
                if (PHONE.substring(1, 2).compareTo("0") != 0) {
                    PHONE = PHONE.substring(1);
                }
            }
            // With no symbol extra, the first character of NAME is used, for example "Ana" gives
            // "A".
            if (SYMBOL == null) {
                SYMBOL = NAME.substring(0, 1);
            }
            // View mode hides the save button and makes every field non-focusable and
            // non-clickable until editFunction turns them back on.
            saveButton.setVisibility(View.GONE);
            nameField.setText(NAME);
            nameField.setFocusable(false);
            nameField.setClickable(false);
            phoneField.setText(PHONE);
            phoneField.setFocusable(false);
            phoneField.setClickable(false);
            // CODE is the calling code as decimal text, for example "44", which picks the matching
            // country; the picker is then locked.
            int phoneCode = Integer.parseInt(CODE);
            codePicker.setCountryForPhoneCode(phoneCode);
            codePicker.setCcpClickable(false);
            emailField.setText(MAIL);
            emailField.setFocusable(false);
            emailField.setClickable(false);
            streetField.setText(STREET);
            streetField.setFocusable(false);
            streetField.setClickable(false);
            cityField.setText(CITY);
            cityField.setFocusable(false);
            cityField.setClickable(false);
        }


    }

    /**
     * Walks every phone row in the device contacts, sorted by display name. Each row overwrites
     * recipientCode, so after the loop it holds the last row's value.
     */
    @Override
    public void onResume() {
        super.onResume();

        ContentResolver contentResolver = getContentResolver();
        // A null projection returns every column of each phone data row, sorted by display name in
        // ascending order.
        cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

        if (cursor != null) {

            while (cursor.moveToNext()) {
                // NORMALIZED_NUMBER holds the E.164 form and can be empty, in which case the raw
                // NUMBER column is read instead.
                recipientCode = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER));
                if (recipientCode == null || TextUtils.isEmpty(recipientCode))
                    recipientCode = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                try {
                    // With an empty default region only numbers starting with "+" parse, e.g. "+44
                    // 7911 123456" gives country code "44" and recipientCode "7911123456". Others
                    // throw, are logged, and keep their raw text.
                    Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(recipientCode, "");
                    String countryCode = String.valueOf(phoneNumber.getCountryCode());
                    recipientCode = String.valueOf(phoneNumber.getNationalNumber());
                } catch (NumberParseException e) {
                    System.err.println("NumberParseException was thrown: " + e);
                }
                // A number that failed to parse still holds its raw text here, so the digit filter
                // strips its punctuation as well.
                if (!TextUtils.isEmpty(recipientCode)) {

                    recipientCode = recipientCode.replaceAll("[^0-9]", ""); // remove + and spaces

                    // Drop a single leading zero, but keep a "00" prefix
                    if (recipientCode.substring(0, 1).compareTo("0") == 0) {
                        if (recipientCode.substring(1, 2).compareTo("0") != 0) {
                            recipientCode = recipientCode.substring(1);
                        }
                    }
                    // For example, "0044 7911" is stripped to "00447911". The single-zero rule
                    // leaves it unchanged, and the replace then removes the "00" to give "447911".
                    if (recipientCode.startsWith("00")) {
                        recipientCode = recipientCode.replace("00", "");
                    }
                }
            }
            // Closed after the loop; each resume opens a fresh query.
            cursor.close();
        }
    }

    /**
     * Checks the name first and then the phone. It updates the stored row, then starts
     * ContactActivity and the system insert-contact screen, which is prefilled from the form.
     */
    public void addContact(View view) {
        String phone = phoneField.getText().toString();
        if (nameField.getText().toString().isEmpty()) {
            nameField.setError(getString(R.string.first_name));
        } else if (!TextUtils.isEmpty(phone) && !phone.equalsIgnoreCase("") && phone.length() >= 8 && !phone.equals(null)) {

            pickUserButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);

            // Street and city are joined by one space into the postal address, for example "1 Main
            // St" and "Leeds" give "1 Main St Leeds".
            String place = streetField.getText().toString() + " " + cityField.getText().toString();
            // Without the id extra, KEY_ID keeps its current value, which starts as NO_ID.
            if (phoneNumberBytes != null)
                KEY_ID = Integer.parseInt(phoneNumberBytes);
            // The name check above ensures a non-empty name, so substring(0, 1) gives the stored
            // initial. The phone is stored as typed, without the leading-zero rule used in run.
            contactDatabase.update(KEY_ID, nameField.getText().toString().substring(0, 1), nameField.getText().toString(), phoneField.getText().toString(), codePicker.getSelectedCountryCode(), emailField.getText().toString(),
                    streetField.getText().toString(), cityField.getText().toString());
            Intent intent1 = new Intent(DisplayContactActivity.this, ContactActivity.class);
            startActivity(intent1);
            finish();

            // The insert screen receives the number with the picker's code in front, for example
            // "+44" plus "7911123456". It also receives the typed name, email and joined address,
            // each with the home type.
            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);


            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, emailField.getText())
                    .putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_HOME)

                    .putExtra(ContactsContract.Intents.Insert.PHONE, codePicker.getSelectedCountryCodeWithPlus() + phoneField.getText().toString())
                    .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_HOME)

                    .putExtra(ContactsContract.Intents.Insert.POSTAL, place)
                    .putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)

                    .putExtra(ContactsContract.Intents.Insert.NAME, nameField.getText().toString())
                    .putExtra(ContactsContract.Intents.Insert.PHONETIC_NAME, 1);
            startActivity(intent);
            finish();

        } else {
            phoneField.setError(getString(R.string.empty_phone_number));
        }

    }

    /**
     * Sets KEY_ID from the id extra before the confirmation dialog is shown. Yes gets a
     * DeleteConfirmListener built with this activity, and No uses the shared CancelListener
     * instance.
     */
    public void deleteFunction(View view) {
        KEY_ID = Integer.parseInt(phoneNumberBytes);
        pickUserButton.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(DisplayContactActivity.this);
        builder.setMessage(R.string.deleteContact);
        builder.setPositiveButton(R.string.yes, new DeleteConfirmListener(DisplayContactActivity.this));
        builder.setNegativeButton(R.string.no, CancelListener.INSTANCE);
        AlertDialog alert1 = builder.create();
        alert1.setTitle("Are you sure");
        alert1.show();
    }

    /**
     * Reverses the read-only setup from onCreate. It shows the save button, hides the pick button,
     * and makes each field and the country picker editable with a light grey background.
     */
    public void editFunction(View view) {
        pickUserButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
        nameField.setEnabled(true);
        nameField.setFocusableInTouchMode(true);
        nameField.setBackgroundColor(getResources().getColor(R.color.light_grey));
        nameField.setClickable(true);
        codePicker.setCcpClickable(true);
        phoneField.setEnabled(true);
        phoneField.setFocusableInTouchMode(true);
        phoneField.setBackgroundColor(getResources().getColor(R.color.light_grey));
        phoneField.setClickable(true);
        emailField.setEnabled(true);
        emailField.setFocusableInTouchMode(true);
        emailField.setBackgroundColor(getResources().getColor(R.color.light_grey));
        emailField.setClickable(true);
        streetField.setEnabled(true);
        streetField.setFocusableInTouchMode(true);
        streetField.setBackgroundColor(getResources().getColor(R.color.light_grey));
        streetField.setClickable(true);
        cityField.setEnabled(true);
        cityField.setFocusableInTouchMode(true);
        cityField.setBackgroundColor(getResources().getColor(R.color.light_grey));
        cityField.setClickable(true);
    }

    public void hideKeyboard(View view) {
        KeyboardUtils.hide(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Opens SendMessageActivity for this contact. CODE is whatever was set last.
     */
    public void pickUser(View view) {
        // PHONE holds the number as normalized in onCreate or run, and stays null if neither set
        // it. The "id" extra passed on may be null as well.
        Context v = view.getContext();
        Intent intent = new Intent(v, SendMessageActivity.class);
        intent.putExtra("id", phoneNumberBytes);
        intent.putExtra("recipientCode", CODE);
        intent.putExtra("recipient", PHONE);
        intent.putExtra("recipientName", nameField.getText().toString().trim());
        intent.putExtra("visit_type", "verified");
        view.getContext().startActivity(intent);
        finish();
    }

    /**
     * Vibrates for 100 ms, using VibrationEffect on API 26 and later and vibrate(long) below that.
     * It then tints the share row and offers a plain-text recommendation through the system
     * chooser.
     */
    public void inviteFriend(View view) {

        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
        shareWrapper.setBackgroundColor(getResources().getColor(R.color.mainPrimary));

        // Any exception from building or starting the chooser is caught and ignored; by then the
        // vibration and the tint have already happened.
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String sAux = getString(R.string.let_me_recommend) + " http://invite.example/download";
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, getString(R.string.choose_one)));
        } catch (Exception ignored) {
        }

    }

    /**
     * Checks the phone first, then the name. It then updates or inserts depending on the "id"
     * extra.
     */
    public void run(View view) {


        // The picker is read first, so both the update path and the insert path store the country
        // that is currently selected.
        CODE = codePicker.getSelectedCountryCode();

        // KEY_ID is cleared; this method takes its row id from the extras rather than from KEY_ID.
        KEY_ID = NO_ID;

        if (phoneField.getText().toString().trim().isEmpty()) {
            phoneField.setError(getString(R.string.mobile));
        } else if (nameField.getText().toString().trim().isEmpty()) {
            nameField.setError(getString(R.string.first_name));
        } else {
            Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            // With no extras at all, an empty bundle is used and the contact is inserted.
            if (extras != null) {
                // "id" may be a String (as onCreate reads it) or an int; when absent the id is
                // NO_ID, which selects the insert branch.
                Object idExtra = extras.get("id");
                int id_To_Update = idExtra == null ? NO_ID : Integer.parseInt(idExtra.toString());
                // For example, an id extra of "12" updates row 12 and shows a toast. A missing id,
                // "0" or a negative value inserts a new row instead.
                if (id_To_Update > 0) {
                    // The name was checked as non-blank above, so its first character exists and
                    // becomes the stored initial.
                    String initial = nameField.getText().toString().substring(0, 1);
                    PHONE = phoneField.getText().toString();

                    // Drop a single leading zero, but keep a "00" prefix
                    PHONE = PHONE.replaceAll("[^0-9]", ""); // remove + and spaces
                    if (PHONE.startsWith("0")) {
                        if (!PHONE.startsWith("00")) {
                            PHONE = PHONE.substring(1);
                        }
                    }
                    contactDatabase.update(id_To_Update, initial, nameField.getText().toString(), PHONE, CODE, emailField.getText().toString(),
                            streetField.getText().toString(), cityField.getText().toString());
                    Toast.makeText(DisplayContactActivity.this, "Updated", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(DisplayContactActivity.this, ContactActivity.class);
                    startActivity(intent);
                } else {
                    String initial = nameField.getText().toString().substring(0, 1);
                    // The phone text is trimmed here as well, but the digit filter would remove
                    // spaces in any case.
                    PHONE = phoneField.getText().toString().trim();

                    // Drop a single leading zero, but keep a "00" prefix
                    PHONE = PHONE.replaceAll("[^0-9]", ""); // remove + and spaces
                    if (PHONE.startsWith("0")) {
                        if (!PHONE.startsWith("00")) {
                            PHONE = PHONE.substring(1);
                        }
                    }

                    // Inserts with the same initial, phone and code rules as the update path; both
                    // paths then open ContactActivity.
                    contactDatabase.insert(initial, nameField.getText().toString(), PHONE, CODE, emailField.getText().toString(),
                            streetField.getText().toString(), cityField.getText().toString());
                    Intent intent = new Intent(DisplayContactActivity.this, ContactActivity.class);
                    startActivity(intent);
                }

            }
        }


    }
}
