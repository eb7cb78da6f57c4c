/*
 * Shows the account's notifications. onCreate reads the account mobile, accountCCode and email
 * from user_prefs, starts the loading animation, sets up the list and sends one notifications
 * request whose listeners receive this activity. onResume applies the background again on every
 * return: a stored custom picture if there is one, otherwise colours chosen by the stored theme.
 * Taps on back and clear go to separate listener classes that also hold this activity.
 */
package biz.qualaro.wink.activities;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.i_2;
import b.v.a_2;

import biz.qualaro.wink.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import client.app.core.adapters.NotificationsAdapter;
import client.app.core.handlers.NotificationBackClickListener;
import client.app.core.handlers.NotificationClearClickListener;
import client.app.core.handlers.NotificationsErrorListener;
import client.app.core.handlers.NotificationsResponseListener;
import client.app.core.models.NotificationItem;

import com.airbnb.lottie.LottieAnimationView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public
class NotificationActivity extends i_2 {
    public static final int DEFAULT_STATE = 0;
    public String accountMobile, accountCCode, accountEmail, themeColor;
    @BindView(R.id.back_arrow)
    public ImageView backArrow;
    @BindView(R.id.clear)
    public TextView clear;
    @BindView(R.id.loader)
    public LottieAnimationView loader;
    @BindView(R.id.notification_wrap)
    public RelativeLayout main;
    /**
     * Created empty in onCreate and handed to the adapter, so the clear that follows runs on an
     * empty list.
     */
    public ArrayList<NotificationItem> notificationList;
    public NotificationsAdapter notificationsAdapter;
    @BindView(R.id.no_data)
    public LinearLayout noData;
    @BindView(R.id.no_data_text)
    public TextView noDataText;
    @BindView(R.id.notifications)
    public RecyclerView notifications;
    @BindView(R.id.screen_title)
    public TextView screenTitle;
    public Bitmap backgroundBitmap;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView; on API 21 and later, leaving
        // the screen plays an Explode transition.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            Explode explode = new Explode();
            getWindow().setExitTransition(explode);
        }
        setContentView(R.layout.activity_notifications);
        // Binding must follow setContentView so loader, backArrow and the other fields used below
        // are set.
        ButterKnife.bind(this, getWindow().getDecorView());

        SharedPreferences prefs = getSharedPreferences("user_prefs", MODE_PRIVATE);
        prefs.getString("userName", null);
        accountMobile = prefs.getString("accountMobile", null);
        accountCCode = prefs.getString("accountCCode", null);
        accountEmail = prefs.getString("accountEmail", null);
        // The animation is loaded from the loading.json asset and made visible before the request
        // starts.
        this.loader.setAnimation("loading.json");
        this.loader.h();
        this.loader.setVisibility(View.VISIBLE);
        this.backArrow.setOnClickListener(new NotificationBackClickListener(this));
        this.clear.setOnClickListener(new NotificationClearClickListener(this));
        this.notifications.setHasFixedSize(true);
        this.notifications.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.notificationList = new ArrayList();
        this.notificationsAdapter = new NotificationsAdapter(this.notificationList, this);
        this.notificationList.clear();
        // Arguments go in code, phone, identifier order to match loadNotifications; accountEmail
        // becomes identifier, and any missing preference arrives as null.
        loadNotifications(accountCCode, accountMobile, accountEmail);
    }

    /**
     * The overridden k() returns a map of code, phone and identifier, taken from the parameters;
     * the request is handed to a_2.E(this).a, and replies go to NotificationsResponseListener or
     * NotificationsErrorListener.
     */
    public final void loadNotifications(String code, String phone, String identifier) {
        e.b.b.w.i_2 notificationsRequest = new e.b.b.w.i_2(1, "https://www.messaging.example/app/notifications.php", new NotificationsResponseListener(this), new NotificationsErrorListener(this)) {


            @Override
            public Map<String, String> k() {
                HashMap hashMap = new HashMap();
                hashMap.put("code", code);
                hashMap.put("phone", phone);
                hashMap.put("identifier", identifier);
                return hashMap;
            }
        };
        a_2.E(this).a(notificationsRequest);
    }

    @Override
    public void onResume() {
        super.onResume();

        this.themeColor = getSharedPreferences("themePref", 0).getString("themeColor", null);


        String backgroundImage = getSharedPreferences("winkBackgroundPref", 0).getString("backgroundImage", null);
        // Without a custom background, a stored theme other than "light" gets colorPrimary with a
        // grey title, while null or "light" puts the background drawable on both main and the
        // list, with a mainPrimary title; the clear button's colour changes only in the
        // custom-background branch.
        if (backgroundImage == null) {
            if (themeColor != null && !themeColor.equalsIgnoreCase("light")) {
                this.main.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                this.screenTitle.setTextColor(getResources().getColor(R.color.grey));
            } else {
                this.main.setBackground(getResources().getDrawable(R.drawable.background));
                this.notifications.setBackground(getResources().getDrawable(R.drawable.background));

                this.screenTitle.setTextColor(getResources().getColor(R.color.mainPrimary));
            }

        } else {
            // Fallback looks are set first, so if decoding the picture throws, main stays white
            // and the list keeps the wall drawable.
            this.main.setBackgroundColor(getResources().getColor(R.color.white));
            this.notifications.setBackground(getResources().getDrawable(R.drawable.wall));
            this.screenTitle.setTextColor(getResources().getColor(R.color.mainPrimary));
            this.clear.setTextColor(getResources().getColor(R.color.grey));

            try {
                // On success the picture replaces main's white background and the list switches to
                // darkerTransparent; an IOException only prints its trace.
                this.backgroundBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(backgroundImage));
                BitmapDrawable drawable = new BitmapDrawable(backgroundBitmap);
                this.main.setBackground(drawable);

                this.notifications.setBackgroundColor(getResources().getColor(R.color.darkerTransparent));



            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
