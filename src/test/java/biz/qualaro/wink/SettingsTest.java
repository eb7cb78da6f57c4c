/*
 * Robolectric tests that drive the settings, share, help and payment screens and the notification
 * service against the backend object inherited from WinkTestBase. They check what each screen
 * sends, stores in shared preferences and shows. signedIn runs before every test and seeds an
 * account row, its profile picture file and the user_prefs entries the screens read, so each test
 * starts signed in. Most tests build an activity, click a view, then inspect the next started
 * intent, a toast, a dialog or a preference. Where work finishes asynchronously they poll with
 * waitUntil or advance the main looper with idle. Payment tests return results through
 * receiveResult, and service tests start NotificationService and advance the looper clock so its
 * poll runs.
 */
package biz.qualaro.wink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import app.wink.listeners.LessonRequest;

import biz.qualaro.wink.payment.MakePaymentActivity;
import biz.qualaro.wink.shared.NotificationService;

import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.squareup.picasso.PicassoProvider;

import network.VolleySingleton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import wink.backend.Backend;

/** Settings, share, help, payment and the notification service. */
public class SettingsTest extends WinkTestBase {

    /**
     * The Robolectric application, used to build intents, open preference files and look up system
     * services. JUnit makes a new test instance per test, so this field is not shared across
     * tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The row returned by backend.insert. Tests change it before opening a screen (photo) or read
     * it afterwards (points), so they rely on this map being the row the backend serves and
     * updates.
     */
    private Map<String, String> account;

    @Before
    public void signedIn() {
        // Picasso gets its context through this provider, which Robolectric does not create by
        // itself, so image loads need it registered before any screen starts.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The photo value must match the file key stored below, and points start at "0" so the
        // payment tests can see them become "5".
        account = backend.insert("accounts", Backend.row("fname", "Ann", "lname", "Lee", "email", "ann@example.com",
                "mobile", "7700900123", "code", "44", "gender", "Female", "bday", "Mon, 1 Jan, '90",
                "time", "now", "verify", "verified", "verification", "1234", "language", "english",
                "country", "United Kingdom", "app", "wink", "photo", "ann.png", "points", "0"));
        // A 40-pixel-wide image, which is the width the photo tests wait for before they trust
        // that the backend picture was decoded.
        backend.files.put("/app/images/profile_pictures/ann.png", png(40, 40));
        // commit writes synchronously, so the values are in place before any activity reads them
        // in onCreate.
        app.getSharedPreferences("user_prefs", 0).edit().putString("firstName", "Ann").putString("lastName", "Lee")
                .putString("accountEmail", "ann@example.com").putString("accountMobile", "7700900123")
                .putString("accountCCode", "44").putString("accountVerify", "verified").commit();
    }

    // ---- helpers -----------------------------------------------------------------------

    private static int width(ImageView view) {
        // Returns -1 while the view holds no drawable or holds a resource placeholder rather than
        // a bitmap, so waitUntil keeps polling instead of throwing a ClassCastException.
        return view.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }


    /**
     * Advances the main looper clock by one second in ten 100 ms steps and runs whatever falls
     * due. Tests call it after a waitUntil so that late callbacks have run before they assert that
     * something did not happen.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Mode 0 is MODE_PRIVATE. A missing key yields null, which the background tests use to detect
     * a cleared preference.
     */
    private String pref(String file, String key) {
        return app.getSharedPreferences(file, 0).getString(key, null);
    }

