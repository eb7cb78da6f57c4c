/*
 * Collects the details of a new group (name, description, private or public choice, country) and
 * builds the request that carries them. onCreate loads the account values from "user_prefs" and
 * the picker's selected country name, applies theme colours and fonts, and gives the create button
 * to CreateGroupClickListener. It also shows the description field only while the name field has
 * text. createGroup turns its nine arguments into the request's parameter map and builds the
 * request with GroupCreatedListener and GroupCreateErrorListener for this activity. onResume
 * repaints on every return, and a background image saved in "winkBackgroundPref" takes priority
 * over the theme.
 */
package biz.qualaro.wink.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import biz.qualaro.wink.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.wink.handlers.GroupCreatedListener;
import app.wink.handlers.GroupCreateErrorListener;
import app.wink.handlers.CreateGroupClickListener;
import app.wink.utils.AppFonts;

import com.airbnb.lottie.LottieAnimationView;
import com.hbb20.CountryCodePicker;

import e.b.b.w.i_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CreateGroupActivity extends Activity {
    @BindView(R.id.description)
    public EditText description;
    @BindView(R.id.overlay)
    public ScrollView overlay;
    @BindView(R.id.private_button)
    public RadioButton privateRadioButton;
    @BindView(R.id.public_button)
    public RadioButton publicRadioButton;
    @BindView(R.id.loading)
    public LottieAnimationView loading;
    @BindView(R.id.create_group)
    public Button create;
    @BindView(R.id.radio_group)
    public RadioGroup RadioGroup;
    @BindView(R.id.content)
    public RelativeLayout main;
    @BindView(R.id.header)
    public TextView header;
    @BindView(R.id.group_name)
    public EditText groupText;
    @BindView(R.id.activity_open_country_picker_cpp)
    public CountryCodePicker codePicker;
    /**
     * The account values are read in onCreate, and a missing key leaves the field null.
     * countryName is the picker's selection at the moment the screen opens, and nothing in this
     * class refreshes it.
     */
    public String themeColor, userName, email, mobile, countryCode, countryName;
    public String groupId, groupType;
    public int checkedId;
    /**
     * Holds the last image decoded in onResume; it is replaced on each resume where a saved
     * background exists.
     */
    public Bitmap backgroundBitmap;

    @Override
    public void onBackPressed() {
        // After the default back handling, GoogleAdsActivity is started and this screen is
        // finished.
        super.onBackPressed();
        startActivity(new Intent(CreateGroupActivity.this, GoogleAdsActivity.class));
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 21 and up, content transitions are requested before setContentView, because
        // window features cannot be requested once content is set. Explode is used as the exit
        // transition.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setExitTransition(new Explode());
        }

        setContentView(R.layout.activity_create_group);
        ButterKnife.bind(this, this.getWindow().getDecorView());

        SharedPreferences shared_pref = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        userName = shared_pref.getString("userName", null);
        countryCode = shared_pref.getString("accountCCode", null);
        mobile = shared_pref.getString("accountMobile", null);
        email = shared_pref.getString("accountEmail", null);

        countryName = codePicker.getSelectedCountryName();

        SharedPreferences shared = getSharedPreferences("themePref", MODE_PRIVATE);
        themeColor = shared.getString("themeColor", null);
        // Same theme rule as the other screens: null or "light" in any case gives the wall
        // drawable, dark grey name text and the primary-coloured button. Any other value gives the
        // primary background, white name text and the alternate button colour. onResume, which
        // follows onCreate, repaints these views again.
        if (themeColor == null || themeColor.equalsIgnoreCase("light")) {
            main.setBackground(getResources().getDrawable(R.drawable.wall));
            groupText.setTextColor(getResources().getColor(R.color.dark_grey));
            create.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            create.setBackgroundColor(getResources().getColor(R.color.mainPrimary));
            groupText.setTextColor(getResources().getColor(R.color.white));
        }


        loading.setAnimation("loading.json");
        loading.h();

        Typeface typeface = Typeface.createFromAsset(getAssets(), AppFonts.MAIN_FONT);
        create.setTypeface(typeface);
        groupText.setTypeface(typeface);
        description.setTypeface(typeface);
        privateRadioButton.setTypeface(typeface);
        publicRadioButton.setTypeface(typeface);

        Typeface tf1 = Typeface.createFromAsset(getAssets(), AppFonts.HEADER_FONT);
        header.setTypeface(tf1);

        create.setOnClickListener(new CreateGroupClickListener(CreateGroupActivity.this));

        //make textwatcher for group name
        groupText.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }
            // The description field is visible while the name has at least one character and is
            // hidden again when the name is cleared. The other two watcher callbacks do nothing.
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if(s.length() != 0)
                    description.setVisibility(View.VISIBLE);
                else
                    description.setVisibility(View.GONE);
            }
        });
    }

    // send the new group to the server
    public final void createGroup(String id, String name, String country, String code, String phone, String email, String creator, String type, String description) {
        // The anonymous subclass overrides k() to supply the form. Each call builds a fresh map of
        // nine entries whose keys match the parameter names; for example, type goes under "type".
        // Values are stored as given, so a null argument becomes a null value in the map.
        i_2 groupRequest = new i_2(1, "https://www.api.example/app/group_create.php", new GroupCreatedListener(CreateGroupActivity.this), new GroupCreateErrorListener(CreateGroupActivity.this)) {
            @Override
            public Map<String, String> k() {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("name", name);
                params.put("country", country);
                params.put("code", code);
                params.put("phone", phone);
                params.put("email", email);
                params.put("creator", creator);
                params.put("type", type);
                params.put("description", description);
                return params;
            }
        };
        b.v.a_2.E(CreateGroupActivity.this).a(groupRequest);
    }


    @Override
    public void onResume() {
        super.onResume();
        //get theme pref
        SharedPreferences shared_pref = getSharedPreferences("themePref", MODE_PRIVATE);
        themeColor = shared_pref.getString("themeColor", null);
        //setting theme colors onResume (if none saved in pref)
        SharedPreferences sp_pref = getSharedPreferences("winkBackgroundPref", MODE_PRIVATE);
        // A saved background image wins over the theme, and the theme colours apply only when no
        // image URI is stored.
        String saved_url = sp_pref.getString("backgroundImage", null);

        if (saved_url == null) {
            // A light theme, or none at all, gets dark grey text and the primary-coloured button.
            // Any other theme gets the primary background, the alternate button colour and light
            // grey text. In that branch the name text is set white and then light grey, so light
            // grey is what shows.
            if (themeColor == null || themeColor.equalsIgnoreCase("light")) {
                main.setBackground(getResources().getDrawable(R.drawable.wall));
                groupText.setTextColor(getResources().getColor(R.color.dark_grey));
                create.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                groupText.setTextColor(getResources().getColor(R.color.dark_grey));
                header.setTextColor(getResources().getColor(R.color.dark_grey));
                privateRadioButton.setTextColor(getResources().getColor(R.color.dark_grey));
                publicRadioButton.setTextColor(getResources().getColor(R.color.dark_grey));
                description.setTextColor(getResources().getColor(R.color.dark_grey));

            } else {
                main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                create.setBackgroundColor(getResources().getColor(R.color.mainPrimary));
                groupText.setTextColor(getResources().getColor(R.color.white));
                groupText.setTextColor(getResources().getColor(R.color.light_grey));
                header.setTextColor(getResources().getColor(R.color.light_grey));
                privateRadioButton.setTextColor(getResources().getColor(R.color.light_grey));
                publicRadioButton.setTextColor(getResources().getColor(R.color.light_grey));
                description.setTextColor(getResources().getColor(R.color.light_grey));
            }
        } else {

            try {
                // The stored string is parsed as a URI and decoded through MediaStore. The bitmap
                // becomes the main background, and the overlay is darkened so the light grey text
                // stays readable over the image.
                backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(saved_url));
                BitmapDrawable background = new BitmapDrawable(backgroundBitmap);
                main.setBackground(background);
                overlay.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));
                groupText.setTextColor(getResources().getColor(R.color.light_grey));
                header.setTextColor(getResources().getColor(R.color.light_grey));
                privateRadioButton.setTextColor(getResources().getColor(R.color.light_grey));
                publicRadioButton.setTextColor(getResources().getColor(R.color.light_grey));
                description.setTextColor(getResources().getColor(R.color.light_grey));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

}
