/*
 * Robolectric tests drive the status feed, a user's status page, comments, video posting,
 * notifications and the full-screen image viewer against the in-memory backend held in the base
 * class. Each test seeds rows with the account, status and notification helpers, opens an activity
 * through a helper that waits for its startup requests to settle, then acts on views and checks
 * both the screen and the backend's rows and recorded calls. The setup signs Ann in through the
 * same shared preferences the app reads, so every request carries her code and number. The
 * teardown clears the broadcast singleton so page receivers do not leak between tests.
 */
package biz.qualaro.wink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.PicassoProvider;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import app.notification.NotificationAdapter;
import biz.qualaro.wink.comments.CommentsActivity;
import biz.qualaro.wink.videos.VideoActivity;
import wink.backend.Backend;

/** The status feed, a user's status page, comments, video status, notifications and the full-screen image. */
public class StatusTest extends WinkTestBase {

    /**
     * Shared-preference reads and writes and every intent in these tests go through this
     * application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rows returned by the backend insert; tests keep reading them, e.g. Ann's "points", and
     * expect server-side updates made during a test to show up in these same maps.
     */
    private Map<String, String> ann;
    private Map<String, String> bob;

    /**
     * Order matters here: the Picasso provider is set up first so image loads made while an
     * activity is created have a context, then the two accounts are stored, then the signed-in
     * profile is written.
     */
    @Before
    public void signIn() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Ann is the signed-in user; her identifier is code plus mobile, "44" + "7700900123" =
        // "447700900123", the value the feed sends. Bob has a profile photo file name, Ann has
        // none.
        ann = account("Ann", "Lee", "ann@example.com", "44", "7700900123", "Female", "");
        bob = account("Bob", "Kamau", "bob@example.com", "254", "711000222", "Male", "bob.png");
        // what CheckUserCallback.saveUserPrefs writes for a signed-in account
        app.getSharedPreferences("user_prefs", 0).edit().putString("firstName", "Ann").putString("lastName", "Lee")
                .putString("accountMobile", "7700900123").putString("accountCCode", "44")
                .putString("accountEmail", "ann@example.com").putString("accountGender", "Female")
                .putString("accountVerified", "verified").commit();
    }

    /**
     * A StatusUserActivity keeps its "user-post" receiver until it is destroyed, which the tests
     * leave undone, and LocalBroadcastManager is a process-wide singleton that outlives a test's
     * application: drop it so that one test's pages do not receive the next test's broadcasts.
     */
    @After
    public void forgetBroadcastReceivers() throws Exception {
        // The static field holding the singleton is read by reflection because the class gives no
        // public way to reset it.
        java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Setting the static field to null (the first null is the receiver, unused for a static
        // field) makes the next getInstance build a fresh manager with no receivers registered.
        instance.set(null, null);
    }

    /**
     * Every account is verified, starts with "0" points and shares a fixed birthday; only the
     * name, contact, gender and photo vary per call.
     */
    private Map<String, String> account(String first, String last, String email, String code, String mobile,
                                        String gender, String photo) {
        return backend.insert("accounts", Backend.row("fname", first, "lname", last, "email", email, "mobile", mobile,
                "code", code, "gender", gender, "bday", "Mon, 1 Jan, '90", "time", "now", "verify", "verified",
                "verification", "1234", "language", "english", "country", "", "app", "wink", "photo", photo,
                "points", "0"));
    }

    /**
     * Every status gets the same time and zero views, loves and comments, so any test expecting
     * the most recently inserted status first is not relying on the time column. The identifier is
     * built as code followed by mobile, the same form the feed request sends.
     */
    private Map<String, String> status(Map<String, String> by, String message, String image, String emoji) {
        return backend.insert("statuses", Backend.row("sendername", by.get("fname"), "senderCCode", by.get("code"),
                "senderphone", by.get("mobile"), "identifier", by.get("code") + by.get("mobile"), "message", message,
                "time", "2026-12-01 10:00:00", "image", image, "emoji", emoji, "myphoto", by.get("photo"),
                "views", "0", "loves", "0", "comments", "0", "video", "", "language", "english"));
    }


    /**
     * Runs main-looper tasks due within the next 300 ms; used after a wait, or before asserting
     * that something did not happen, so late callbacks have had their chance to run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /**
     * setup() takes the activity through create, start and resume; the wait needs both a recorded
     * status.php call and the progress bar gone, so the first load has been answered and applied
     * before the test looks at the list.
     */
    private WinkStatusActivity feed() {
        WinkStatusActivity activity = Robolectric.buildActivity(WinkStatusActivity.class).setup().get();
        waitUntil(() -> !backend.callsTo("status.php").isEmpty() && activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Opens a person's status page the way other screens do, through the code, phone, name and
     * visit_type extras; the "id" extra is added only when a specific post should be named.
     */
    private StatusUserActivity userPage(Map<String, String> of, String visitType, String statusId) {
        Intent intent = new Intent(app, StatusUserActivity.class).putExtra("code", of.get("code"))
                .putExtra("phone", of.get("mobile")).putExtra("name", of.get("fname")).putExtra("visit_type", visitType);
        if (statusId != null) {
            intent.putExtra("id", statusId);
        }
        StatusUserActivity activity = Robolectric.buildActivity(StatusUserActivity.class, intent).setup().get();
        // The page is ready only when statuses are loaded, the loader is hidden, gender, photo and
        // follower count are set, following_check.php has been called at least as often as
        // followers.php, and online status was checked. Waiting on all of them keeps later call
        // counts in tests predictable.
        waitUntil(() -> !backend.callsTo("status_full.php").isEmpty() && activity.loader.getVisibility() == View.GONE
                && activity.gender != null && activity.profilePhoto != null && activity.followersCount != null
                && backend.callsTo("following_check.php").size() >= backend.callsTo("followers.php").size()
                && !backend.callsTo("online_status_check.php").isEmpty());
        idle();
        return activity;
    }

    /** Opens the post of the first grid row the way a tap does. */
    private static void openFirstPost(StatusUserActivity activity) {
        // Child 0 of the grid is its first, newest row; tapping its message text is what opens the
        // post dialog, and the wait covers the dialog being built after that tap.
        waitUntil(() -> activity.status.getChildCount() > 0);
        activity.status.getChildAt(0).findViewById(R.id.main_message).performClick();
        waitUntil(() -> activity.postDialog != null && activity.postDialog.isShowing());
    }

    // ---- the feed ---------------------------------------------------------------------------

    @Test
    public void feedShowsTheCategoryAndSearchFiltersIt() {
        // Three statuses, one with an emoji; Ann's is inserted last and the test expects it at the
        // top of the feed.
        status(bob, "Sunny beach day", "", "");
        status(bob, "Coffee time", "", "kahawa.json");
        status(ann, "Hello from Ann", "", "");

        WinkStatusActivity activity = feed();

        // The first load asks for 102 rows, and the identifier is Ann's code joined to her mobile.
        assertEquals("102", backend.callsTo("status.php").get(0).get("limit"));
        assertEquals("447700900123", backend.callsTo("status.php").get(0).get("identifier"));
        assertEquals(3, activity.status.getAdapter().getItemCount());
        assertEquals("Hello from Ann", activity.statuses.get(0).message);

        // With submit false the query is applied as typed; "beach" matches only Bob's first
        // status, so the filtered adapter holds one item.
        activity.searchView.setQuery("beach", false);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("Sunny beach day", activity.adapter.statuses.get(0).text);
        // Clearing the query brings back all three rows.
        activity.searchView.setQuery("", false);
        assertEquals(3, activity.adapter.getItemCount());

        // a later reload shows what it loaded
        backend.delete("statuses", r -> r.get("message").equals("Coffee time"));
        activity.fifty.performClick();
        waitUntil(() -> backend.callsTo("status.php").size() == 2 && activity.statuses.size() == 2);
        assertEquals(2, activity.adapter.getItemCount());
        // The chosen size button is drawn in the primary color and the other one in dark grey,
        // which marks which size is active.
        assertEquals(activity.getResources().getColor(R.color.mainPrimary), activity.fifty.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.dark_grey), activity.twentyFive.getCurrentTextColor());
    }

    @Test
    public void aLovedStatusShowsTheDiscOnItsOwnCellAndTheRingOnTheOthers() {
        status(bob, "Makola market", "", "");
        status(bob, "Fufu night", "", "");
        // Inserted last so it sits first in the feed; the loves row carries Ann's code and phone,
        // which is what marks it loved for her.
        Map<String, String> loved = status(bob, "Beach day", "", "");
        backend.insert("loves", Backend.row("status_id", loved.get("id"), "code", "44", "phone", "7700900123",
                "name", "Ann", "image", ""));

        WinkStatusActivity activity = feed();

        // Each of the three cells asks status_loves.php for its own state, so the test waits for
        // at least three calls and then idles so the last answers reach the views.
        waitUntil(() -> backend.callsTo("status_loves.php").size() >= 3);
        idle();
        assertEquals("Beach day", activity.statuses.get(0).message);
        // For cell 0, the loved one, the filled disc shows and the outline ring is hidden; for
        // cells 1 and 2 it is the other way round.
        for (int i = 0; i < 3; i++) {
            View cell = activity.status.getChildAt(i);
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, cell.findViewById(R.id.lovedButton).getVisibility());
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, cell.findViewById(R.id.loveButton).getVisibility());
        }
    }

    @Test
    public void seeMoreLoadsTheNextCategory() {
        // 103 statuses is one more than the first page of 102, so the first load leaves exactly
        // one row behind.
        for (int i = 0; i < 103; i++) {
            status(bob, "post " + i, "", "");
        }
        WinkStatusActivity activity = feed();
        assertEquals(102, activity.statuses.size());

        // See more doubles the limit: 102 to 204. The second request returns all 103 rows, and the
        // counter text shows the new limit "204".
        activity.seeMore.performClick();

        waitUntil(() -> backend.callsTo("status.php").size() == 2 && activity.statuses.size() == 103);
        assertEquals("204", backend.callsTo("status.php").get(1).get("limit"));
        assertEquals("204", activity.sohMoja.getText().toString());
    }

    @Test
    public void emptyFeedShowsItsNoMessagesText() {
        // With no statuses at all, the no-data panel shows the no-messages string.
        WinkStatusActivity activity = feed();

        assertEquals(View.VISIBLE, activity.noData.getVisibility());
        assertEquals(activity.getString(R.string.no_messages_to_display), activity.noDataText.getText().toString());
    }

    @Test
    public void feedErrorShowsRetryAndRetryReloads() {
        // Replacing the status.php handler with one that throws makes the load fail, which should
        // show the retry button and the connection-issue view.
        backend.on("status.php", p -> {
            throw new IllegalStateException("down");
        });
        WinkStatusActivity activity = Robolectric.buildActivity(WinkStatusActivity.class).setup().get();
        waitUntil(() -> activity.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.internetIssue.getVisibility());

        // A status is added and the handler is replaced with one returning every stored status, so
        // the retry's second load succeeds with exactly that one row.
        status(bob, "back again", "", "");
        backend.on("status.php", p -> Backend.result(backend.rows("statuses", r -> true)));
        activity.retryButton.performClick();

        waitUntil(() -> activity.statuses.size() == 1);
        assertEquals("back again", activity.statuses.get(0).message);
    }

    @Test
    public void backLeavesTheFeedThroughTheAdAndStillLeavesWhenTheOfflineReportFails() {
        // Back starts the next screen with type "StatusClose" and finishes the feed in the same
        // step.
        WinkStatusActivity activity = feed();
        activity.onBackPressed();
        assertEquals("StatusClose", nextStarted(activity).getStringExtra("type"));
        assertTrue(activity.isFinishing());

        // With offline_status.php failing, back must still finish the feed; the wait allows
        // finishing to follow the failed report.
        backend.on("offline_status.php", p -> {
            throw new IllegalStateException("down");
        });
        WinkStatusActivity offline = feed();
        offline.onBackPressed();
        waitUntil(offline::isFinishing);
    }

    @Test
    public void anUnreadMessageLightsTheMessageDot() {
        // With no messages stored, the test first waits for the new_message.php answer and idles,
        // since asserting the dot is hidden is meaningful only after the check has come back.
        WinkStatusActivity quiet = feed();
        waitUntil(() -> !backend.callsTo("new_message.php").isEmpty());
        idle();
        assertEquals(View.GONE, quiet.messageDot.getVisibility());

        // An Unread message addressed to Ann's code and phone; a fresh feed should light both the
        // dot and the new-message view.
        backend.insert("messages", Backend.row("sendername", "Bob", "recipientname", "Ann", "recipientcode", "44",
                "recipientphone", "7700900123", "sendercode", "254", "senderphone", "711000222", "message", "hi",
                "status", "Unread", "code", "chat1"));
        WinkStatusActivity activity = feed();

        waitUntil(() -> activity.messageDot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.newMesssage.getVisibility());
    }

    // ---- posting ----------------------------------------------------------------------------

    @Test
    public void postingTextWithAnEmojiStoresItShowsItAndAddsAPoint() {
        WinkStatusActivity activity = feed();

        // emoji10 selects the emoji stored as "laugh.json"; the text contains an apostrophe and
        // the word "@wink" to exercise how the message is rewritten before sending.
        activity.emoji10.performClick();
        activity.enterStatus.setText("it's @wink sunny");
        activity.sendStatus.performClick();

        // The wait covers every asynchronous step: Ann's points going to "1", the posted status in
        // the list, a my_status.php call, and the own-status text being filled.
        waitUntil(() -> "1".equals(ann.get("points")) && activity.statuses.size() == 1
                && !backend.callsTo("my_status.php").isEmpty() && activity.message.getText().length() > 0);
        Map<String, String> stored = backend.first("statuses", r -> true);
        // Worked example: "it's @wink sunny" is stored as "it~s  sunny": the apostrophe becomes
        // "~" and "@wink" is dropped, leaving two spaces. The on-screen text turns "~" back into
        // an apostrophe, while the list keeps the stored form.
        assertEquals("it~s  sunny", stored.get("message"));
        assertEquals("laugh.json", stored.get("emoji"));
        assertEquals("7700900123", stored.get("senderphone"));
        assertEquals("it's  sunny", activity.message.getText().toString());
        assertEquals("it~s  sunny", activity.statuses.get(0).message);
        // The point is awarded through update_points.php using Ann's email from preferences, and
        // the input is cleared after a successful send.
        assertEquals("ann@example.com", backend.callsTo("update_points.php").get(0).get("userEmail"));
        assertEquals("", activity.enterStatus.getText().toString());
    }

    @Test
    public void emptyTextWithoutAnImageIsRefused() {
        WinkStatusActivity activity = feed();

        // No text and no picked image: the field gets the cannot-be-empty error and no
        // send_status.php request is made; idle first so any request that was posted would have
        // been recorded.
        activity.sendStatus.performClick();

        idle();
        assertEquals(activity.getString(R.string.cannot_be_empty), String.valueOf(activity.enterStatus.getError()));
        assertTrue(backend.callsTo("send_status.php").isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postingACroppedImageUploadsItAndAddsAPoint() throws Exception {
        // Granting these up front lets the image option go straight to the picker without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WinkStatusActivity activity = feed();

        // The image button shows an options dialog; its gallery entry starts the crop activity for
        // a result.
        activity.sendImage.performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.findViewById(R.id.gallery).performClick();

        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        // The crop activity is run for real with the intent the feed sent; an 80 by 40 PNG is
        // written to the cache as the picked picture.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(png(80, 40));
        }
        // The crop activity starts its own picker; feeding the file back as that picker's result
        // lets it crop and set its result intent.
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropped = shadowOf(crop).getResultIntent();
        // The cropped file's name is what the upload and the stored status row are expected to
        // use.
        String name = CropImage.getActivityResult(cropped).getUri().getLastPathSegment();

        // Handing the crop result back to the feed starts the upload and the post.
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, cropped);

        // Upload and post both finish asynchronously: the file appears under the status-images
        // folder and Ann earns one point.
        waitUntil(() -> backend.files.containsKey("/app/images/status_images/" + name) && "1".equals(ann.get("points")));
        Map<String, String> stored = backend.first("statuses", r -> true);
        assertEquals(name, stored.get("image"));
        // The uploaded bytes must decode to a bitmap, showing the image was sent whole and in a
        // readable format.
        byte[] jpeg = backend.files.get("/app/images/status_images/" + name);
        assertNotNull(android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        waitUntil(() -> activity.statuses.size() == 1 && name.equals(activity.statuses.get(0).image));

        // the picture went with that post: an empty send now is refused
        activity.sendStatus.performClick();
        // Sending again with no text is refused, and the count of send_status.php calls stays at
        // the one made for the picture.
        idle();
        assertEquals(activity.getString(R.string.cannot_be_empty), String.valueOf(activity.enterStatus.getError()));
        assertEquals(1, backend.callsTo("send_status.php").size());
    }

    @Test
    public void newerStatusThanTheSavedOneIsAnnounced() {
        // A saved "statusNo" of "1" stands for the last status seen; after the load the newest
        // status id replaces it and the new-posts toast is shown.
        app.getSharedPreferences("status_pref", 0).edit().putString("statusNo", "1").commit();
        status(bob, "one", "", "");
        Map<String, String> newest = status(bob, "two", "", "");

        feed();

        waitUntil(() -> newest.get("id").equals(app.getSharedPreferences("status_pref", 0).getString("statusNo", null)));
        assertEquals(app.getString(R.string.new_posts), ShadowToast.getTextOfLatestToast());
    }

    // ---- a user's status page ---------------------------------------------------------------

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void userPageShowsCountsGenderPhotoAndStatuses() {
        // Bob's photo bytes and follow counts of 5 followers and 2 following are stored before the
        // page opens.
        backend.files.put("/app/images/profile_pictures/bob.png", png(20, 20));
        backend.insert("follow_counts", Backend.row("code", "254", "mobile", "711000222", "followers", "5", "following", "2"));
        status(bob, "first", "", "");
        status(bob, "second", "", "");
        // Ann's status must not appear on Bob's page, so the list holds two, newest "second"
        // first.
        status(ann, "not bob's", "", "");

        StatusUserActivity activity = userPage(bob, "status", null);

        waitUntil(() -> "5".equals(activity.followers.getText().toString()));
        assertEquals("2", activity.following.getText().toString());
        // Bob's gender is "Male", so the male icon shows and the female icon is hidden.
        assertEquals(View.VISIBLE, activity.male.getVisibility());
        assertEquals(View.GONE, activity.female.getVisibility());
        assertEquals("Bob", activity.sender.getText().toString());
        assertEquals(2, activity.statusList.size());
        assertEquals("second", activity.statusList.get(0).message);
        // The profile photo arrives asynchronously, and the wait ends once a bitmap drawable is in
        // place.
        waitUntil(() -> activity.profileImage.getDrawable() instanceof BitmapDrawable);
        // Ann does not follow Bob yet, so the follow button is offered.
        assertEquals(View.VISIBLE, activity.follow.getVisibility());
    }

    @Test
    public void followAndUnfollowChangeTheCountsOnceEach() {
        StatusUserActivity activity = userPage(bob, "status", null);
        // No follow_counts row exists for Bob, so the page shows "0" followers.
        waitUntil(() -> "0".equals(activity.followers.getText().toString()));

        // Following updates both sides: the follows row, Bob's followers count and Ann's following
        // count, each exactly once.
        activity.follow.performClick();

        waitUntil(() -> "1".equals(activity.followers.getText().toString())
                && backend.callsTo("following_add.php").size() == 1);
        // The follows row pairs Ann's code "44" with Bob's mobile in f_mobile.
        assertNotNull(backend.first("follows", r -> r.get("code").equals("44") && r.get("f_mobile").equals("711000222")));
        // follow_add.php is sent Bob's code "254", the followed person's code.
        assertEquals("254", backend.callsTo("follow_add.php").get(0).get("code"));
        assertEquals("1", backend.first("follow_counts", r -> r.get("mobile").equals("711000222")).get("followers"));
        assertEquals("1", backend.first("follow_counts", r -> r.get("mobile").equals("7700900123")).get("following"));

        // A second page for Bob finds the existing follow, shows unfollow and gets the same follow
        // id the first page got back when it followed.
        StatusUserActivity again = userPage(bob, "status", null);
        waitUntil(() -> again.followId != null && "1".equals(again.followers.getText().toString()));
        assertEquals(View.VISIBLE, again.unfollow.getVisibility());
        assertEquals(again.followId, activity.followId);

        // the page that followed unfollows in the same visit
        activity.unfollow.performClick();

        // Unfollowing reverses all three writes: the follows row is removed and both counts return
        // to "0"; idle lets the page finish updating its views.
        waitUntil(() -> backend.callsTo("unfollowing_minus.php").size() == 1);
        idle();
        assertEquals("0", activity.followers.getText().toString());
        assertNull(backend.first("follows", r -> true));
        assertEquals("0", backend.first("follow_counts", r -> r.get("mobile").equals("711000222")).get("followers"));
        assertEquals("0", backend.first("follow_counts", r -> r.get("mobile").equals("7700900123")).get("following"));
        assertEquals(View.VISIBLE, activity.follow.getVisibility());
    }

    @Test
    public void openingAPostCountsTheViewAndLoveUnloveChangeItsLoves() {
        Map<String, String> post = status(bob, "look at this", "", "fire.json");
        // a page opened and closed before does not answer this page's taps
        Robolectric.buildActivity(StatusUserActivity.class, new Intent(app, StatusUserActivity.class).putExtra("code", "254")
                .putExtra("phone", "711000222").putExtra("name", "Bob").putExtra("visit_type", "status")).setup().destroy();
        // This page replaces the one destroyed just above, and only its taps should reach the
        // backend.
        StatusUserActivity activity = userPage(bob, "status", null);

        // Opening the post records a view for Ann (code "44") and raises the post's views to "1".
        openFirstPost(activity);

        assertEquals(post.get("id"), activity.statusId);
        assertEquals("look at this", activity.messageText.getText().toString());
        waitUntil(() -> "1".equals(post.get("views")));
        assertNotNull(backend.first("viewers", r -> r.get("status_id").equals(post.get("id")) && r.get("code").equals("44")));
        assertEquals(View.VISIBLE, activity.loveButton.getVisibility());

        // Loving raises loves to "1", stores a loves row and sends Bob a notification of type
        // "love" addressed to his phone.
        activity.loveButton.performClick();

        waitUntil(() -> "1".equals(post.get("loves")));
        assertEquals("1", activity.loveCount.getText().toString());
        assertNotNull(backend.first("loves", r -> r.get("status_id").equals(post.get("id"))));
        Map<String, String> note = backend.first("notifications", r -> r.get("type").equals("love"));
        assertEquals("711000222", note.get("recipient_phone"));

        // Unloving brings loves back to "0" and removes the loves row, and the plain love button
        // shows again.
        activity.lovedButton.performClick();

        waitUntil(() -> "0".equals(post.get("loves")) && backend.rows("loves", r -> true).isEmpty());
        assertEquals("0", activity.loveCount.getText().toString());
        assertEquals(View.VISIBLE, activity.loveButton.getVisibility());
        // Love and unlove do not reload the post: status_post.php was called once and the view
        // count stays at "1".
        assertEquals(1, backend.callsTo("status_post.php").size());
        assertEquals("1", post.get("views"));
    }

    @Test
    public void aPostIsReportedWithTheChosenReason() {
        Map<String, String> post = status(bob, "bad post", "", "");
        StatusUserActivity activity = userPage(bob, "status", null);
        openFirstPost(activity);

        // The report button opens a single-choice list; item 1 is picked and confirmed, and the
        // assertions below show that choice is stored as "Nudity".
        activity.reportButton.performClick();
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = reasons.getListView();
        list.performItemClick(list.getChildAt(1), 1, 1);
        reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The report row and a "report" notification are both written, possibly in separate
        // requests, so the wait covers both.
        waitUntil(() -> backend.first("reports", r -> true) != null
                && backend.first("notifications", r -> r.get("type").equals("report")) != null);
        Map<String, String> report = backend.first("reports", r -> true);
        assertEquals(post.get("id"), report.get("post_id"));
        assertEquals("Nudity", report.get("reason"));
        // The reporter is identified by Ann's phone.
        assertEquals("7700900123", report.get("phone"));
    }

    @Test
    public void theOwnerSeesTheViewersAndDeletesThePost() {
        // Ann owns both posts; Bob is seeded as an earlier viewer of "my post".
        Map<String, String> post = status(ann, "my post", "", "");
        status(ann, "my other post", "", "");
        backend.insert("viewers", Backend.row("status_id", post.get("id"), "code", "254", "phone", "711000222",
                "name", "Bob", "image", "bob.png", "time", "2026-12-01 11:00:00"));
        StatusUserActivity activity = userPage(ann, "status", null);
        waitUntil(() -> activity.statusList.size() == 2);

        // the grid lists the newest first; the second row is "my post"
        activity.status.getChildAt(1).findViewById(R.id.main_message).performClick();
        // The wait checks that the opened dialog is for "my post" and not the other post.
        waitUntil(() -> activity.postDialog != null && activity.postDialog.isShowing() && post.get("id").equals(activity.statusId));
        // Ann owns this post, so the delete button shows.
        assertEquals(View.VISIBLE, activity.deleteButton.getVisibility());

        // opening it made the owner a viewer too
        waitUntil(() -> backend.callsTo("status_views.php").size() == 1);
        // The viewer list holds Bob from the seeded row and Ann from opening the post, Bob first.
        activity.seenIcon.performClick();
        waitUntil(() -> activity.viewerList != null && activity.viewerList.size() == 2);
        assertEquals("Bob", activity.viewerList.get(0).name);
        assertEquals("Ann", activity.viewerList.get(1).name);
        assertEquals(activity.viewerAdapter, activity.viewersRecycler.getAdapter());

        // Confirming the delete removes the status row and all of its viewer rows, and the page
        // list drops to the remaining post.
        activity.deleteButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitUntil(() -> backend.callsTo("status_views_deleter.php").size() == 1 && activity.statusList.size() == 1);
        assertNull(backend.first("statuses", r -> r.get("id").equals(post.get("id"))));
        assertTrue(backend.rows("viewers", r -> true).isEmpty());
        assertEquals("my other post", activity.statusList.get(0).message);
    }

    @Test
    public void someoneElsesPostHasNoDeleteButton() {
        status(bob, "bob's post", "", "");
        StatusUserActivity activity = userPage(bob, "status", null);

        openFirstPost(activity);

        // Ann does not own Bob's post, so no delete button is shown.
        assertEquals(View.GONE, activity.deleteButton.getVisibility());
    }

    // ---- comments ---------------------------------------------------------------------------

    private CommentsActivity comments(String statusId) {
        // Unlike the other screens' phone extras, this phone value is the code and mobile joined
        // together.
        Intent intent = new Intent(app, CommentsActivity.class).putExtra("id", statusId).putExtra("code", "254")
                .putExtra("phone", "254711000222").putExtra("name", "Bob");
        CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        // The comments screen is ready once its progress view is hidden.
        waitUntil(() -> activity.progress.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void commentsAreListedAddedAnsweredAndRemoved() {
        Map<String, String> post = status(bob, "discuss", "", "");
        // A comment by Bob already exists, so the list opens with one row.
        backend.insert("comments", Backend.row("post_id", post.get("id"), "name", "Bob Kamau", "code", "254",
                "phone", "711000222", "comment", "first!", "time", "2026-12-01 10:05:00", "reply_to", "", "photo", ""));
        CommentsActivity activity = comments(post.get("id"));
        assertEquals(1, activity.comments.size());
        waitUntil(() -> activity.allComments.getChildCount() == 1);
        View bobsRow = activity.allComments.getChildAt(0);
        // Bob's comment is not Ann's, so its remove button stays hidden.
        assertEquals(View.GONE, bobsRow.findViewById(R.id.comment_remove).getVisibility());

        // Tapping reply on Bob's row sets the reply target; the new comment is stored with
        // reply_to "Bob Kamau" and name "Ann Lee", built from Ann's first and last names in
        // preferences.
        bobsRow.findViewById(R.id.comment_reply).performClick();
        activity.commentEnter.setText("welcome");
        activity.addComment.performClick();

        waitUntil(() -> activity.comments.size() == 2);
        Map<String, String> reply = backend.first("comments", r -> r.get("comment").equals("welcome"));
        assertEquals("Bob Kamau", reply.get("reply_to"));
        assertEquals("Ann Lee", reply.get("name"));
        // The post was stored with "0" comments, yet after Ann's comment it reads "2", matching
        // the two comment rows rather than an increment of the stored field.
        assertEquals("2", post.get("comments"));
        assertEquals("", activity.commentEnter.getText().toString());

        waitUntil(() -> activity.allComments.getChildCount() == 2);
        // Ann's comment is row 1; her own row offers remove, and removing it deletes the row,
        // lowers the count to "1" and hides the row view.
        View annsRow = activity.allComments.getChildAt(1);
        assertEquals(View.VISIBLE, annsRow.findViewById(R.id.comment_remove).getVisibility());
        annsRow.findViewById(R.id.comment_remove).performClick();

        waitUntil(() -> backend.callsTo("status_comment_removal.php").size() == 1 && "1".equals(post.get("comments")));
        assertNull(backend.first("comments", r -> r.get("comment").equals("welcome")));
        assertEquals(View.GONE, annsRow.getVisibility());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        Map<String, String> post = status(bob, "discuss", "", "");
        CommentsActivity activity = comments(post.get("id"));

        // An empty comment is refused by putting the cannot-be-empty text into the hint, not an
        // error; idle before checking that no add request went out.
        activity.addComment.performClick();

        assertEquals(activity.getString(R.string.cannot_be_empty), String.valueOf(activity.commentEnter.getHint()));
        idle();
        assertTrue(backend.callsTo("status_add_comment.php").isEmpty());
    }

    // ---- video status -----------------------------------------------------------------------

    /** The media store a picked video is looked up in: a document id, then its file path. */
    public static class Videos extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets the path
         * before registering it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the "media" authority gets the id and path columns; args[0] is echoed back as
            // the row id, so the caller must pass at least one selection argument.
            if ("media".equals(uri.getAuthority())) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA});
                cursor.addRow(new Object[]{args[0], path});
                return cursor;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{"document_id"});
            cursor.addRow(new Object[]{"video:42"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports an MP4 type, whatever the authority.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPickedVideoIsUploadedPostedAndEarnsTwoPoints() throws Exception {
        // 3000 bytes where each byte is its index cast to byte, e.g. bytes[255] = (byte) 255, so
        // any byte checked after upload shows the content came through unchanged.
        File video = new File(app.getCacheDir(), "holiday.mp4");
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(bytes);
        }
        Videos.path = video.getPath();
        // The provider is registered under both authorities the lookup uses; the picked Uri's
        // "video%3A42" is the percent-encoded form of the "video:42" id the documents query
        // returns.
        Robolectric.setupContentProvider(Videos.class, "media");
        Robolectric.setupContentProvider(Videos.class, "com.android.providers.media.documents");
        // The profile extra "ann.png" becomes the status row's myphoto.
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
                new Intent(app, VideoActivity.class).putExtra("profile", "ann.png")).setup().get();

        // The gallery button starts a chooser for a result; returning the document Uri makes the
        // activity resolve it through the provider to the real file path and show the upload
        // button.
        activity.btnGallery.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/video%3A42")));
        assertEquals(video.getPath(), activity.videoPath);
        assertEquals(View.VISIBLE, activity.btnUpload.getVisibility());

        activity.btnUpload.performClick();

        // A video post earns two points, so Ann's points reach "2" once upload and post finish.
        waitUntil(() -> "2".equals(ann.get("points")));
        // The file keeps its name under the status-videos folder, all 3000 bytes of it, and byte
        // 255 still holds (byte) 255.
        assertEquals(3000, backend.files.get("/app/status_videos/holiday.mp4").length);
        assertEquals((byte) 255, backend.files.get("/app/status_videos/holiday.mp4")[255]);
        Map<String, String> stored = backend.first("statuses", r -> true);
        assertEquals("holiday.mp4", stored.get("video"));
        assertEquals("ann.png", stored.get("myphoto"));
        assertEquals(View.VISIBLE, activity.successful.getVisibility());
    }

    // ---- notifications ----------------------------------------------------------------------

    private Map<String, String> notification(String type, String itemId, String message) {
        // Every notification goes from Bob to Ann, starts Unread and carries Bob's photo; only
        // type, item and message vary.
        return backend.insert("notifications", Backend.row("sender_code", "254", "sender_phone", "711000222",
                "sender_name", "Bob", "item_id", itemId, "type", type, "recipient_code", "44",
                "recipient_phone", "7700900123", "recipient_name", "Ann", "message", message,
                "time", "2026-12-01 12:00:00", "status", "Unread", "photo", "bob.png"));
    }

    private NotificationActivity notifications() {
        // The list is ready once the loader is hidden.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        waitUntil(() -> activity.loader.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void theFeedShowsTheBadgeAndItsIconOpensTheList() {
        // One unread notification makes the feed light the dot; tapping the icon opens the list
        // and saves the pending value as the last-seen "notificationNo".
        notification("love", "7", "Bob loved your post");
        WinkStatusActivity activity = feed();

        waitUntil(() -> activity.notificationDot.getVisibility() == View.VISIBLE);
        activity.notificationIcon.performClick();

        Intent next = nextStarted(activity);
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.pendingText, app.getSharedPreferences("notification_pref", 0).getString("notificationNo", null));
        NotificationActivity list = notifications();
        assertEquals(1, list.notificationList.size());
        assertEquals("Bob loved your post", list.notificationList.get(0).message);
    }

    @Test
    public void noBadgeWhenTheNewestNotificationWasSeen() {
        Map<String, String> seen = notification("love", "7", "Bob loved your post");
        // Saving the notification's own id as last seen means there is nothing new to announce.
        app.getSharedPreferences("notification_pref", 0).edit().putString("notificationNo", seen.get("id")).commit();
        WinkStatusActivity activity = feed();

        // The dot can be judged hidden only after notification_new.php has answered and
        // pendingText is set; idle lets the last view update run.
        waitUntil(() -> !backend.callsTo("notification_new.php").isEmpty() && activity.pendingText != null);
        idle();
        assertEquals(View.GONE, activity.notificationDot.getVisibility());
    }

    @Test
    public void anUnreadNotificationFromAnotherAccountInTheSameCountryIsHighlighted() {
        // The returned map is the stored row, so changing sender_code to "44", Ann's own code,
        // after insertion changes what the list loads; that unread row is drawn with the darker
        // background.
        notification("love", "7", "Cara loved your post").put("sender_code", "44");
        NotificationActivity activity = notifications();
        waitUntil(() -> activity.notifications.getChildCount() == 1);

        View row = activity.notifications.getChildAt(0).findViewById(R.id.main_layer);
        assertEquals(app.getColor(R.color.darkerTransparent), ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void aRowOpensItsPostAndIsMarkedRead() {
        Map<String, String> post = status(ann, "my post", "", "");
        Map<String, String> love = notification("love", post.get("id"), "Bob loved your post");
        NotificationActivity activity = notifications();
        waitUntil(() -> activity.notifications.getChildCount() == 1);

        // Tapping a love row opens the post on Bob's status page with visit_type "notification",
        // marks the row Read and finishes the list.
        activity.notifications.getChildAt(0).findViewById(R.id.main_layer).performClick();

        Intent next = nextStarted(activity);
        assertEquals(StatusUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(post.get("id"), next.getStringExtra("id"));
        assertEquals("notification", next.getStringExtra("visit_type"));
        waitUntil(() -> "Read".equals(love.get("status")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCommentRowOpensThePostsCommentsAndItsTextThePost() {
        Map<String, String> post = status(ann, "my post", "", "");
        notification("comment", post.get("id"), "Bob commented on your post");
        NotificationActivity activity = notifications();
        waitUntil(() -> activity.notifications.getChildCount() == 1);
        View row = activity.notifications.getChildAt(0);

        // For a comment row the main area opens the comments for the post, while the message text
        // opens the post itself.
        row.findViewById(R.id.main_layer).performClick();

        Intent next = nextStarted(activity);
        assertEquals(CommentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(post.get("id"), next.getStringExtra("id"));

        row.findViewById(R.id.message).performClick();

        next = nextStarted(activity);
        assertEquals(StatusUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(post.get("id"), next.getStringExtra("id"));
    }

    @Test
    public void oneNotificationIsDeletedAndThenAllAreCleared() {
        notification("love", "7", "Bob loved your post");
        notification("comment", "7", "Bob commented on your post");
        NotificationActivity activity = notifications();
        assertEquals(2, activity.notificationList.size());
        waitUntil(() -> activity.notifications.getChildCount() > 0);

        View row = activity.notifications.getChildAt(0);
        // A long press shows the delete button, which the adapter keeps in a static field;
        // deleting removes the first row from the backend and from the list.
        row.findViewById(R.id.main_layer).performLongClick();
        ImageView delete = NotificationAdapter.deleteButton;
        assertEquals(View.VISIBLE, delete.getVisibility());
        String deletedId = activity.notificationList.get(0).id;
        row.findViewById(R.id.delete).performClick();

        waitUntil(() -> backend.first("notifications", r -> r.get("id").equals(deletedId)) == null);
        assertEquals(1, activity.notificationList.size());

        // Clear removes every remaining notification, hides the clear button and shows the
        // no-messages text.
        activity.clear.performClick();

        waitUntil(() -> backend.rows("notifications", r -> true).isEmpty() && activity.clear.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.no_messages_to_display), activity.noDataText.getText().toString());
    }

    // ---- full-screen image ------------------------------------------------------------------

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachPictureOfAPageOpensItsOwnPost() {
        backend.files.put("/app/images/status_images/lake.png", png(30, 20));
        backend.files.put("/app/images/status_images/peak.png", png(30, 20));
        // Both posts carry an image; the grid shows "the peak" in row 0 and "the lake" in row 1,
        // newest first.
        Map<String, String> lake = status(bob, "the lake", "lake.png", "");
        Map<String, String> peak = status(bob, "the peak", "peak.png", "");
        StatusUserActivity activity = userPage(bob, "status", null);

        // The image click listeners are attached only after the images are bound, so the wait
        // needs both rows present and both listeners set before tapping.
        waitUntil(() -> activity.status.getChildCount() == 2
                && activity.status.getChildAt(0).findViewById(R.id.message_image).hasOnClickListeners()
                && activity.status.getChildAt(1).findViewById(R.id.message_image).hasOnClickListeners());
        // Each image opens its own row's post: row 0 sets statusId to the peak's id, row 1 to the
        // lake's.
        activity.status.getChildAt(0).findViewById(R.id.message_image).performClick();
        waitUntil(() -> peak.get("id").equals(activity.statusId));
        activity.status.getChildAt(1).findViewById(R.id.message_image).performClick();
        waitUntil(() -> lake.get("id").equals(activity.statusId));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStatusImageOpensFullScreen() {
        backend.files.put("/app/images/status_images/sea.png", png(30, 20));
        status(bob, "the sea", "sea.png", "");
        StatusUserActivity activity = userPage(bob, "status", null);
        openFirstPost(activity);

        // Tapping the post image starts the full-screen viewer with a full URL ending in the
        // stored image path.
        activity.messageImage.performClick();

        Intent next = nextStarted(activity);
        assertEquals(FullScreenImageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("image").endsWith("/app/images/status_images/sea.png"));
        FullScreenImageActivity full = Robolectric.buildActivity(FullScreenImageActivity.class, next).setup().get();
        waitUntil(() -> full.imageView.getDrawable() instanceof BitmapDrawable);
        // The viewer loads the 30 by 20 picture, so the bitmap width is 30.
        assertEquals(30, ((BitmapDrawable) full.imageView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProfilePhotoOpensFullScreen() {
        backend.files.put("/app/images/profile_pictures/bob.png", png(20, 20));
        StatusUserActivity activity = userPage(bob, "status", null);

        // The profile image first shows a dialog; tapping the picture inside it opens the
        // full-screen viewer with the profile-picture URL.
        activity.profileImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.profile_image).performClick();

        Intent next = nextStarted(activity);
        assertEquals(FullScreenImageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("image").endsWith("/app/images/profile_pictures/bob.png"));
    }
}
