/*
 * Tests of the app's start screen, which checks the app version with the backend and, when it
 * matches and READ_CONTACTS is granted, copies the phone's contacts into ContactDatabase, reports
 * online status for the stored account, starts the notification service and opens the phone-check
 * screen. A nested ContentProvider registered under the contacts authority holds the phone's
 * contacts, so numbers inserted through the resolver are what the splash reads. Each test picks a
 * branch by granting or refusing the permission, setting the rationale flag, changing the stored
 * version or making the version endpoint fail.
 */
package biz.qualaro.wink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.contacts.ContactDatabase;

import biz.qualaro.wink.shared.NotificationService;

/** The program's start: version check, online status, contacts import, then the first screen. */
public class SplashTest extends WinkTestBase {

    /** The phone's contacts: rows inserted through the ContentResolver, read back by the splash. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Contacts in insertion order.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every row is returned whatever the uri, selection or sort order; NORMALIZED_NUMBER
            // is never set by addPhoneContact, so those cells are null.
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Phone.NORMALIZED_NUMBER});
            for (ContentValues row : rows) {
                cursor.addRow(new Object[]{row.get(Phone.DISPLAY_NAME), row.get(Phone.NUMBER), row.get(Phone.NORMALIZED_NUMBER)});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The returned uri ends with the new row count, for example .../1 for the first
            // contact.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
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

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registered on the first addPhoneContact call and null until then.
     */
    private PhoneContacts phoneContacts;

    private void addPhoneContact(String name, String number) {
        if (phoneContacts == null) {
            // Registering under ContactsContract.AUTHORITY routes Phone.CONTENT_URI inserts and
            // queries to this provider.
            phoneContacts = Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        }
        ContentValues values = new ContentValues();
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, number);
        app.getContentResolver().insert(Phone.CONTENT_URI, values);
    }

    /**
     * Waits until the splash has started an activity, then takes that intent off the queue.
     */
    private static Intent nextStarted(ShadowActivity shadow) {
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void currentVersionStartsTheServiceSendsOnlineStatusImportsContactsAndOpensCheckUser() {
        // Granted before the splash is built, so no permission request is made.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        addPhoneContact("Ann Lee", "+44 20 7946 0000");
        addPhoneContact("Bob Ray", "0712 345 678");
        // The stored account email and country code 254; Bob's number below has no "+" code and is
        // expected to be saved with 254.
        app.getSharedPreferences("user_prefs", 0).edit().putString("accountEmail", "ann@example.com")
                .putString("accountCCode", "254").commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = nextStarted(shadowOf(splash));
        assertEquals(CheckUserActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes once it has opened the next screen.
        assertTrue(splash.isFinishing());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        assertEquals("ACTION_START_FOREGROUND_SERVICE", service.getAction());
        // The online row is written asynchronously, so the test polls for it.
        waitUntil(() -> backend.first("online", r -> r.get("email").equals("ann@example.com")) != null);
        try (Cursor c = new ContactDatabase(app).getReadableDatabase()
                .rawQuery("SELECT symbol, name, phone, countrycode FROM contacts ORDER BY name", null)) {
            assertTrue(c.moveToFirst());
            // The symbol is the first letter of the name.
            assertEquals("A", c.getString(0));
            assertEquals("Ann Lee", c.getString(1));
            // "+44 20 7946 0000" is saved as 2079460000 with country code 44 split off.
            assertEquals("2079460000", c.getString(2));
            assertEquals("44", c.getString(3));
            assertTrue(c.moveToNext());
            // "0712 345 678" keeps its digits without the leading 0: 712345678.
            assertEquals("712345678", c.getString(2));
            assertEquals("254", c.getString(3));
            assertEquals(2, c.getCount());
        }
    }

    @Test
    public void otherVersionShowsUpdateMessageButtonAndAdAndTheButtonOpensTheStore() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // backend.first returns the stored version row, so changing it to 124 makes the check
        // report another version.
        backend.first("app_version", r -> true).put("version", "124");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The native ad is added to its layout asynchronously.
        waitUntil(() -> splash.nativeAdLayout.getChildCount() > 0);
        assertEquals(View.VISIBLE, splash.nativeAdLayout.getVisibility());
        assertEquals(View.VISIBLE, splash.updateMessage.getVisibility());
        assertEquals(View.VISIBLE, splash.update.getVisibility());
        assertEquals("Placeholder ad", ((TextView) splash.findViewById(R.id.native_ad_body)).getText().toString());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // On this branch no online status is sent and no next screen opens.
        assertTrue(backend.callsTo("online_status.php").isEmpty());

        splash.update.performClick();

        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is the market details uri for this package.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void refusedContactsPermissionClosesTheSplashWithItsToast() {
        // Nothing is granted, so the splash has to ask for READ_CONTACTS.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        waitUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The splash asks with request code 1, for READ_CONTACTS only.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, request.requestedPermissions);

        // The refusal is delivered directly, as the system would after the dialog.
        splash.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(splash.isFinishing());
        assertEquals(splash.getString(R.string.permission_to_proceed), ShadowToast.getTextOfLatestToast());
        // only the permission request was started, no next screen
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void grantedAfterTheRequestImportsAndOpensCheckUser() {
        // "020 7946 0001" has no "+"; no account code is stored in this test.
        addPhoneContact("Bob", "020 7946 0001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);

        // Granted before the result is delivered, so any later permission check in the splash also
        // passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(CheckUserActivity.class.getName(), nextStarted(shadowOf(splash)).getComponent().getClassName());
        try (Cursor c = new ContactDatabase(app).getReadableDatabase().rawQuery("SELECT phone FROM contacts", null)) {
            assertTrue(c.moveToFirst());
            // no "+": the number is kept as read, digits only, without its leading 0
            assertEquals("2079460001", c.getString(0));
        }
    }

    @Test
    public void rationaleDialogAsksForThePermissionWhenDismissed() {
        // The rationale flag makes the splash explain before asking.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // While the explanation dialog is up, no request has been made.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // Dismissing the dialog triggers the request once the looper runs.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, request.requestedPermissions);
    }

    @Test
    public void failedVersionCheckStillStartsTheApp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The version endpoint fails on every call.
        backend.on("update_version.php", p -> {
            throw new IllegalStateException("down");
        });

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // A failed version check still leads to the phone-check screen.
        assertEquals(CheckUserActivity.class.getName(), nextStarted(shadowOf(splash)).getComponent().getClassName());
        // no account on this phone yet: no online status
        assertTrue(backend.callsTo("online_status.php").isEmpty());
    }
}
