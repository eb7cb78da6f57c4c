/*
 * Robolectric tests for the group screens: listing requests and groups, creating a group, adding
 * members, the details screen and opening a group chat. Before each test, signIn stores the
 * signed-in user as a backend account row and in the user_prefs preferences. Each test then seeds
 * backend tables with the group and member helpers, drives the activities by clicking views, and
 * checks stored rows, recorded backend calls, started intents and view visibility. Loading is
 * asynchronous, so tests wait on conditions through the helpers rather than reading views straight
 * after a click.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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

import app.contacts.ContactDatabase;
import biz.qualaro.wink.group.CreateGroupActivity;
import biz.qualaro.wink.group.GroupContactActivity;
import biz.qualaro.wink.group.GroupDetailsActivity;
import biz.qualaro.wink.group.WinkMyGroupActivity;
import wink.backend.Backend;

/** My groups, creating a group, adding members, group details and the group chat's entry. */
public class GroupTest extends WinkTestBase {

    /**
     * Calling code and mobile of the signed-in user; BOB and CARA are other mobiles used as group
     * owners, members and phone contacts.
     */
    private static final String ME_CODE = "44";
    private static final String ME = "7700900123";
    private static final String BOB = "7700900200";
    private static final String CARA = "7700900300";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // The same identity goes into both a backend account row and the preferences, so code
        // reading either source sees Ann with code 44 and mobile ME.
        backend.insert("accounts", Backend.row("fname", "Ann", "lname", "Lee", "email", "ann@example.com",
                "mobile", ME, "code", ME_CODE, "verify", "verified", "photo", "", "points", "0"));
        // commit() writes the preferences synchronously, so they are in place before any activity
        // is built in a test.
        app.getSharedPreferences("user_prefs", 0).edit().putString("firstName", "Ann").putString("lastName", "Lee")
                .putString("accountCCode", ME_CODE).putString("accountMobile", ME)
                .putString("accountEmail", "ann@example.com").commit();
    }

    // ---- helpers: the backend's rows, the screens as the program opens them ------------

    private Map<String, String> group(String id, String name, String type, String code, String phone) {
        // The owner is inserted as a member with status "creator" before the group row, so every
        // seeded group already has one member; a group with Bob added therefore lists two members.
        // The group row is returned so tests can change it (the photo) or watch a field the
        // screens update.
        backend.insert("group_members", Backend.row("group_id", id, "group_name", name, "requestee_name", "owner",
                "requestee_code", code, "requestee_phone", phone, "status", "creator", "date", "2026-01-02"));
        return backend.insert("groups", Backend.row("id", id, "name", name, "country", "United Kingdom",
                "code", code, "phone", phone, "email", "", "creator", "Ann.Lee", "type", type,
                "description", "Weekend walks", "date", "2026-01-02", "photo", ""));
    }

    /**
     * Member rows always carry ME_CODE and an empty group name; the status decides the case:
     * "approve" is a pending request, "approved" a member, "blocked" a blocked one.
     */
    private Map<String, String> member(String groupId, String name, String phone, String status) {
        return backend.insert("group_members", Backend.row("group_id", groupId, "group_name", "", "requestee_name", name,
                "requestee_code", ME_CODE, "requestee_phone", phone, "status", status, "date", "2026-01-03"));
    }


    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checks the intent targets the expected screen first, so a wrong navigation fails on the
        // class name instead of building the screen from an intent meant for another.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as work posted by a dialog button's click
        // handler.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // The first wait covers the asynchronous load: the adapter must exist and hold more than
        // position items, e.g. at least two items for position 1.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Scrolling brings the row on screen; the second wait then lasts until its view holder has
        // been bound.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        // The id must name a TextView inside the row, or the cast fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The argument is one of the DialogInterface.BUTTON_* constants; the latest dialog is the one
     * the last click opened.
     */
    private static void clickDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        idle();
    }

    private WinkMyGroupActivity myGroups() {
        // Built without an intent, the screen opens on the requests list in the "others" view.
        return Robolectric.buildActivity(WinkMyGroupActivity.class).setup().get();
    }

    /** The "groups" tab of My groups, loaded. */
    private WinkMyGroupActivity myGroupsTab() {
        // Waits for the requests list to load before switching tabs, so the switch does not
        // overlap the first load, then waits for the groups list the switch loads.
        WinkMyGroupActivity activity = myGroups();
        waitUntil(() -> activity.others.getAdapter() != null);
        activity.bottomNavigation.setSelectedItemId(R.id.navigation_groups);
        waitUntil(() -> activity.groups.getAdapter() != null);
        return activity;
    }

    private GroupDetailsActivity detailsOfFirstGroup() {
        WinkMyGroupActivity activity = myGroupsTab();
        // The settings icon of the first group row opens that group's details.
        row(activity.groups, 0).findViewById(R.id.setting).performClick();
        GroupDetailsActivity details = open(GroupDetailsActivity.class, nextStarted(activity));
        // Three separate loads fill the details screen, so the wait covers the member list, its
        // adapter and the creator text.
        waitUntil(() -> !details.memberList.isEmpty() && details.allMembers.getAdapter() != null
                && details.creator.getText().length() > 0);
        return details;
    }

    private GroupContactActivity contactPicker(String groupId, String name) {
        // Two contacts go into the device contact database; the picker shows them in order, Bob at
        // child 0 and Cara at child 1.
        ContactDatabase contacts = new ContactDatabase(app);
        contacts.insertContact("B", "Bob", BOB, ME_CODE, "bob@example.com", "High St", "London");
        contacts.insertContact("C", "Cara", CARA, ME_CODE, "cara@example.com", "Low St", "Leeds");
        // Type "initial" is the picker as opened right after a group is created, with the button
        // that moves on to the chat.
        GroupContactActivity activity = Robolectric.buildActivity(GroupContactActivity.class,
                new Intent(app, GroupContactActivity.class).putExtra("id", groupId).putExtra("name", name)
                        .putExtra("code", ME_CODE).putExtra("type", "initial")).setup().get();
        // Waits until both contact rows are laid out as children of the ListView, since the tests
        // reach rows through getChildAt.
        waitUntil(() -> activity.contactList.getChildCount() == 2);
        return activity;
    }

    // ---- my groups ---------------------------------------------------------------------

    @Test
    public void myGroupsListsTheRequestsToMeAndTheGroupsICreatedOrJoined() {
        group("1", "Hikers", "public", ME_CODE, ME);
        group("2", "Choir", "public", ME_CODE, BOB);
        member("2", "Ann", ME, "approved");
        group("3", "Chess", "private", ME_CODE, BOB);
        member("3", "Ann", ME, "approve");
        group("4", "Others", "public", ME_CODE, CARA);

        WinkMyGroupActivity activity = myGroups();

        assertEquals(View.VISIBLE, activity.others.getVisibility());
        assertEquals("Choir", text(row(activity.others, 0), R.id.sender));
        assertEquals("Chess", text(row(activity.others, 1), R.id.sender));
        assertEquals(2, activity.othersAdapter.getItemCount());
        // The request list is fetched by my mobile as the requestee.
        assertEquals(ME, backend.callsTo("group_requests.php").get(0).get("requestee_phone"));

        activity.bottomNavigation.setSelectedItemId(R.id.navigation_groups);
        // The tab switch loads the groups, so the wait is for both entries to arrive.
        waitUntil(() -> activity.groups.getAdapter() != null && activity.groupList.size() == 2);
        assertEquals(View.VISIBLE, activity.groups.getVisibility());
        assertEquals(View.GONE, activity.others.getVisibility());
        assertEquals("Hikers", text(row(activity.groups, 0), R.id.sender));
        assertEquals("Choir", text(row(activity.groups, 1), R.id.sender));
    }

    /**
     * Nothing is seeded, so the requests list is empty and shows the empty view whose button leads
     * to creating a group.
     */
    @Test
    public void statusFeedOpensMyGroupsWhoseEmptyViewButtonCreatesAGroup() {
        WinkStatusActivity feed = Robolectric.buildActivity(WinkStatusActivity.class).setup().get();
        feed.group.performClick();
        WinkMyGroupActivity activity = open(WinkMyGroupActivity.class, nextStarted(feed));
        waitUntil(() -> activity.others.getAdapter() != null);

        assertEquals(View.VISIBLE, activity.noData.getVisibility());
        activity.noMessage.performClick();
        open(CreateGroupActivity.class, nextStarted(activity));
    }

    @Test
    public void failedRequestListOffersRetry() {
        // The handler throws on every call, so each load of the requests list fails.
        backend.on("group_requests.php", p -> {
            throw new IllegalStateException("database down");
        });
        WinkMyGroupActivity activity = myGroups();
        waitUntil(() -> activity.retryButton.getVisibility() == View.VISIBLE
                && activity.progressBar.getVisibility() == View.GONE);
        // While the load has failed, the empty view's button is disabled.
        assertTrue(!activity.noMessage.isEnabled());

        activity.retryButton.performClick();
        // On the requests tab a retry repeats only the requests call; the groups call is still
        // never made.
        waitUntil(() -> backend.callsTo("group_requests.php").size() == 2);
        assertTrue(backend.callsTo("groups.php").isEmpty());

        // on the groups tab the retry loads the groups again
        backend.on("groups.php", p -> {
            throw new IllegalStateException("database down");
        });
        activity.bottomNavigation.setSelectedItemId(R.id.navigation_groups);
        waitUntil(() -> backend.callsTo("groups.php").size() == 1 && activity.progressBar.getVisibility() == View.GONE);
        activity.retryButton.performClick();
        waitUntil(() -> backend.callsTo("groups.php").size() == 2);
        // Retrying on the groups tab repeats groups.php, and the request count stays at the two
        // calls from before.
        assertEquals(2, backend.callsTo("group_requests.php").size());
    }

    // ---- create a group ----------------------------------------------------------------

    private CreateGroupActivity createGroupScreen() {
        // The My groups screen's group button opens the create screen.
        WinkMyGroupActivity activity = myGroups();
        activity.group.performClick();
        return open(CreateGroupActivity.class, nextStarted(activity));
    }

    /**
     * With the groups table empty, the new group gets id "1", and the member picker opens for it.
     */
    @Test
    public void createdGroupIsStoredWithMeAsCreatorThenTheMemberPickerOpens() {
        CreateGroupActivity activity = createGroupScreen();
        activity.groupText.setText("Hikers");
        assertEquals(View.VISIBLE, activity.description.getVisibility());
        activity.description.setText("Weekend walks");
        activity.privateRadioButton.setChecked(true);
        activity.create.performClick();

        GroupContactActivity picker = open(GroupContactActivity.class, nextStarted(activity));
        Map<String, String> stored = backend.first("groups", r -> true);
        assertEquals("1", stored.get("id"));
        assertEquals("Hikers", stored.get("name"));
        assertEquals("private", stored.get("type"));
        assertEquals("Weekend walks", stored.get("description"));
        assertEquals("Ann.Lee", stored.get("creator"));
        // Code and phone are checked as one string, "44" followed by ME, since the group takes its
        // owner's number from the preferences.
        assertEquals(ME_CODE + ME, stored.get("code") + stored.get("phone"));
        Map<String, String> creator = backend.first("group_members", r -> r.get("group_id").equals("1"));
        assertEquals("creator", creator.get("status"));
        assertEquals(ME, creator.get("requestee_phone"));
        // From the picker the next button opens the new group's chat with visit type "initial".
        picker.nextMoveButton.performClick();
        Intent chat = nextStarted(picker);
        assertEquals(WinkMessagingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("id"));
        assertEquals("Hikers", chat.getStringExtra("recipientName"));
        assertEquals("initial", chat.getStringExtra("visit_type"));
    }

    /**
     * With no name, the field shows the cannot_be_empty error and the create button stays visible.
     */
    @Test
    public void emptyNameIsRefusedAndNothingIsSent() {
        CreateGroupActivity activity = createGroupScreen();

        activity.create.performClick();

        assertEquals(activity.getString(R.string.cannot_be_empty), String.valueOf(activity.groupText.getError()));
        assertEquals(View.VISIBLE, activity.create.getVisibility());
        // Idling runs any queued work first, so the check that group_get.php was never called
        // cannot pass just because a request had not yet been sent.
        idle();
        assertTrue(backend.callsTo("group_get.php").isEmpty());
    }

    // ---- add members -------------------------------------------------------------------

    @Test
    public void addedContactsBecomePendingRequestsForTheirAccounts() {
        // The group row is seeded so the picker's membership check finds group 5 and both contacts
        // can be added.
        group("5", "Hikers", "public", ME_CODE, ME);
        GroupContactActivity activity = contactPicker("5", "Hikers");
        ListView list = activity.contactList;
        View cara = list.getChildAt(1);
        assertEquals("Cara", text(cara, R.id.name));

        cara.findViewById(R.id.add_group).performClick();
        // Cara's add button hides once her request is answered; only then is Bob's row tapped, so
        // two requests are expected.
        waitUntil(() -> cara.findViewById(R.id.add_group).getVisibility() == View.GONE);
        list.getChildAt(0).findViewById(R.id.add_group).performClick();
        waitUntil(() -> backend.callsTo("group_member.php").size() == 2);

        // An added contact becomes a member row with status "approve", the same pending status the
        // requests list shows, and records me as the requestor.
        Map<String, String> request = backend.first("group_members", r -> CARA.equals(r.get("requestee_phone")));
        assertEquals("5", request.get("group_id"));
        assertEquals("Hikers", request.get("group_name"));
        assertEquals("approve", request.get("status"));
        assertEquals("Cara", request.get("requestee_name"));
        assertEquals(ME, request.get("requestor_phone"));
        waitUntil(() -> backend.first("group_members", r -> BOB.equals(r.get("requestee_phone"))) != null);
        assertEquals(activity.getString(R.string.added), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Cara is tapped, then row 0 is bound again with a fresh view before the answer arrives; only
     * Cara's request may be sent and Bob's new row keeps its add button.
     */
    @Test
    public void theCheckAddsTheTappedContactEvenWhenAnotherRowIsBoundBeforeItAnswers() {
        group("5", "Hikers", "public", ME_CODE, ME);
        GroupContactActivity activity = contactPicker("5", "Hikers");
        ListView list = activity.contactList;
        View cara = list.getChildAt(1);

        cara.findViewById(R.id.add_group).performClick();
        // Passing null for the old view makes the adapter inflate and bind a new row for Bob.
        View bob = list.getAdapter().getView(0, null, list);
        waitUntil(() -> cara.findViewById(R.id.add_group).getVisibility() == View.GONE);

        assertEquals(1, backend.callsTo("group_member.php").size());
        assertEquals(CARA, backend.callsTo("group_member.php").get(0).get("requestee_phone"));
        assertEquals(View.VISIBLE, bob.findViewById(R.id.add_group).getVisibility());
    }

    /**
     * Bob is already an approved member, so tapping him only shows the already_a_member toast and
     * sends no request.
     */
    @Test
    public void contactAlreadyInTheGroupSaysSo() {
        group("5", "Hikers", "public", ME_CODE, ME);
        member("5", "Bob", BOB, "approved");
        GroupContactActivity activity = contactPicker("5", "Hikers");

        activity.contactList.getChildAt(0).findViewById(R.id.add_group).performClick();

        waitUntil(() -> activity.getString(R.string.already_a_member).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.callsTo("group_member.php").isEmpty());
    }

    // ---- group details -----------------------------------------------------------------

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailsShowCreatorDescriptionPictureAndMembers() {
        // The photo is set on the returned group row after insertion, and the PNG is served at the
        // group_pictures path the details screen loads from.
        group("5", "Hikers", "public", ME_CODE, ME).put("photo", "hikers.png");
        // Native graphics mode decodes the bitmap for real, so its width of 20 can be checked.
        backend.files.put("/app/images/group_pictures/hikers.png", png(20, 10));
        member("5", "Bob", BOB, "approved");

        GroupDetailsActivity details = detailsOfFirstGroup();

        assertEquals("Hikers", details.title.getText().toString());
        assertEquals("Ann.Lee", details.creator.getText().toString());
        assertEquals("Weekend walks", details.description.getText().toString());
        assertEquals(View.VISIBLE, details.addMembers.getVisibility());
        // Two members: the creator row the group helper adds and Bob.
        assertEquals(2, details.allMembers.getAdapter().getItemCount());
        assertEquals("Bob", text(row(details.allMembers, 1), R.id.sender));
        assertEquals(View.VISIBLE, row(details.allMembers, 1).findViewById(R.id.admin).getVisibility());
        waitUntil(() -> details.groupImage.getDrawable() instanceof BitmapDrawable);
        assertEquals(20, ((BitmapDrawable) details.groupImage.getDrawable()).getBitmap().getWidth());

        details.addMembers.performClick();
        GroupContactActivity picker = open(GroupContactActivity.class, nextStarted(details));
        assertEquals("5", picker.contactId);
        // Opened from the details screen the picker carries the group id but hides the next
        // button, unlike the "initial" picker after creating a group.
        assertEquals(View.GONE, picker.nextMoveButton.getVisibility());
    }

    @Test
    public void ownerEditsTheDescription() {
        Map<String, String> stored = group("5", "Hikers", "public", ME_CODE, ME);
        GroupDetailsActivity details = detailsOfFirstGroup();

        // The downward toggle reveals the edit button; edit enables the description and save
        // stores it.
        details.downward.performClick();
        assertEquals(View.VISIBLE, details.edit.getVisibility());
        details.edit.performClick();
        details.description.setText("Sunday walks");
        details.save.performClick();

        // The stored row changes when the save reaches the backend; the field is disabled again
        // afterwards and the edit button returns.
        waitUntil(() -> "Sunday walks".equals(stored.get("description")));
        waitUntil(() -> !details.description.isEnabled());
        assertEquals(View.VISIBLE, details.edit.getVisibility());
        assertEquals(View.GONE, details.save.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownerChangesThePicture() throws Exception {
        Map<String, String> stored = group("5", "Hikers", "public", ME_CODE, ME);
        // Read permission is granted up front, so tapping the picture does not ask for it before
        // showing the choice dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GroupDetailsActivity details = detailsOfFirstGroup();

        details.imageWrap.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first dialog entry starts an image picker for a result.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(0), 0, 0);
        idle();
        Intent picker = shadowOf(details).getNextStartedActivityForResult().intent;
        File picked = new File(app.getCacheDir(), "summit.png");
        // A 30 by 30 PNG written to the cache directory acts as the picked file, returned through
        // a file Uri.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(png(30, 30));
        }
        shadowOf(details).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The upload stores the file under group_pictures, records its name as the group's photo
        // and calls group_upload.php with id 5.
        waitUntil(() -> "summit.png".equals(stored.get("photo")));
        assertNotNull(backend.files.get("/app/images/group_pictures/summit.png"));
        assertEquals("5", backend.callsTo("group_upload.php").get(0).get("id"));
        waitUntil(() -> "Group picture uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void memberMenuApprovesABlockedMemberAndRemovesAnother() {
        // Member rows appear in insertion order: the creator at 0, Bob at 1, Cara at 2.
        group("5", "Hikers", "public", ME_CODE, ME);
        Map<String, String> bob = member("5", "Bob", BOB, "blocked");
        Map<String, String> cara = member("5", "Cara", CARA, "approve");
        GroupDetailsActivity details = detailsOfFirstGroup();

        View bobRow = row(details.allMembers, 1);
        assertEquals(View.VISIBLE, bobRow.findViewById(R.id.unblock_options).getVisibility());
        bobRow.findViewById(R.id.unblock_options).performClick();
        // Bob is blocked, so his row shows the unblock option; confirming sets his status back to
        // "approved".
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> "approved".equals(bob.get("status")));

        View caraRow = row(details.allMembers, 2);
        caraRow.findViewById(R.id.delete).performClick();
        // In Cara's delete dialog the negative button removes her row, matched by identity with r
        // == cara, and hides the row's main layer.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        waitUntil(() -> backend.first("group_members", r -> r == cara) == null);
        assertEquals(View.GONE, caraRow.findViewById(R.id.main_layer).getVisibility());
    }

    /**
     * In the delete dialog the positive button blocks Bob instead of removing him, and his row
     * switches to the unblock option.
     */
    @Test
    public void blockingAMemberShowsTheUnblockOption() {
        group("5", "Hikers", "public", ME_CODE, ME);
        Map<String, String> bob = member("5", "Bob", BOB, "approve");
        GroupDetailsActivity details = detailsOfFirstGroup();

        View bobRow = row(details.allMembers, 1);
        bobRow.findViewById(R.id.delete).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        waitUntil(() -> "blocked".equals(bob.get("status")));
        assertEquals(View.VISIBLE, bobRow.findViewById(R.id.unblock_options).getVisibility());
        assertEquals(View.GONE, bobRow.findViewById(R.id.other_options).getVisibility());
    }

    // ---- group chat and delete ---------------------------------------------------------

    @Test
    public void groupRowOpensItsChat() {
        // Tapping a group's main layer opens its chat with visit type "group", the group id as
        // recipient and the photo name.
        group("5", "Hikers", "public", ME_CODE, ME).put("photo", "hikers.png");
        WinkMyGroupActivity activity = myGroupsTab();

        row(activity.groups, 0).findViewById(R.id.main_layer).performClick();

        Intent chat = nextStarted(activity);
        assertEquals(WinkMessagingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("group", chat.getStringExtra("visit_type"));
        assertEquals("5", chat.getStringExtra("recipient"));
        assertEquals("Hikers", chat.getStringExtra("recipientName"));
        assertEquals("hikers.png", chat.getStringExtra("group_photo"));

        open(WinkMessagingActivity.class, chat);
        // Opening the chat fetches the members' photos for group 5.
        waitUntil(() -> !backend.callsTo("group_member_photo.php").isEmpty());
        assertEquals("5", backend.callsTo("group_member_photo.php").get(0).get("id"));
    }

    @Test
    public void deletingAGroupIOwnRemovesItAndItsMembersAndTheNextGroupMovesUp() {
        // Both groups are mine; Hikers is deleted and Choir must take its place at position 0.
        group("5", "Hikers", "public", ME_CODE, ME);
        member("5", "Bob", BOB, "approved");
        group("6", "Choir", "public", ME_CODE, ME);
        WinkMyGroupActivity activity = myGroupsTab();
        View hikers = row(activity.groups, 0);

        // A long click shows the row's options, including delete; confirming removes the group row
        // and its member rows.
        hikers.findViewById(R.id.main_layer).performLongClick();
        assertEquals(View.VISIBLE, hikers.findViewById(R.id.other_options).getVisibility());
        hikers.findViewById(R.id.delete).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        waitUntil(() -> backend.first("groups", r -> "5".equals(r.get("id"))) == null);
        assertNull(backend.first("group_members", r -> "5".equals(r.get("group_id"))));
        assertEquals(1, activity.groupList.size());
        // Choir's holder at position 0 must show its main layer, so the deleted row's hidden state
        // is not left on it.
        View choir = activity.groups.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Choir", text(choir, R.id.sender));
        assertEquals(View.VISIBLE, choir.findViewById(R.id.main_layer).getVisibility());
    }

    // ---- requests addressed to me ------------------------------------------------------

    @Test
    public void approvingARequestAddressedToMe() {
        // The request to me is pending, so its row shows the pending view with an approve button.
        group("3", "Chess", "private", ME_CODE, BOB);
        Map<String, String> request = member("3", "Ann", ME, "approve");
        WinkMyGroupActivity activity = myGroups();
        View chess = row(activity.others, 0);
        assertEquals(View.VISIBLE, chess.findViewById(R.id.pending_view).getVisibility());

        chess.findViewById(R.id.approve_button).performClick();

        // Approving changes the stored member row to "approved" and hides the button.
        waitUntil(() -> "approved".equals(request.get("status")));
        assertEquals(View.GONE, chess.findViewById(R.id.approve_button).getVisibility());
    }

    @Test
    public void pendingRequestCannotBeOpened() {
        // A pending request's row cannot be opened: tapping it shows the rejoin_group toast and
        // starts nothing.
        group("3", "Chess", "public", ME_CODE, BOB);
        member("3", "Ann", ME, "approve");
        WinkMyGroupActivity activity = myGroups();

        row(activity.others, 0).performClick();

        assertEquals(activity.getString(R.string.rejoin_group), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void approvedRequestsOpenTheGroupsOwnChatAPrivateOneAfterACheck() {
        // Both groups' owners use code "33"; the rows come in insertion order, Chess at 0 and
        // Choir at 1.
        group("3", "Chess", "private", "33", BOB);
        member("3", "Ann", ME, "approved");
        group("4", "Choir", "public", "33", CARA);
        member("4", "Ann", ME, "approved");
        WinkMyGroupActivity activity = myGroups();

        // The public group opens straight away, carrying the owner's code and the group id.
        row(activity.others, 1).performClick();
        Intent choir = nextStarted(activity);
        assertEquals("4", choir.getStringExtra("id"));
        assertEquals("33", choir.getStringExtra("recipientCode"));
        assertEquals("4", choir.getStringExtra("recipient"));

        // The private group first calls group_approval.php with its id, and only then opens its
        // chat.
        row(activity.others, 0).performClick();
        Intent chat = nextStarted(activity);
        assertEquals(WinkMessagingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("3", backend.callsTo("group_approval.php").get(0).get("id"));
        assertEquals("3", chat.getStringExtra("id"));
        assertEquals("Chess", chat.getStringExtra("recipientName"));
        assertEquals("group", chat.getStringExtra("visit_type"));
        open(WinkMessagingActivity.class, chat);
        waitUntil(() -> !backend.callsTo("received_messages.php").isEmpty());
        // The chat fetches received messages under a group code, not a person's number.
        assertEquals("groupCode333", backend.callsTo("received_messages.php").get(0).get("code"));
    }

    @Test
    public void requestPictureOpensTheDetailsOfSomeoneElsesGroupWithItsMembersButNoEditing() {
        Map<String, String> chess = group("3", "Chess", "public", ME_CODE, BOB);
        member("3", "Ann", ME, "approved");
        // Delaying the group details answer by a second makes the member list arrive first, so the
        // screen must still end up filled either way.
        backend.on("group_details.php", p -> { // answers after the member list
            Thread.sleep(1000);
            return Backend.result(chess);
        });
        WinkMyGroupActivity activity = myGroups();

        // Tapping the picture area of a request opens the details of a group owned by someone
        // else.
        row(activity.others, 0).findViewById(R.id.status_layer).performClick();

        GroupDetailsActivity details = open(GroupDetailsActivity.class, nextStarted(activity));
        assertEquals("otherGroup", details.groupType);
        waitUntil(() -> details.creator.getText().length() > 0);
        assertEquals("Ann", text(row(details.allMembers, 1), R.id.sender));
        assertEquals(View.GONE, details.addMembers.getVisibility());
        assertTrue(!details.imageWrap.isEnabled());
        details.downward.performClick();
        assertEquals(View.GONE, details.edit.getVisibility());
    }
}
