package biz.qualaro.wink;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import biz.qualaro.wink.contacts.ContactActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hbb20.CountryCodePicker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.wink.AppConfig;
import app.wink.KeyboardUtil;
import app.wink.listeners.DisplayContactDialogListener;
import app.wink.listeners.DialogClickHandler;
import app.contacts.ContactDatabase;

/**
 * Class that extends from Base Activity Class and is responsible for storing new contacts in or
 * editing or deleting contacts from the database
 **/
public class DisplayContactActivity extends AppCompatActivity {

    /**
     * These views are looked up with findViewById in onCreate rather than bound by annotation.
     */
    public EditText phoneInput;
    public EditText nameInput;
    public EditText emailInput;
    public EditText streetInput;
    public EditText cityInput;
    public TextView nameLabel;
    public TextView phoneLabel;
    public TextView emailLabel;
    public TextView streetLabel;
    public TextView cityLabel;


    @BindView(R.id.ccp)
    public CountryCodePicker codePicker;

    @BindView(R.id.share_wrapper)
    public LinearLayout shareWrapper;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.contact)
    public TextView contact;

    @BindView(R.id.profile_image)
    public CircleImageView profilePhoto;

    public LinearLayout editButtonsLayout, deleteWrapper;
    public RelativeLayout mainLayout;

    public Button saveButton, pickUserButton;
    /**
     * 0 means no stored contact id. addContact keeps this value when there is no "id" extra, and
     * run always resets it to 0.
     */
    public int savedContactId = 0;

    public ContactDatabase contactDatabase;
    public String phone, contactId, name, email, street, place, symbol, countryCode;
    public Vibrator vibrator;

    public static final int ZERO = 0;

    /**
     * On share click
     * @param view button
     */
    public void inviteFriend(View view) {
        // VibrationEffect exists only from API 26. Older devices use the millisecond overload.
        // Both vibrate for 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }

        this.shareWrapper.setBackgroundColor(getResources().getColor(R.color.mainPrimary));

        // Any exception from building or starting the chooser is swallowed. The background color
        // change above stays.
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = this.getString(R.string.let_me_recommend) + " http://share.example/app";
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(sendIntent, getString(R.string.choose_one)));
        } catch(Exception ex) {
            // do nothing here
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_contact);
        ButterKnife.bind(this, getWindow().getDecorView());

        // Initializing Toolbar and setting it as the actionbar
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //toolbar position and listener
        myToolbar.setContentInsetStartWithNavigation(0);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContactList();
            }
        });

        //Get Shared Preference
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing "image" entry shows the bundled placeholder. Otherwise the stored value is
        // loaded by Picasso.
        String previous = preferences.getString("image", null);

        if (previous == null) {
            this.profilePhoto.setImageResource(R.drawable.user);
        } else {
            if (this.profilePhoto != null) {
                RequestCreator requestCreator = Picasso.get().load("https://www.backend.example/app/images/profile_pictures/" + previous);
                requestCreator.noFade();
                requestCreator.into(this.profilePhoto, null);
            } else {
                // show user dummy image
                this.profilePhoto.setImageResource(R.drawable.user);
            }

        }

        this.title.setText(getString(R.string.contact));
        this.contact.setText(R.string.ensure_you_enter);

        // create objects for layout content
        this.mainLayout = findViewById(R.id.main);
        ScrollView mainBody = findViewById(R.id.main_body);
        LinearLayout editDeleteWrapper = findViewById(R.id.editDelete);
        this.nameInput = findViewById(R.id.editTextName);
        this.phoneInput = findViewById(R.id.editTextPhone);
        this.streetInput = findViewById(R.id.editTextStreet);
        this.emailInput = findViewById(R.id.editTextEmail);
        this.cityInput = findViewById(R.id.editTextCity);
        this.editButtonsLayout = findViewById(R.id.edit);
        this.deleteWrapper = findViewById(R.id.delete);
        this.nameLabel = findViewById(R.id.textView1);
        this.phoneLabel = findViewById(R.id.textView2);
        this.emailLabel = findViewById(R.id.textView3);
        this.streetLabel = findViewById(R.id.textView4);
        this.cityLabel = findViewById(R.id.textView5);
        this.saveButton = findViewById(R.id.saveButton);
        this.pickUserButton = findViewById(R.id.pickUserButton);

        // change the fonts
        Typeface regular = Typeface.createFromAsset(getAssets(), AppConfig.primaryFontPath);
        this.nameInput.setTypeface(regular);
        this.phoneInput.setTypeface(regular);
        this.emailInput.setTypeface(regular);
        this.streetInput.setTypeface(regular);
        this.cityInput.setTypeface(regular);
        this.nameLabel.setTypeface(regular);
        this.phoneLabel.setTypeface(regular);
        this.emailLabel.setTypeface(regular);
        this.streetLabel.setTypeface(regular);
        this.cityLabel.setTypeface(regular);

        // change the selected country code picker typeface
        this.codePicker.setTypeFace(regular);

        // get color theme value from sharedPreferences and select the light theme by default
        SharedPreferences getThemeColor = getSharedPreferences("themePref", MODE_PRIVATE);
        String themeColor = getThemeColor.getString("themeColor", null);
        // A missing theme or "light" gives a white background. Any other stored value gives
        // colorPrimary.
        if (themeColor == null || themeColor.equalsIgnoreCase("light")) {
            this.mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            this.mainLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        this.contactDatabase = new ContactDatabase(this);

        this.vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        Intent intent = getIntent();
        contactId = intent.getStringExtra("id");
        symbol = intent.getStringExtra("symbol");
        phone = intent.getStringExtra("phone");
        name = intent.getStringExtra("name");
        countryCode = intent.getStringExtra("countryCode");
        email = intent.getStringExtra("email");
        street = intent.getStringExtra("street");
        place = intent.getStringExtra("place");


        // With no "phone" extra the screen is for a new contact: edit, delete and pick-user
        // controls are hidden and the fields stay editable. With a phone, the contact is shown
        // read-only.
        if (phone == null) {
            editButtonsLayout.setVisibility(View.GONE);
            this.deleteWrapper.setVisibility(View.GONE);
            this.pickUserButton.setVisibility(View.GONE);
        } else {
            // replace (0) from the beginning of the phone number
            phone = this.phone.replaceAll("[^0-9]", "");
            if (phone.length() > 1 && phone.substring(0, 1).compareTo("0") == 0 && phone.substring(1, 2).compareTo("0") != 0) {
                phone = phone.substring(1);
            }

            if (symbol == null) {
                // When no symbol is passed, name must be non-empty. Its first character is used as
                // the symbol.
                symbol = name.substring(0, 1);
            }

            saveButton = findViewById(R.id.saveButton);
            saveButton.setVisibility(View.GONE);

            nameInput.setText(name);
            nameInput.setFocusable(false);
            nameInput.setClickable(false);

            phoneInput.setText(phone);
            phoneInput.setFocusable(false);
            phoneInput.setClickable(false);

            // get the country phone code from the ccp number; a contact imported without one
            // (a number written without "+") is in this account's country
            if (countryCode == null) {
                countryCode = getSharedPreferences("user_prefs", MODE_PRIVATE).getString("accountCCode", codePicker.getSelectedCountryCode());
            }
            int countryId = Integer.parseInt(countryCode);

            this.codePicker.setCountryForPhoneCode(countryId);
            this.codePicker.setCcpClickable(false);

            emailInput.setText(email);
            emailInput.setFocusable(false);
            emailInput.setClickable(false);

            streetInput.setText(street);
            streetInput.setFocusable(false);
            streetInput.setClickable(false);

            cityInput.setText(place);
            cityInput.setFocusable(false);
            cityInput.setClickable(false);
        }

    }


    /**
     * Function that checks the conditions and Add the contact to / in the device database
     * @param view side button event
     */
    public void addContact(View view) {
        String number = phoneInput.getText().toString();
        // validate the entered phone number
        if (TextUtils.isEmpty(number) || number.equalsIgnoreCase("") || number.length() < 8 || number.equals(null)) {
            phoneInput.setError(getString(R.string.empty_phone_number));
        } else {
            this.pickUserButton.setVisibility(View.GONE);
            this.saveButton.setVisibility(View.GONE);

            // full postal address of the contact
            String streetAddress = streetInput.getText().toString() + ' ' + cityInput.getText().toString();

            // Without an "id" extra, savedContactId keeps its current value, 0 unless set earlier.
            if (contactId != null) {
                savedContactId = Integer.parseInt(contactId);
            }

            //update a wink contact in the existing list or add a new one
            contactDatabase.updateContact(savedContactId, symbol, nameInput.getText().toString(), phoneInput.getText().toString(), codePicker.getSelectedCountryCode(), emailInput.getText().toString(),  streetInput.getText().toString(), cityInput.getText().toString());

            // after calling populated method call the contacts activity again
            Intent backIntent = new Intent(this, ContactActivity.class);
            startActivity(backIntent);

            openContactList();

            // open the device contacts app to insert the contact
            Intent save_intent = new Intent(Intent.ACTION_INSERT);
            save_intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

            // EMAIL receives the Editable itself. The type value 1 is the "home" type for email,
            // phone and postal entries. The phone is prefixed with the selected code, e.g. "+44" +
            // "7911123456".
            save_intent.putExtra(ContactsContract.Intents.Insert.EMAIL, emailInput.getText())
                    .putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, 1)
                    .putExtra(ContactsContract.Intents.Insert.PHONE, this.codePicker.getSelectedCountryCodeWithPlus() + phoneInput.getText().toString())
                    .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, 1)
                    .putExtra(ContactsContract.Intents.Insert.POSTAL, streetAddress)
                    .putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, 1)
                    .putExtra(ContactsContract.Intents.Insert.NAME, nameInput.getText().toString())
                    .putExtra(ContactsContract.Intents.Insert.PHONETIC_NAME, nameInput.getText().toString());

            startActivity(save_intent);

            finish();
        }
    }


    /**
     * Function that initiates the database connection and displays confirmation message before
     * contact deletion
     * @param view delete view
     */
    public void deleteFunction(View view) {
        // contactId must be a numeric string here, or parseInt throws NumberFormatException. It is
        // stored before the dialog opens, so the "yes" handler sees it.
        savedContactId = Integer.parseInt(contactId);
        pickUserButton.setVisibility(View.GONE);

        AlertDialog.Builder controlDialog = new AlertDialog.Builder(DisplayContactActivity.this);
        controlDialog.setMessage(R.string.deleteContact);

        // The handler receives this activity, so the deletion runs against this screen's state
        // when "yes" is pressed.
        DialogClickHandler onClickListener = new DialogClickHandler(this);
        controlDialog.setPositiveButton(R.string.yes, onClickListener);
        // do nothing on click no
        controlDialog.setNegativeButton(R.string.no, DisplayContactDialogListener.instance);
        AlertDialog dialog = controlDialog.create();
        dialog.setTitle("Are you sure");
        dialog.show();
    }


    /**
     * Function that enables the editing functionality of the user information
     * @param view edit button view
     */
    public void editFunction(View view) {
        // Switches to edit mode: the save button is shown, pick-user is hidden, and every field
        // becomes editable with a grey background.
        pickUserButton.setVisibility(View.GONE);
        saveButton = findViewById(R.id.saveButton);
        saveButton.setVisibility(View.VISIBLE);

        nameInput.setEnabled(true);
        nameInput.setFocusableInTouchMode(true);
        nameInput.setBackgroundColor(getResources().getColor(R.color.light_grey));
        nameInput.setClickable(true);

        this.codePicker.setCcpClickable(true);

        phoneInput.setEnabled(true);
        phoneInput.setFocusableInTouchMode(true);
        phoneInput.setBackgroundColor(getResources().getColor(R.color.light_grey));
        phoneInput.setClickable(true);

        emailInput.setEnabled(true);
        emailInput.setFocusableInTouchMode(true);
        emailInput.setBackgroundColor(getResources().getColor(R.color.light_grey));
        emailInput.setClickable(true);

        streetInput.setEnabled(true);
        streetInput.setFocusableInTouchMode(true);
        streetInput.setBackgroundColor(getResources().getColor(R.color.light_grey));
        streetInput.setClickable(true);

        cityInput.setEnabled(true);
        cityInput.setFocusableInTouchMode(true);
        cityInput.setBackgroundColor(getResources().getColor(R.color.light_grey));
        cityInput.setClickable(true);
    }


    /**
     * Hide the keyboard on touching any part of the screen
     * @param view on hide keyboard
     */
    public void hideKeyboard(View view) {
        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * Callback back button pressed
     */
    @Override
    public void onBackPressed() {
        // the usual super method will close the current activity
        super.onBackPressed();
        // openContactList
        openContactList();
    }

    /**
     * Function that opens the ContactActivity class
     */
    public final void openContactList() {
        Intent contactsListIntent = new Intent(DisplayContactActivity.this, ContactActivity.class);
        // SINGLE_TOP brings back a ContactActivity already on top rather than creating a
        // duplicate.
        contactsListIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(contactsListIntent);
        finish();
    }

    /**
     * Method to open the messaging screen for this contact
     * @param view the pick user view
     */
    public void pickUser(View view) {
        // recipient is the phone as normalized in onCreate, not the current text field. The name
        // is read from the field and trimmed.
        Intent myStart = new Intent(view.getContext(), WinkMessagingActivity.class);
        myStart.putExtra("id", contactId);
        myStart.putExtra("recipientCode", countryCode);
        myStart.putExtra("recipient", phone);
        myStart.putExtra("recipientName", this.nameInput.getText().toString().trim());
        myStart.putExtra("visit_type", "verified");
        view.getContext().startActivity(myStart);
        finish();
    }

    /**
     * Function that stores the entered contact information into the database
     * @param view save button view
     */
    public void run(View view) {

        // validate the input
        countryCode = this.codePicker.getSelectedCountryCode();
        // Reset on every save; the update branch below passes the listed contact's id.
        savedContactId = 0;
        if (this.phoneInput.getText().toString().trim().isEmpty()) {
            this.phoneInput.setError(this.getString(R.string.mobile));
        } else if (this.nameInput.getText().toString().trim().isEmpty()) {
            this.nameInput.setError(this.getString(R.string.first_name));
        } else {
            //update a wink contact in the existing list or add a new one
            int Value = contactId == null ? 0 : Integer.parseInt(contactId);

            if (Value > 0) {
                // The symbol is the first character of the untrimmed name, which can be a
                // space. The emptiness check above trims, so this never gets an empty string.
                String sym = nameInput.getText().toString().substring(0, 1);

                // replace (0) from the beginning of the phone number
                phone = this.phoneInput.getText().toString();
                phone = phone.replaceAll("[^0-9]", "");
                // The length check lets one-digit input through unchanged. "07911" becomes
                // "7911", while "0" stays "0".
                if (phone.length() > 1 && phone.substring(0, 1).compareTo("0") == 0 && phone.substring(1, 2).compareTo("0") != 0) {
                    phone = phone.substring(1);
                }

                // if the id exists --> update the contact in db
                contactDatabase.updateContact(Value, sym, nameInput.getText().toString(), phone, countryCode, emailInput.getText().toString(), streetInput.getText().toString(), cityInput.getText().toString());
                //output message updated
                Toast.makeText(this, "Updated", Toast.LENGTH_SHORT).show();

                // after calling populated method call the contacts activity again
                Intent backIntent = new Intent(this, ContactActivity.class);
                startActivity(backIntent);
            } else {
                String sym = nameInput.getText().toString().substring(0, 1);
                // replace (0) from the beginning of the phone number
                phone = this.phoneInput.getText().toString().trim();
                phone = phone.replaceAll("[^0-9]", "");
                if (phone.length() > 1 && phone.substring(0, 1).compareTo("0") == 0 && phone.substring(1, 2).compareTo("0") != 0) {
                    phone = phone.substring(1);
                }

                // else if the id not exists --> create a new contact in db
                contactDatabase.insertContact(sym, nameInput.getText().toString(), phone, countryCode, emailInput.getText().toString(), streetInput.getText().toString(), cityInput.getText().toString());
                Intent backIntent = new Intent(this, ContactActivity.class);
                startActivity(backIntent);
            }
        }
    }

}
