/*
 * Robolectric tests of the inbox, chat and contact screens, run against the backend field's tables
 * and its per-script call log. Before each test two accounts, Ann and Bob, are inserted, and Ann
 * is signed in by writing her details to the user_prefs preferences; switching sides means calling
 * signIn again. Messages are seeded with storedMessage, and screens are built with buildActivity
 * and then awaited with waitUntil. The chat helpers wait for the screen's partner lookup and
 * reload, so each assertion sees data the backend returned rather than the screen's first empty
 * state.
 */
package biz.qualaro.wink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.contacts.ContactDatabase;
import app.message.MessageAdapter;
import app.wink.AesHexCipher;
import biz.qualaro.wink.contacts.ContactActivity;
import viewholder.MessageViewHolder;
import wink.backend.Backend;

/** Inbox, chat and contacts. Ann is signed in; Bob is another account. */
public class ChatTest extends WinkTestBase {

    /**
     * The Robolectric application; preferences, the content resolver and granted permissions are
     * all reached through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Account rows as backend.insert returned them. Tests read id, mobile, code and email from
     * them, and one test reads points after a send, expecting the map to follow the backend's
     * update.
     */
    private Map<String, String> ann;
    private Map<String, String> bob;

    @Before
    public void accounts() {
        // Registering PicassoProvider gives Picasso.get() a context, which screens that load
        // pictures need under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Both accounts use country code 44, so code alone never tells them apart; mobile does.
        ann = account("Ann", "Lee", "ann@example.com", "7700900123", "Female");
        bob = account("Bob", "Ray", "bob@example.com", "7700900456", "Male");
        signIn(ann);
    }

    private Map<String, String> account(String first, String last, String email, String mobile, String gender) {
        // Every column gets a value, so no screen meets a missing field. Both accounts start with
        // 0 points, which the messaging test expects to become 1.
        return backend.insert("accounts", Backend.row("fname", first, "lname", last, "email", email,
                "mobile", mobile, "code", "44", "gender", gender, "bday", "Mon, 1 Jan, '90", "time", "now",
                "verify", "verified", "verification", "1234", "language", "english", "country", "United Kingdom",
                "app", "wink", "photo", "", "points", "0"));
    }

    private void signIn(Map<String, String> account) {
        // commit writes synchronously, so a screen built on the next line already reads the new
        // account; calling this again overwrites the same five keys.
        app.getSharedPreferences("user_prefs", 0).edit()
                .putString("accountMobile", account.get("mobile")).putString("accountCCode", account.get("code"))
                .putString("accountEmail", account.get("email")).putString("firstName", account.get("fname"))
                .putString("lastName", account.get("lname")).commit();
    }

    /** A message as reply.php stores it, the text sealed as the app seals it. */
    private void storedMessage(Map<String, String> from, Map<String, String> to, String code, String text) throws Exception {
        // code is the conversation key (for example "Ray0101"), shared by both directions of one
        // conversation. The text is encrypted with AesHexCipher as the screens expect to decrypt
        // it. Status Unread and an empty trash mark a message nobody has read or trashed.
        backend.insert("messages", Backend.row("sendername", from.get("fname") + " " + from.get("lname"),
                "recipientname", to.get("fname") + " " + to.get("lname"), "recipientcode", to.get("code"),
                "messagetype", "S", "senderphone", from.get("mobile"), "sendercode", from.get("code"),
                "message", AesHexCipher.encrypt(text), "time", "01 Jan 2026 10:00:00 AM",
                "recipientphone", to.get("mobile"), "code", code, "status", "Unread", "image", "", "emoji", "",
                "myphoto", "", "trash", ""));
    }


    private static void idle() {
        // Five 100 ms steps advance 500 ms of looper time with no real sleep, so this suits checks
        // that nothing happened rather than waits for network replies.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private WinkActivity inbox() {
        // setup() drives the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(WinkActivity.class).setup().get();
    }

    /** The chat that the inbox's only row opens. */
    private WinkMessagingActivity chatFromTheInbox() {
        WinkActivity inbox = inbox();
        // Exactly one inbox row must exist; the click opens the chat, and nextStarted hands back
        // its intent.
        waitUntil(() -> inbox.messages.getChildCount() == 1);
        ((MessageAdapter.ViewHolder) inbox.messages.findViewHolderForAdapterPosition(0)).itemLayout.performClick();
        return chat(nextStarted(inbox));
    }