    /** The status feed's settings button opens the screen with type "setting". */
    private ActivityController<SettingActivity> settings() {
        // setup() takes the activity through create, start and resume. Each call builds a fresh
        // instance, so a second call shows what the screen reloads from preferences.
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra("type", "setting")).setup();
    }

    /**
     * Casts without checking, so use it only where the background is expected to be a plain color
     * and not a picked image.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    // ---- settings ----------------------------------------------------------------------

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsOpenedFromTheStatusFeedShowsMyPhotoFromTheBackend() {
        // Starts from the status feed so the test checks the intent its settings button really
        // builds, not one made by hand.
        WinkStatusActivity feed = Robolectric.buildActivity(WinkStatusActivity.class).setup().get();
        feed.setting.performClick();
        Intent open = nextStarted(feed);
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, open).setup().get();

        // Waits for the 40-pixel file to be decoded, then checks that the picture request sent the
        // country code and mobile from user_prefs.
        waitUntil(() -> width(activity.profilePhoto) == 40);
        Map<String, String> call = backend.callsTo("get_picture.php").get(0);
        assertEquals("44", call.get("code"));
        assertEquals("7700900123", call.get("mobile"));
        assertEquals("ann.png", activity.photoName);
    }

    @Test
    public void settingsWithoutAPhotoShowsTheDefaultPicture() {
        // An empty photo name and no stored files leave nothing to download, so the screen must
        // fall back to R.drawable.user.
        account.put("photo", "");
        backend.files.clear();
        SettingActivity activity = settings().get();

        // getCreatedFromResId tells which resource a drawable came from, and the null check keeps
        // the poll from failing before any image is set.
        waitUntil(() -> activity.profilePhoto.getDrawable() != null
                && shadowOf(activity.profilePhoto.getDrawable()).getCreatedFromResId() == R.drawable.user);
    }

    @Test
    public void themeSwitchStoresDarkOrLightAndTheShareScreenReadsIt() {
        SettingActivity activity = settings().get();
        // With no themePref stored yet, the switch starts checked.
        assertTrue(activity.theme.isChecked());

        // The first click stores "dark" and colors the main view colorPrimary. The share screen
        // opened afterwards reads the same preference and uses a white title on colorPrimary.
        activity.theme.performClick();

        assertEquals("dark", pref("themePref", "themeColor"));
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), color(activity.main));
        activity.share.performClick();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, nextStarted(activity)).setup().get();
        assertEquals(share.getResources().getColor(R.color.white), share.pageTitle.getCurrentTextColor());
        assertEquals(share.getResources().getColor(R.color.colorPrimary), color(share.main));

        // A second click switches back, storing "light" and a white background.
        activity.theme.performClick();

        assertEquals("light", pref("themePref", "themeColor"));
        assertEquals(activity.getResources().getColor(R.color.white), color(activity.main));
    }

    @Test
    public void emailNotificationSwitchIsStoredAndShownAgain() {
        SettingActivity activity = settings().get();
        // The switch is off while notificationEmail holds no value.
        assertFalse(activity.emailNotification.isChecked());

        activity.emailNotification.performClick();

        assertTrue(app.getSharedPreferences("notificationEmail", 0).getBoolean("notifications", false));
        // A new activity reads the stored boolean back and shows the switch as on.
        assertTrue(settings().get().emailNotification.isChecked());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenBackgroundIsStoredShownAndCleared() throws Exception {
        // Granting the read permission up front makes the click open the picker instead of a
        // permission request, unlike the next test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<SettingActivity> controller = settings();
        SettingActivity activity = controller.get();
        // The clear button stays hidden until a background has been saved.
        assertEquals(View.GONE, activity.clear.getVisibility());

        activity.changeBackground.performClick();

        // The picker is started for a result with a chooser action and REQUEST_PICK_IMAGE, so the
        // reply below must use the same intent to be routed back.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        assertEquals(activity.REQUEST_PICK_IMAGE, picker.requestCode);
        // A real 30x20 PNG is written to the cache directory so the activity can decode the
        // returned file URI into a bitmap.
        File picked = new File(app.getCacheDir(), "wall.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(png(30, 20));
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The URI string is stored, and the main view now shows a bitmap instead of a color.
        assertEquals(Uri.fromFile(picked).toString(), pref("winkBackgroundPref", "backgroundImage"));
        assertTrue(activity.main.getBackground() instanceof BitmapDrawable);
        // The clear button is checked only after a pause and resume cycle, so the test does not
        // depend on the result handler showing it.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.clear.getVisibility());

        // Clearing removes the preference, hides the button and restores the white background.
        activity.clear.performClick();

        assertNull(pref("winkBackgroundPref", "backgroundImage"));
        assertEquals(View.GONE, activity.clear.getVisibility());
        assertEquals(activity.getResources().getColor(R.color.white), color(activity.main));
    }

    @Test
    public void backgroundWithoutStoragePermissionAsksForItAndOpensNoPicker() {
        SettingActivity activity = settings().get();

        activity.changeBackground.performClick();

        // Without a grant the click asks for both the read and the write storage permissions.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        ShadowActivity.IntentForResult started;
        // Drains every intent started for a result and fails if any of them is the image chooser.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            assertFalse(Intent.ACTION_CHOOSER.equals(started.intent.getAction()));
        }
        assertNull(pref("winkBackgroundPref", "backgroundImage"));
    }

    @Test
    public void theOtherAppsEntriesKeepTheSettingsOpenWhenTheAppsAreNotInstalled() {
        SettingActivity activity = settings().get();

        // Neither target app is installed on the Robolectric device, so both rows must start
        // nothing and leave settings open.
        activity.soma.performClick();
        activity.idMusic.performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ratePromptAnswersLaterWithTheSettingsToast() {
        SettingActivity activity = settings().get();

        activity.rate.performClick();
        activity.rate.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button is the one whose answer the settings screen reports with the toast
        // checked below.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Runs the posted work so the toast exists before its text is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Cancel event", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareHelpAndProfileRowsOpenTheirScreens() {
        // The profile screen leaves an empty "image": share and help open with the default picture.
        Robolectric.buildActivity(EditProfileActivity.class, new Intent(app, EditProfileActivity.class)).setup();
        // Built after the profile screen so that share and help see the state it left behind.
        SettingActivity activity = settings().get();

        activity.share.performClick();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, nextStarted(activity)).setup().get();
        // Both share and help open on top of settings without finishing it and show the default
        // picture.
        assertEquals(R.drawable.user, shadowOf(share.profilePhoto.getDrawable()).getCreatedFromResId());
        activity.help.performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, nextStarted(activity)).setup().get();
        assertEquals(R.drawable.user, shadowOf(help.profilePhoto.getDrawable()).getCreatedFromResId());
        assertFalse(activity.isFinishing());

        // Unlike share and help, the profile row passes type "setting" and finishes the settings
        // screen.
        activity.profile.performClick();
        Intent profile = nextStarted(activity);
        assertEquals(EditProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("setting", profile.getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromSettingsGoesToTheStatusScreenThroughTheAd() {
        SettingActivity activity = settings().get();

        // Back does not simply finish. It starts the advertisement screen with type
        // "backToStatus", which carries on to the status feed.
        activity.onBackPressed();

        Intent back = nextStarted(activity);
        assertEquals(WinkAdvertisementActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("backToStatus", back.getStringExtra("type"));
    }

    // ---- share and help ----------------------------------------------------------------

    private static ImageButton navigationButton(Toolbar toolbar) {
        // The toolbar adds its navigation icon as an ImageButton child, and this returns the first
        // such child. The AssertionError fails the test clearly when the toolbar has none.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return (ImageButton) toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    @Test
    public void shareScreenSharesTheAppLinkAndCloses() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals(activity.getString(R.string.share_with_a_friend), activity.contact.getText().toString());

        // Tapping the title starts a chooser that wraps an ACTION_SEND intent, found under
        // EXTRA_INTENT. Its text is the recommend string, a space, then the app link.
        activity.shareTitle.performClick();

        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.let_me_recommend) + " http://link.example/app",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // The toolbar's navigation button finishes the share screen.
        navigationButton(activity.findViewById(R.id.toolbar)).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpScreenLoadsTheHelpPageAndCloses() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();

        // The help page is loaded into the web view with JavaScript enabled, and the title and
        // contact texts come from string resources.
        assertEquals("https://help.service.example", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertEquals(activity.getString(R.string.help), activity.title.getText().toString());
        assertEquals(activity.getString(R.string.assistance_guide), activity.contact.getText().toString());

        navigationButton(activity.findViewById(R.id.toolbar)).performClick();
        assertTrue(activity.isFinishing());
    }

    // ---- payment -----------------------------------------------------------------------

    /** The profile screen's "remove ads" row opens the payment screen. */
    private MakePaymentActivity payment() {
        // Type "verified" is passed so the profile screen opens as it does for a verified account,
        // and its remove-ads row must start MakePaymentActivity.
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class,
                new Intent(app, EditProfileActivity.class).putExtra("type", "verified")).setup().get();
        profile.removeAds.performClick();
        Intent intent = nextStarted(profile);
        assertEquals(MakePaymentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MakePaymentActivity.class, intent).setup().get();
    }

    /** Taps pay and returns the stand-in PayPal screen's request. */
    private static ShadowActivity.IntentForResult pay(MakePaymentActivity activity) {
        // The pay button must start the SDK's PaymentActivity for a result, and the returned
        // request lets tests send the answer back.
        activity.btnPaypal.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    /** PayPal's proof of a finished payment, as only a test can make one here. */
    private static PaymentConfirmation confirmation() {
        // Creates a confirmation by reading an empty Parcel through the public CREATOR. The parcel
        // is recycled in finally even if creation throws.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            return PaymentConfirmation.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The purchase check as the chat screen sends it (mobile = the account e-mail). */
    private String paymentCheck() {
        // The AtomicReference is a holder the listener lambdas can write to. The reply is the raw
        // response string, or "error" on failure, and callers parse its result[0].status.
        AtomicReference<String> reply = new AtomicReference<>();
        VolleySingleton.getInstance(app).add(new LessonRequest(null, 1,
                "https://www.chatservice.example/app/payment_check.php", response -> reply.set((String) response),
                error -> reply.set("error"), "ann@example.com", app.getString(R.string.app_name), "Messaging"));
        waitUntil(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paymentScreenShowsMyPhotoAndTheAmount() {
        MakePaymentActivity activity = payment();

        // legalUrl holds the photo name, and the screen shows a fixed 5.00 USD together with the
        // account email from user_prefs.
        waitUntil(() -> width(activity.profilePhoto) == 40);
        assertEquals("ann.png", activity.legalUrl);
        assertEquals("5.00", activity.amount.getText().toString());
        assertEquals("USD", activity.currency.getText().toString());
        assertEquals("ann@example.com", activity.contact.getText().toString());
    }

    @Test
    public void payingThroughThePayPalStandInEndsNotPaid() throws Exception {
        MakePaymentActivity activity = payment();
        // The amount text is emptied, yet the request below still carries 5.00, so the charged
        // amount does not come from this field.
        activity.amount.setText("");
        ShadowActivity.IntentForResult request = pay(activity);
        PayPalPayment asked = request.intent.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        // The test reads the first string of the parcelled payment and expects the amount there.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        asked.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("5.00", parcel.readString());

        // Runs the SDK screen itself and returns whatever result code and intent it sets. That
        // answer counts as a cancellation, so nothing is recorded, points stay "0" and the screen
        // stays open.
        PaymentActivity payPal = Robolectric.buildActivity(PaymentActivity.class, request.intent).setup().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(payPal).getResultCode(), shadowOf(payPal).getResultIntent());

        assertEquals(activity.getString(R.string.payment_cancelled), ShadowToast.getTextOfLatestToast());
        // With no payment row, the backend's purchase check answers unpaid.
        assertEquals("unpaid", new JSONObject(paymentCheck()).getJSONArray("result").getJSONObject(0).getString("status"));
        assertTrue(backend.callsTo("make_payment.php").isEmpty());
        assertTrue(backend.rows("payments", r -> true).isEmpty());
        assertEquals("0", account.get("points"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void confirmedPaymentIsRecordedAddsPointsAndTheCheckAnswersPaid() throws Exception {
        MakePaymentActivity activity = payment();
        // Typing 0.01 does not change the charge, and the stored payment below is still 5.00.
        activity.amount.setText("0.01");
        ShadowActivity.IntentForResult request = pay(activity);
        // Only a test plays PayPal's paid answer: a confirmation under RESULT_OK.
        Intent paid = new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, confirmation());

        // RESULT_OK together with a confirmation extra is the answer the screen treats as paid.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, paid);

        // The points update arrives asynchronously, so the test waits for the account row to go
        // from "0" to "5" before reading the payments table.
        waitUntil(() -> "5".equals(account.get("points")));
        List<Map<String, String>> payments = backend.rows("payments", r -> true);
        assertEquals(1, payments.size());
        assertEquals("ann@example.com", payments.get(0).get("accountemail"));
        assertEquals("5.00", payments.get(0).get("amount"));
        assertEquals("paid", payments.get(0).get("status"));
        // The toast greets the first name from user_prefs, then the screen moves on to the
        // advertisement screen.
        assertEquals("Hi Ann," + activity.getString(R.string.successfully_paid), ShadowToast.getTextOfLatestToast());
        Intent back = nextStarted(activity);
        assertEquals(WinkAdvertisementActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("paid", new JSONObject(paymentCheck()).getJSONArray("result").getJSONObject(0).getString("status"));
        // Moving the stored payment's expiry into the past makes the same check answer unpaid, so
        // an expired row no longer counts.
        payments.get(0).put("expire", "2000-01-01");
        assertEquals("unpaid", new JSONObject(paymentCheck()).getJSONArray("result").getJSONObject(0).getString("status"));
    }

    @Test
    public void refusedPaymentShowsTheBackendMessageAndAddsNoPoints() {
        // Replaces the stored email with one that has no backend account, so recording the payment
        // is refused.
        app.getSharedPreferences("user_prefs", 0).edit().putString("accountEmail", "nobody@example.com").commit();
        MakePaymentActivity activity = payment();
        ShadowActivity.IntentForResult request = pay(activity);

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra(
                PaymentActivity.EXTRA_RESULT_CONFIRMATION, confirmation()));

        // The refusal text from the backend is shown as a toast, the progress dialog is dismissed,
        // no points request is sent and the screen stays open.
        waitUntil(() -> "No account with this email".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.progressDialog.isShowing());
        assertTrue(backend.callsTo("update_points.php").isEmpty());
        assertFalse(activity.isFinishing());
    }

    // ---- notification service ----------------------------------------------------------

    private List<Notification> notifications() {
        // Every notification posted through the NotificationManager so far, in order.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Starts the service as the splash screen starts it, then lets one poll period pass. */
    private void startServiceAndPoll() {
        // Starts the service with the same action the splash screen uses. Flags are 0 and the
        // start id is 1, and ten seconds of looper time then let one poll run.
        Robolectric.buildService(NotificationService.class,
                new Intent(app, NotificationService.class).setAction("ACTION_START_FOREGROUND_SERVICE"))
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private void newMessageFromBob() {
        // An unread message whose recipient phone and code match the test account, so the
        // service's message poll should pick it up.
        backend.insert("messages", Backend.row("sendername", "Bob", "recipientname", "Ann", "recipientcode", "44",
                "messagetype", "verified", "senderphone", "7700900456", "sendercode", "44", "message", "hello",
                "time", "now", "recipientphone", "7700900123", "code", "chat1", "status", "Unread", "image", "",
                "emoji", "", "myphoto", "", "trash", ""));
    }

    @Test
    public void newMessagePostsOneNotificationThatOpensTheChat() {
        newMessageFromBob();

        startServiceAndPoll();

        // The notification is titled with the sender name, and its content intent opens the chat
        // with the sender's phone, code and message type.
        waitUntil(() -> notifications().size() == 1);
        Notification notification = notifications().get(0);
        assertEquals("Bob", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WinkMessagingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7700900456", open.getStringExtra("recipient"));
        assertEquals("44", open.getStringExtra("recipientCode"));
        assertEquals("verified", open.getStringExtra("visit_type"));
        // The service also reports the notification to the backend, keyed by the sender's phone.
        waitUntil(() -> backend.callsTo("notifications_add.php").size() == 1);
        assertEquals("7700900456", backend.callsTo("notifications_add.php").get(0).get("recipient_phone"));

        // The next poll sees the same unread message: no second notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Waits until a second poll has run, then idles so any late callback finishes. The add
        // count must still be one.
        waitUntil(() -> backend.callsTo("new_message.php").size() >= 2);
        idle();
        assertEquals(1, backend.callsTo("notifications_add.php").size());
    }

    @Test
    public void newStatusPostsOneNotificationThatOpensTheFeed() {
        // The stored last-seen status is 1 and the backend holds statuses 1 and 2, so one newer
        // status exists.
        app.getSharedPreferences("status_pref", 0).edit().putString("statusNo", "1").commit();
        backend.insert("statuses", Backend.row("id", "1", "sendername", "Bob"));
        backend.insert("statuses", Backend.row("id", "2", "sendername", "Bob"));

        startServiceAndPoll();

        waitUntil(() -> notifications().size() == 1);
        Notification notification = notifications().get(0);
        // The status notification uses the new-posts text, and its content intent opens the status
        // feed.
        assertEquals(app.getString(R.string.new_posts), String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WinkStatusActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void nothingNewPostsNoNotification() {
        // The last-seen status equals the newest one in the backend, so the status poll finds
        // nothing new.
        app.getSharedPreferences("status_pref", 0).edit().putString("statusNo", "2").commit();
        backend.insert("statuses", Backend.row("id", "2", "sendername", "Bob"));

        startServiceAndPoll();

        // Both polls must have run before absence means anything, and idle lets their replies be
        // handled before the check.
        waitUntil(() -> !backend.callsTo("new_message.php").isEmpty() && !backend.callsTo("status_new.php").isEmpty());
        idle();
        assertTrue(notifications().isEmpty());
        // The message poll sends the country code and mobile from user_prefs.
        assertEquals("44", backend.callsTo("new_message.php").get(0).get("code"));
        assertEquals("7700900123", backend.callsTo("new_message.php").get(0).get("mobile"));
    }
}
