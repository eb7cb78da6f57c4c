/*
 * Shows the notification list for the signed-in account. onCreate reads the country code, mobile
 * and email from the private "user_prefs" file, starts the loading animation and wires two click
 * handlers. It then prepares an empty list with an adapter over it and queues a request carrying
 * those identifiers through the VolleySingleton queue. The response and error go to
 * NotificationLoader objects, codes 1 and 2, which are handed this activity. onResume reapplies
 * the look on every return: a stored background image takes priority over the stored theme color.
 */
package biz.qualaro.wink;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.transition.Explode;
import android.transition.Transition;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import app.notification.NotificationAdapter;
import androidx.appcompat.app.AppCompatActivity;
import app.wink.listeners.NotificationClickListener;
import app.wink.listeners.NotificationLoader;
import model.NotificationItem;
import network.ApiRequest;
import network.VolleySingleton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields are public, so the listener and loader objects constructed with this activity can reach
 * them directly.
 */
public class NotificationActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public NotificationAdapter adapter;
    /**
     * The adapter is constructed with this same list reference, so this is the collection it is
     * built over.
     */
    public ArrayList<NotificationItem> notificationList;
    /**
     * Read from preferences in onCreate; each is null when its key is absent, and is sent as-is in
     * the request parameters.
     */
    public String country, phone, email;

    /**
     * Refreshed in every onResume; null or "light" (any case) selects the light palette.
     */
    public String themeColor;
    /**
     * Decoded custom background, replaced on each onResume while an image path is stored.
     */
    public Bitmap backgroundBitmap;

    @BindView(R.id.notification_wrap)
    public RelativeLayout main;

    @BindView(R.id.no_data)
    public LinearLayout noData;

    @BindView(R.id.notifications)
    public RecyclerView notifications;

    @BindView(R.id.screen_title)
    public TextView screenTitle;

    @BindView(R.id.back_arrow)
    public ImageView backArrow;

    @BindView(R.id.clear)
    public TextView clear;

    @BindView(R.id.no_data_text)
    public TextView noDataText;

    @BindView(R.id.loader)
    public LottieAnimationView loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content transitions have to be requested before setContentView, because requestFeature
        // cannot be called once content is set; the Explode transition plays when this activity
        // exits to another one.
        if (Build.VERSION.SDK_INT >= 21) {

            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

            Transition fade = new Explode();

            getWindow().setExitTransition(fade);
        }
        setContentView(R.layout.activity_notifications);
        /**
         * Bind the annotated views of the layout with Butter Knife
         */
        ButterKnife.bind(this, getWindow().getDecorView());

        // Each getString falls back to null when the key was never written.
        SharedPreferences pref = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);

        String firstName = pref.getString("firstName", null);
        String mobile = pref.getString("accountMobile", null);
        country = pref.getString("accountCCode", null);
        email = pref.getString("accountEmail", null);

        phone = mobile;

        // The animation is started and made visible before the request is queued, so it shows
        // while the response is awaited.
        loader.setAnimation("loading.json");
        loader.playAnimation();

        loader.setVisibility(View.VISIBLE);

        // One listener class serves both views; the integer selects the action: 0 for the back
        // arrow, 1 for clear.
        backArrow.setOnClickListener(new NotificationClickListener(this, 0));
        clear.setOnClickListener(new NotificationClickListener(this, 1));

        // Declares that item changes won't resize the RecyclerView itself, so it can skip a full
        // layout on updates.
        notifications.setHasFixedSize(true);
        notifications.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        notificationList = new ArrayList<NotificationItem>();
        adapter = new NotificationAdapter(notificationList,this);

        notificationList.clear();

        // Passes the fields just read, so a missing preference sends a null value.
        loadNotifications(country, phone, email);
    }

    /**
     * Builds an ApiRequest with method code 1, a NotificationLoader for the response and one for
     * the error, and adds it to the shared Volley queue; the method itself only queues the
     * request.
     */
    public final void loadNotifications(final String country, final String phone, final String email) {

        ApiRequest stringRequest = new ApiRequest(1, "https://www.app-backend.example/app/notifications.php",
                new NotificationLoader(this, 1),
                new NotificationLoader(this, 2)) {
            // Volley asks for these parameters when it builds the request body; the captured final
            // arguments are sent, so the values are those in effect when loadNotifications was
            // called, even if the fields change later.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                //Adding parameters to the request body
                params.put("code",country);
                params.put("phone",phone);
                params.put("identifier", email);
                return params;
            }
        };


        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on each resume so changes written to these files elsewhere show up on return,
        // for example the background URI that SettingActivity stores under "backgroundImage".
        SharedPreferences prefs = getSharedPreferences("themePref", Context.MODE_PRIVATE);
        themeColor = prefs.getString("themeColor", null);


        SharedPreferences backgroundPref = getSharedPreferences("winkBackgroundPref", Context.MODE_PRIVATE);
        String backgroundImagePath = backgroundPref.getString("backgroundImage", null);

        // With no custom image the theme decides: null or "light" gives a white background and a
        // primary-colored title; any other value gives the primary background with a grey title.
        if (backgroundImagePath == null) {

            if (themeColor == null || themeColor.equalsIgnoreCase("light")) {
                main.setBackgroundColor(getResources().getColor(R.color.white));
                screenTitle.setTextColor(getResources().getColor(R.color.mainPrimary));

            } else {

                main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                screenTitle.setTextColor(getResources().getColor(R.color.grey));

            }

        } else {

            // Light colors are set before the image is loaded, so if decoding fails the white
            // background remains; on success the list gets a translucent color so entries stay
            // readable over the picture.
            main.setBackgroundColor(getResources().getColor(R.color.white));
            screenTitle.setTextColor(getResources().getColor(R.color.mainPrimary));
            clear.setTextColor(getResources().getColor(R.color.grey));

            try {

                // The stored string is a content URI; Uri.parse turns it back and getBitmap
                // decodes the whole image.
                backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(backgroundImagePath));
                BitmapDrawable background = new BitmapDrawable(backgroundBitmap);
                main.setBackground(background);
                notifications.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