    /** The chat with a contact, as DisplayContactActivity.pickUser opens it. */
    private WinkMessagingActivity chatWith(Map<String, String> partner) {
        // These are the same extras DisplayContactActivity.pickUser sends: the partner's code,
        // mobile and full name, with visit_type verified.
        return chat(new Intent(app, WinkMessagingActivity.class).putExtra("id", "1")
                .putExtra("recipientCode", partner.get("code")).putExtra("recipient", partner.get("mobile"))
                .putExtra("recipientName", partner.get("fname") + " " + partner.get("lname"))
                .putExtra("visit_type", "verified"));
    }

    private WinkMessagingActivity chat(Intent intent) {
        return chat(Robolectric.buildActivity(WinkMessagingActivity.class, intent).setup());
    }

    private WinkMessagingActivity chat(ActivityController<WinkMessagingActivity> controller) {
        WinkMessagingActivity activity = controller.get();
        // accountId and gender are set once the screen has looked up the partner, so this wait
        // means the lookup reply arrived.
        waitUntil(() -> activity.accountId != null && activity.gender != null);
        // The screen asks for its storage, camera and audio permissions on start.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            continue;
        }
        return activity;
    }

    private static MessageViewHolder row(WinkMessagingActivity chat, int position) {
        // The adapter fills asynchronously, so the view holder is awaited before it is returned.
        waitUntil(() -> chat.chatRecyclerView.findViewHolderForAdapterPosition(position) != null);
        return (MessageViewHolder) chat.chatRecyclerView.findViewHolderForAdapterPosition(position);
    }

    private void send(WinkMessagingActivity chat, String text) {
        // Counting reply.php calls first lets a test send several times and still wait for just
        // the new one; for example, with 2 earlier calls it waits for the third.
        int before = backend.callsTo("reply.php").size();
        chat.inputField.setText(text);
        chat.sendButton.performClick();
        waitUntil(() -> backend.callsTo("reply.php").size() == before + 1);
        // until the chat has reloaded from the backend after the send
        waitUntil(() -> !chat.messages.isEmpty() && chat.messages.get(chat.messages.size() - 1).id != null);
    }

    private Map<String, String> lastReply() {
        // Returns the most recent reply.php form; it throws when no send has happened yet.
        List<Map<String, String>> calls = backend.callsTo("reply.php");
        return calls.get(calls.size() - 1);
    }

    private static Dialog latestDialog() {
        // Waits until a dialog exists and is showing, so a dialog dismissed earlier is not
        // returned.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    // ---- inbox -----------------------------------------------------------------------------

    @Test
    public void inboxListsMyConversations() throws Exception {
        // Only the Bob-to-Ann message concerns Ann; Carol's message to Bob must not become a
        // second row.
        storedMessage(bob, ann, "Ray0101", "Hello Ann");
        Map<String, String> carol = account("Carol", "Day", "carol@example.com", "7700900789", "Female");
        storedMessage(carol, bob, "Day0101", "Not for Ann");

        WinkActivity inbox = inbox();
        waitUntil(() -> inbox.messages.getChildCount() == 1);

        MessageAdapter.ViewHolder row = (MessageAdapter.ViewHolder) inbox.messages.findViewHolderForAdapterPosition(0);
        assertEquals("Bob Ray", row.nameView.getText().toString());
        // The preview shows the decrypted text, not the stored ciphertext.
        assertEquals("Hello Ann", row.previewView.getText().toString());
        assertEquals(View.GONE, inbox.noData.getVisibility());
    }

    @Test
    public void inboxRowOpensTheChat() throws Exception {
        storedMessage(bob, ann, "Ray0101", "Hello Ann");
        WinkActivity inbox = inbox();
        waitUntil(() -> inbox.messages.getChildCount() == 1);

        ((MessageAdapter.ViewHolder) inbox.messages.findViewHolderForAdapterPosition(0)).itemLayout.performClick();

        Intent intent = nextStarted(inbox);
        assertEquals(WinkMessagingActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the conversation code and Bob's number as sender, and the inbox
        // finishes as it opens the chat.
        assertEquals("Ray0101", intent.getStringExtra("code"));
        assertEquals(bob.get("mobile"), intent.getStringExtra("senderPhone"));
        assertEquals("verified", intent.getStringExtra("visit_type"));
        assertTrue(inbox.isFinishing());
    }

    @Test
    public void emptyInboxShowsNoMessageWithAWayToTheContacts() {
        WinkActivity inbox = inbox();
        // Waiting for the messages.php call as well as noData means the empty state comes after
        // the backend reply.
        waitUntil(() -> !backend.callsTo("messages.php").isEmpty() && inbox.noData.getVisibility() == View.VISIBLE);

        // The empty-state text works as a link to the contacts list.
        inbox.noMessage.performClick();

        assertEquals(ContactActivity.class.getName(), nextStarted(inbox).getComponent().getClassName());
    }

    @Test
    public void conversationIsTrashedForTheFirstSideAndDeletedWhenBothDelete() throws Exception {
        storedMessage(bob, ann, "Ray0101", "Hello Ann");
        // The first side's delete only writes its email into trash. When the second side also
        // deletes, the row is removed, and the delete request carries the first side's email.
        deleteFirstInboxRow();
        waitUntil(() -> !backend.callsTo("message_trash.php").isEmpty());
        assertEquals(ann.get("email"), backend.rows("messages", r -> true).get(0).get("trash"));

        signIn(bob);
        deleteFirstInboxRow();
        waitUntil(() -> backend.rows("messages", r -> true).isEmpty());
        assertEquals(ann.get("email"), backend.callsTo("message_delete.php").get(0).get("email"));
    }

    private void deleteFirstInboxRow() {
        WinkActivity inbox = inbox();
        waitUntil(() -> inbox.messages.getChildCount() == 1);
        MessageAdapter.ViewHolder row = (MessageAdapter.ViewHolder) inbox.messages.findViewHolderForAdapterPosition(0);
        // A long press reveals the row's delete button; the click removes the row from messageList
        // at once, before the backend answers.
        row.itemLayout.performLongClick();
        assertEquals(View.VISIBLE, row.deleteButton.getVisibility());
        row.deleteButton.performClick();
        assertTrue(inbox.messageList.isEmpty());
    }

    // ---- chat ------------------------------------------------------------------------------

    @Test
    public void textMessageReachesTheOtherAccountEncryptedAndEarnsAPoint() throws Exception {
        WinkMessagingActivity chat = chatWith(bob);
        // The stored message must differ from the typed text and decrypt back to it, so encryption
        // happens before reply.php.
        send(chat, "Hi Bob");

        Map<String, String> sent = lastReply();
        assertNotEquals("Hi Bob", sent.get("message"));
        assertEquals("Hi Bob", AesHexCipher.decrypt(sent.get("message")));
        assertEquals(bob.get("mobile"), sent.get("recipientphone"));
        // A sent message raises Ann's points from 0 to 1.
        waitUntil(() -> "1".equals(ann.get("points")));
        // Shown once the chat has reloaded from the backend after the send.
        waitUntil(() -> "Hi Bob".equals(row(chat, 0).sentText.getText().toString()));

        // Bob: the inbox row, then the chat shows the text decrypted.
        signIn(bob);
        WinkMessagingActivity bobsChat = chatFromTheInbox();
        MessageViewHolder received = row(bobsChat, 0);
        // On Bob's side the same message uses the received layout and hides the sent one.
        assertEquals("Hi Bob", received.receivedText.getText().toString());
        assertEquals(View.GONE, received.sentLayout.getVisibility());
    }

    @Test
    public void chatFromAnInboxRowThePartnerStartedIsWithThePartner() throws Exception {
        // A code unlike Ann's 44 makes the later recipientcode check show that the value comes
        // from Bob's side, not from the signed-in account.
        bob.put("code", "1");
        storedMessage(bob, ann, "Ray0101", "Hello Ann");
        WinkMessagingActivity chat = chatFromTheInbox();

        assertEquals("Bob Ray", chat.title.getText().toString());
        // Opened from the inbox, the chat resolves Bob's account id, and the profile dialog shows
        // his gender as male.
        assertEquals(bob.get("id"), chat.accountId);
        shadowOf(chat).clickMenuItem(R.id.userProfile);
        assertEquals(View.VISIBLE, latestDialog().findViewById(R.id.male).getVisibility());
        send(chat, "Hi Bob");
        // sendername is the signed-in account's full name, built from first and last name.
        assertEquals("Ann Lee", lastReply().get("sendername"));
        assertEquals("1", lastReply().get("recipientcode"));
    }

    @Test
    public void imageIsUploadedAndSent() {
        // Granting storage access lets the picker start without a permission request; the resolver
        // returns three bytes for the picture URI, which the upload reads.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WinkMessagingActivity chat = chatWith(bob);
        Uri picture = Uri.parse("content://media/external/images/media/beach.jpg");
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));

        chat.sendImage.performClick();
        Intent picker = nextStarted(chat);
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        // After picking, the picture preview shows before anything is sent.
        assertEquals(View.VISIBLE, chat.sImage.getVisibility());
        chat.sendButton.performClick();

        // The upload stores the file under the last segment of its URI, and reply.php then names
        // only that file name.
        waitUntil(() -> backend.files.containsKey("/app/images/message_pictures/beach.jpg"));
        waitUntil(() -> !backend.callsTo("reply.php").isEmpty());
        assertEquals("beach.jpg", lastReply().get("image"));
        assertEquals(ann.get("mobile"), backend.callsTo("upload_photo.php").get(0).get("mobile"));
        send(chat, "And text");
        // A following text send carries an empty image, so the picked picture does not stick to
        // later messages.
        assertEquals("", lastReply().get("image"));
    }

    @Test
    public void animatedEmojiIsSent() throws Exception {
        WinkMessagingActivity chat = chatWith(bob);
        int before = backend.callsTo("reply.php").size();

        // Opening the emoji panel and tapping one sends at once, without the send button. The
        // message text is the fixed word emoji, and the file name goes in the emoji field.
        chat.emojiWrap.performClick();
        assertEquals(View.VISIBLE, chat.winks.getVisibility());
        chat.emoji10.performClick();

        waitUntil(() -> backend.callsTo("reply.php").size() == before + 1);
        assertEquals("laugh.json", lastReply().get("emoji"));
        assertEquals("emoji", AesHexCipher.decrypt(lastReply().get("message")));
        assertEquals(View.VISIBLE, row(chat, 0).sentAnimation.getVisibility());
    }

    @Test
    public void replyQuotesTheChosenMessage() throws Exception {
        storedMessage(bob, ann, "Ray0101", "Lunch at noon?");
        WinkMessagingActivity chat = chatWith(bob);
        MessageViewHolder received = row(chat, 0);

        // Long-pressing a received bubble reveals its reply button; choosing it shows the quoted
        // text above the input.
        received.receivedLayout.performLongClick();
        assertEquals(View.VISIBLE, received.replyReceivedButton.getVisibility());
        received.replyReceivedButton.performClick();
        waitUntil(() -> chat.replyDisplay.getVisibility() == View.VISIBLE);
        assertTrue(chat.replyMessage.getText().toString().contains("Lunch at noon?"));
        send(chat, "Yes");

        String text = AesHexCipher.decrypt(lastReply().get("message"));
        // The quote is built from the shortened partner name, " : ", the quoted text, the
        // [**quoted**] marker, a space and the new text; here "Bob Ray" becomes "Bob R..". After
        // sending, the reply bar hides and the next message goes without a quote.
        assertEquals("Bob R.. : Lunch at noon?[**quoted**] Yes", text);
        assertEquals(View.GONE, chat.replyDisplay.getVisibility());
        send(chat, "See you");
        assertEquals("See you", AesHexCipher.decrypt(lastReply().get("message")));
    }

    @Test
    public void longPressedMessageIsDeleted() throws Exception {
        // This is Ann's own message, so it appears on the sent side, where the delete button is.
        storedMessage(ann, bob, "Lee0101", "Oops");
        WinkMessagingActivity chat = chatWith(bob);
        MessageViewHolder sent = row(chat, 0);

        sent.sentLayout.performLongClick();
        assertEquals(View.VISIBLE, sent.deleteButton.getVisibility());
        sent.deleteButton.performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming removes both the backend row and the screen's list entry.
        waitUntil(() -> backend.rows("messages", r -> true).isEmpty());
        assertTrue(chat.messages.isEmpty());
    }

    @Test
    public void emptyMessageIsNotSent() {
        WinkMessagingActivity chat = chatWith(bob);

        // Whitespace-only input counts as empty; idle() is used because no reply is awaited.
        chat.inputField.setText("   ");
        chat.sendButton.performClick();
        idle();

        assertTrue(backend.callsTo("reply.php").isEmpty());
        assertTrue(chat.messages.isEmpty());
    }

    @Test
    public void otherSidesNewMessageShowsOnReload() throws Exception {
        storedMessage(ann, bob, "Lee0101", "Are you there?");
        WinkMessagingActivity chat = chatWith(bob);
        row(chat, 0);

        // Bob's answer shares the conversation code Lee0101 that Ann's first message used, so the
        // reload shows it in the same chat after her message.
        storedMessage(bob, ann, "Lee0101", "Just back");
        // retryButton triggers a reload from the backend.
        chat.retryButton.performClick();

        MessageViewHolder answer = row(chat, 1);
        assertEquals("Just back", answer.receivedText.getText().toString());
    }

    // ---- chat menu -------------------------------------------------------------------------

    @Test
    public void blockAndUnblockTheContact() {
        WinkMessagingActivity chat = chatWith(bob);

        // Block asks for confirmation. The positive button writes a blocks row with Ann as blocker
        // and Bob as blocked, then shows a dialog whose unblock button Ann can use.
        shadowOf(chat).clickMenuItem(R.id.block);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> !backend.rows("blocks", r -> true).isEmpty() && chat.dialog != null && chat.dialog.isShowing());
        Map<String, String> block = backend.rows("blocks", r -> true).get(0);
        assertEquals(ann.get("mobile"), block.get("phone"));
        assertEquals(bob.get("mobile"), block.get("blocked_phone"));
        View unblock = chat.dialog.findViewById(R.id.unblock);
        assertEquals(View.VISIBLE, unblock.getVisibility());

        // Unblocking closes the dialog and removes the blocks row.
        unblock.performClick();
        waitUntil(() -> !chat.dialog.isShowing());
        assertTrue(backend.rows("blocks", r -> true).isEmpty());
    }

    @Test
    public void chatBackgroundIsSetAndCleared() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WinkMessagingActivity chat = chatWith(bob);
        Uri picture = Uri.parse("content://media/external/images/media/wall.jpg");
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));

        // The chosen picture's URI string is saved under background in backgroundPref, and clear
        // removes the key.
        shadowOf(chat).clickMenuItem(R.id.background);
        shadowOf(chat).receiveResult(nextStarted(chat), Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(picture.toString(), app.getSharedPreferences("backgroundPref", 0).getString("background", null));

        shadowOf(chat).clickMenuItem(R.id.clear);
        assertNull(app.getSharedPreferences("backgroundPref", 0).getString("background", null));
    }

    @Test
    public void userProfileDialogShowsThePartner() {
        WinkMessagingActivity chat = chatWith(bob);

        shadowOf(chat).clickMenuItem(R.id.userProfile);

        Dialog dialog = latestDialog();
        // Bob is Male, so only the male icon shows.
        assertEquals("Bob Ray", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.male).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.female).getVisibility());
    }

    // ---- leaving: the payment check ----------------------------------------------------------

    @Test
    public void leavingAChatWithoutPaymentOpensTheAdScreen() {
        WinkMessagingActivity chat = chatWith(bob);

        // With no payments row, leaving starts the ad screen with type verified;
        // payment_check.php's mobile field carries Ann's email, as the assertion expects.
        chat.back.performClick();

        Intent intent = nextStarted(chat);
        assertEquals(WinkAdvertisementActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("verified", intent.getStringExtra("type"));
        assertEquals(ann.get("email"), backend.callsTo("payment_check.php").get(0).get("mobile"));
    }

    @Test
    public void leavingAChatWithARecordedPaymentJustCloses() {
        // A paid Messaging row for this app's name with a far expiry date lets the chat close
        // without starting any other screen.
        backend.insert("payments", Backend.row("accountemail", ann.get("email"), "lesson", app.getString(R.string.app_name),
                "level", "Messaging", "status", "paid", "expire", "2999-12-31"));
        WinkMessagingActivity chat = chatWith(bob);

        chat.onBackPressed();
        // The wait covers the request, and idle() lets its reply be handled before finishing is
        // checked.
        waitUntil(() -> !backend.callsTo("payment_check.php").isEmpty());
        idle();

        assertTrue(chat.isFinishing());
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    // ---- chat rules --------------------------------------------------------------------------

    @Test
    public void partnerWithoutAccountGetsTheInviteSheet() {
        // 7700900999 belongs to no account, so the invite sheet opens naming the contact and
        // accountId stays null; tapping the invite hides the sheet.
        WinkMessagingActivity chat = Robolectric.buildActivity(WinkMessagingActivity.class,
                new Intent(app, WinkMessagingActivity.class).putExtra("recipientCode", "44")
                        .putExtra("recipient", "7700900999").putExtra("recipientName", "Dan")
                        .putExtra("visit_type", "verified")).setup().get();

        waitUntil(() -> chat.layoutBottomSheet.getVisibility() == View.VISIBLE);
        assertTrue(chat.invite.getText().toString().contains("Dan"));
        assertNull(chat.accountId);

        chat.inviteWrapper.performClick();
        assertEquals(View.GONE, chat.layoutBottomSheet.getVisibility());
    }

    @Test
    public void blockedByThePartnerShowsNoUnblockButton() {
        // Bob has blocked Ann, so Ann's dialog shows the blocked message and no unblock button.
        backend.insert("blocks", Backend.row("code", bob.get("code"), "phone", bob.get("mobile"),
                "blocked_code", ann.get("code"), "blocked_phone", ann.get("mobile")));
        ActivityController<WinkMessagingActivity> controller = Robolectric.buildActivity(WinkMessagingActivity.class,
                new Intent(app, WinkMessagingActivity.class).putExtra("recipientCode", "44")
                        .putExtra("recipient", bob.get("mobile")).putExtra("recipientName", "Bob Ray")
                        .putExtra("visit_type", "verified")).setup();
        WinkMessagingActivity chat = chat(controller);

        // Coming back to the screen asks block_check.php again, now that the partner is known.
        controller.pause().resume();

        waitUntil(() -> chat.dialog != null && chat.dialog.isShowing());
        assertEquals(View.GONE, chat.dialog.findViewById(R.id.unblock).getVisibility());
        assertEquals(app.getString(R.string.you_are_blocked_from_contacting_this_person),
                ((TextView) chat.dialog.findViewById(R.id.block_message)).getText().toString());
    }

    // ---- contacts ----------------------------------------------------------------------------

    private ContactDatabase contacts() {
        // The three contacts are inserted out of name order (Zoe, Bob Ray, Alice), so the sorting
        // test has work to do.
        ContactDatabase db = new ContactDatabase(app);
        db.insertContact("Z", "Zoe", "7700900111", "44", "zoe@example.com", "1 High St", "Leeds");
        db.insertContact("B", "Bob Ray", bob.get("mobile"), "44", "bob@example.com", "2 Low St", "York");
        db.insertContact("A", "Alice", "7700900222", "44", "alice@example.com", "3 Mid St", "Bath");
        return db;
    }

    private static List<String> names(ContactActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.contactsAdapter.getCount(); i++) {
            // Each adapter item is a cursor positioned on its row, and the name column is read
            // from it.
            Cursor row = (Cursor) activity.contactsAdapter.getItem(i);
            names.add(row.getString(row.getColumnIndexOrThrow("name")));
        }
        return names;
    }

    private static int countRows(ContactDatabase db) {
        // try-with-resources closes the cursor after counting.
        try (Cursor cursor = db.getReadableDatabase().rawQuery("SELECT * FROM contacts", null)) {
            return cursor.getCount();
        }
    }

    /** The contact screen for the row with this name, opened by tapping it in the list. */
    private DisplayContactActivity openContact(String name) {
        ContactActivity list = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // The row is found by name in adapter order, then awaited as a laid-out child before it is
        // clicked.
        int position = names(list).indexOf(name);
        waitUntil(() -> list.contactList.getChildCount() > position);
        list.contactList.getChildAt(position).performClick();
        return Robolectric.buildActivity(DisplayContactActivity.class, nextStarted(list)).setup().get();
    }

    @Test
    public void contactListIsSortedByName() {
        contacts();
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();

        // The list comes out in alphabetical order whatever the insert order.
        assertEquals(List.of("Alice", "Bob Ray", "Zoe"), names(activity));
    }

    @Test
    public void searchNarrowsTheList() {
        contacts();
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // Typing into the SearchView's text field filters the list; "zo" leaves only Zoe, and the
        // list stays visible.
        SearchView search = (SearchView) activity.filterItem.getActionView();

        ((EditText) search.findViewById(R.id.search_src_text)).setText("zo");

        waitUntil(() -> activity.contactsAdapter.getCount() == 1);
        assertEquals(List.of("Zoe"), names(activity));
        assertEquals(View.VISIBLE, activity.contactList.getVisibility());
    }

    @Test
    public void eachStartKeepsOneRowPerNumberAndItsEditsAndAContactWithoutCountryCodeOpens() {
        // Zoe's row (_id 1) is edited, then the same three contacts are inserted again; the checks
        // expect her edit to remain and the list to keep one row per number.
        contacts().updateContact(1, "Z", "Zoe", "7700900111", "44", "zoe@mail.example", "1 High St", "York");
        ContactDatabase db = contacts();
        // Carl has a null country code, yet opening him still selects 44 in the code picker.
        db.insertContact("C", "Carl", "7700900333", null, "", "", "");
        try (Cursor zoe = db.getReadableDatabase().rawQuery("SELECT email, place FROM contacts WHERE _id = 1", null)) {
            assertTrue(zoe.moveToFirst());
            assertEquals("zoe@mail.example York", zoe.getString(0) + " " + zoe.getString(1));
        }

        assertEquals(List.of("Alice", "Bob Ray", "Carl", "Zoe"),
                names(Robolectric.buildActivity(ContactActivity.class).setup().get()));
        DisplayContactActivity carl = openContact("Carl");
        assertEquals("44", carl.codePicker.getSelectedCountryCode());
    }

    @Test
    public void contactIsAdded() {
        ContactDatabase db = contacts();
        ContactActivity list = Robolectric.buildActivity(ContactActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.add_new);
        DisplayContactActivity form = Robolectric.buildActivity(DisplayContactActivity.class, nextStarted(list)).setup().get();

        form.nameInput.setText("Carl");
        // The phone is typed with a leading 0 and the saved row holds it without the 0; the symbol
        // is the first letter of the name.
        form.phoneInput.setText("07700900333");
        form.saveButton.performClick();

        assertEquals(4, countRows(db));
        try (Cursor cursor = db.searchContacts("Carl")) {
            assertTrue(cursor.moveToFirst());
            assertEquals("7700900333", cursor.getString(cursor.getColumnIndexOrThrow("phone")));
            assertEquals("C", cursor.getString(cursor.getColumnIndexOrThrow("symbol")));
        }
    }

    @Test
    public void contactIsEdited() {
        ContactDatabase db = contacts();
        DisplayContactActivity form = openContact("Zoe");
        assertEquals("Zoe", form.nameInput.getText().toString());

        // The edit button then save updates the existing row, so the count stays 3.
        form.findViewById(R.id.edit).performClick();
        form.nameInput.setText("Zoe Fox");
        form.saveButton.performClick();

        assertEquals(3, countRows(db));
        try (Cursor cursor = db.searchContacts("Zoe")) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Zoe Fox", cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
    }

    @Test
    public void contactIsDeleted() {
        ContactDatabase db = contacts();
        DisplayContactActivity form = openContact("Alice");

        // Confirming the delete removes Alice, leaving 2 rows, and the form then starts the
        // contact list.
        form.findViewById(R.id.delete).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> countRows(db) == 2);
        assertEquals(ContactActivity.class.getName(), nextStarted(form).getComponent().getClassName());
    }

    @Test
    public void friendIsInvited() {
        contacts();
        DisplayContactActivity form = openContact("Zoe");

        // Sharing opens a chooser wrapping a share intent whose text ends with the app's share
        // address.
        form.shareWrapper.performClick();

        Intent chooser = nextStarted(form);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share.example/app"));
    }

    @Test
    public void chatStartsFromAContactAndContinuesTheConversation() throws Exception {
        contacts();
        // The existing Bob-to-Ann message gives the conversation code Ray0101, which the first
        // send from the contact-started chat reuses.
        storedMessage(bob, ann, "Ray0101", "Hello Ann");
        DisplayContactActivity form = openContact("Bob Ray");

        form.pickUserButton.performClick();

        Intent intent = nextStarted(form);
        assertEquals(WinkMessagingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(bob.get("mobile"), intent.getStringExtra("recipient"));
        WinkMessagingActivity chat = chat(intent);
        assertEquals("Bob Ray", chat.title.getText().toString());
        row(chat, 0);
        send(chat, "Hi Bob");
        assertEquals("Ray0101", lastReply().get("code"));
    }
}
