/*
 * Shows a form for creating a group and sends it to a remote service. onCreate binds the views
 * through the generated binding class, reads the user's profile and theme from shared preferences,
 * and styles the form. It also routes create-button clicks to ActionClickListener and shows the
 * description field only once a group name is typed. createGroup posts the form values through the
 * shared Volley queue, and two CreateGroupListener instances built with codes 2 and 3 handle the
 * replies. Each onResume reloads a native ad and restyles the screen from the saved theme or a
 * saved background image.
 */
package biz.qualaro.wink.group;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import app.group.network.CreateGroupListener;
import app.group.network.GroupNativeAdListener;
import app.wink.AppConfig;
import app.wink.listeners.ActionClickListener;

import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkAdvertisementActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.hbb20.CountryCodePicker;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import network.ApiRequest;
import network.VolleySingleton;

public class CreateGroupActivity extends Activity {

    @BindView(R.id.main)
    public RelativeLayout main;
    @BindView(R.id.header)
    public TextView header;
    @BindView(R.id.overlay)
    public ScrollView overlay;
    @BindView(R.id.ccp)
    public CountryCodePicker codePicker;
    @BindView(R.id.description)
    public EditText description;
    @BindView(R.id.create)
    public Button create;
    @BindView(R.id.group_text)
    public EditText groupText;
    @BindView(R.id.loading)
    public LottieAnimationView loading;
    @BindView(R.id.radio_group)
    public RadioGroup RadioGroup;
    @BindView(R.id.private_btn)
    public RadioButton privateRadioButton;
    @BindView(R.id.public_btn)
    public RadioButton publicRadioButton;
    @BindView(R.id.native_ad_container)
    public NativeAdLayout nativeAdLayout;
    /**
     * Profile values are read from "user_prefs" once in onCreate and stay null when a key is
     * absent; themeColor is read again on every onResume, so a theme changed elsewhere is picked
     * up.
     */
    public String themeColor, selectedCountryName, accountCountryCode, accountMobile, firstName,
            lastName, accountEmail;

    public String groupInfo;

    public int groupState;

    /**
     * Set by each successful decode in onResume; if decoding fails, the earlier bitmap stays.
     */
    public Bitmap backgroundBitmap;

    /**
     * Only one ad is kept: onResume destroys the previous instance before assigning a new one.
     */
    public NativeAd nativeAd;

    /**
     * Back leads to the advertisement activity, started with type "new_group", and finish() keeps
     * this form off the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, WinkAdvertisementActivity.class);
        intent.putExtra("type", "new_group");
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, so this comes
        // first; the Explode exit transition is set up only on API 21 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Explode explode = new Explode();
            getWindow().setExitTransition(explode);
        }

        setContentView(R.layout.activity_create_group);
        // Every @BindView field is null until this call, which fills them through
        // CreateGroupActivity_ViewBinding using the decor view as root.
        ButterKnife.bind(this, getWindow().getDecorView());


        SharedPreferences prefs = getSharedPreferences("user_prefs", 0);
        firstName = prefs.getString("firstName", null);
        lastName = prefs.getString("lastName", null);
        accountCountryCode = prefs.getString("accountCCode", null);
        accountMobile = prefs.getString("accountMobile", null);
        accountEmail = prefs.getString("accountEmail", null);

        selectedCountryName = codePicker.getSelectedCountryName();

        SharedPreferences prefs1 = getSharedPreferences("themePref", 0);
        themeColor = prefs1.getString("themeColor", null);

        // Any stored theme other than "light" (in any case) counts as dark. "Dark" gives a
        // colorPrimary background with white name text, while "LIGHT" or a missing value gives
        // white with dark grey text.
        if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
            main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            create.setBackgroundColor(getResources().getColor(R.color.mainPrimary));
            groupText.setTextColor(getResources().getColor(R.color.white));
        } else {
            main.setBackgroundColor(getResources().getColor(R.color.white));

            groupText.setTextColor(getResources().getColor(R.color.dark_grey));
            create.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        loading.setAnimation("loading.json");
        loading.playAnimation();

        Typeface typeface = Typeface.createFromAsset(getAssets(), AppConfig.primaryFontPath);

        create.setTypeface(typeface);
        groupText.setTypeface(typeface);
        description.setTypeface(typeface);
        privateRadioButton.setTypeface(typeface);
        publicRadioButton.setTypeface(typeface);

        // The header alone gets the tertiary font; the inputs, button and radio buttons above keep
        // the primary one.
        typeface = Typeface.createFromAsset(getAssets(), AppConfig.tertiaryFontPath);
        header.setTypeface(typeface);

        create.setOnClickListener(new ActionClickListener(this));

        groupText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A non-empty name shows the description field, and clearing the name hides it
                // with GONE, so it takes no layout space while empty.
                if (charSequence.length() != 0) {
                    description.setVisibility(View.VISIBLE);
                } else {
                    description.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Each argument is captured by the anonymous request below and sent under the form key of the
     * same name, so callers must keep this argument order.
     */
    public final void createGroup(final String id, final String name, final String country,
                                  final String code, final String phone, final String email,
                                  final String creator, final String type, final String description) {

        // Method code 1 is POST in Volley's Request.Method. The two CreateGroupListener instances,
        // built with codes 2 and 3, receive the request's outcome in this activity.
        ApiRequest apiRequest = new ApiRequest(
                1, "https://www.group-service.example/app/group_create.php",
                new CreateGroupListener(this, 2),
                new CreateGroupListener(this, 3)
        ) {
            // Volley calls getParams when it builds the request body, so the values come from the
            // captured final arguments at send time.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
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

        // The request runs asynchronously on the app-wide queue, and createGroup returns before
        // any reply.
        VolleySingleton.getInstance(this).addToRequestQueue(apiRequest);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");

        NativeAdListener nativeAdListener = new GroupNativeAdListener(this);

        // The ad loads asynchronously; GroupNativeAdListener, given this activity, receives the
        // load callbacks.
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


        SharedPreferences prefs1 = getSharedPreferences("themePref", 0);
        themeColor = prefs1.getString("themeColor", null);

        SharedPreferences prefs2 = getSharedPreferences("winkBackgroundPref", 0);
        String bitmapPath = prefs2.getString("backgroundImage", null);

        // Without a saved background image the theme decides all colours; with one, the image and
        // light grey text are used whatever the theme.
        if (bitmapPath == null) {

            if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
                main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                create.setBackgroundColor(getResources().getColor(R.color.mainPrimary));
                groupText.setTextColor(getResources().getColor(R.color.white));

                // groupText ends up light grey because this call replaces the white set just
                // above.
                groupText.setTextColor(getResources().getColor(R.color.light_grey));
                header.setTextColor(getResources().getColor(R.color.light_grey));
                privateRadioButton.setTextColor(getResources().getColor(R.color.light_grey));
                publicRadioButton.setTextColor(getResources().getColor(R.color.light_grey));
                description.setTextColor(getResources().getColor(R.color.light_grey));

            } else {
                main.setBackgroundColor(getResources().getColor(R.color.white));

                groupText.setTextColor(getResources().getColor(R.color.dark_grey));
                create.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                groupText.setTextColor(getResources().getColor(R.color.dark_grey));
                header.setTextColor(getResources().getColor(R.color.dark_grey));
                privateRadioButton.setTextColor(getResources().getColor(R.color.dark_grey));
                publicRadioButton.setTextColor(getResources().getColor(R.color.dark_grey));
                description.setTextColor(getResources().getColor(R.color.dark_grey));

            }
        } else {
            try {
                // The saved value is a URI string resolved through the content resolver, and a
                // failure to open or decode it throws IOException.
                backgroundBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(),
                        Uri.parse(bitmapPath));

                // Create drawable from bitmap
                Drawable drawable = new BitmapDrawable(backgroundBitmap);
                main.setBackground(drawable);

                // The darker translucent overlay sits between the image and the light grey text;
                // the create button keeps the colour set in onCreate.
                overlay.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));

                groupText.setTextColor(getResources().getColor(R.color.light_grey));
                header.setTextColor(getResources().getColor(R.color.light_grey));
                privateRadioButton.setTextColor(getResources().getColor(R.color.light_grey));
                publicRadioButton.setTextColor(getResources().getColor(R.color.light_grey));
                description.setTextColor(getResources().getColor(R.color.light_grey));

            } catch (IOException e) {
                // On failure the screen keeps whatever background and colours it already had.
                e.printStackTrace();
            }
        }
    }
}
