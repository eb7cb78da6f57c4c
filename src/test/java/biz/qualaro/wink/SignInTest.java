/*
 * Robolectric tests that walk the sign-in flow one screen at a time. Each test builds an activity,
 * fills its views and clicks, then takes the intent the activity started and builds the next
 * screen from it, so the chain from phone check through the ad gate to verification and the
 * profile is followed by hand. The shared backend records calls per PHP endpoint and holds account
 * rows as maps the app changes, so tests both seed rows and read results back from them. Account
 * fields pass between screens through the "user_prefs" preferences. Asynchronous work is awaited
 * by polling a condition or idling the main looper.
 */
package biz.qualaro.wink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.PicassoProvider;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import wink.backend.Backend;

/** Sign-in, registration, verification, the profile screen and the ad gate between them. */
public class SignInTest extends WinkTestBase {

    /**
     * The Robolectric application, used for intents, preferences and permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Map<String, String> addAccount(String verification, String verify) {
        return backend.insert("accounts", Backend.row("fname", "Ann", "lname", "Lee", "email", "ann@example.com",
                "mobile", "7700900123", "code", "44", "gender", "Female", "bday", "Mon, 1 Jan, '90",
                "time", "now", "verify", verify, "verification", verification, "language", "english",
                "country", "United Kingdom", "app", "wink", "photo", "", "points", "0"));
    }

    /**
     * The preferences file, in private mode 0, that the screens read and write account fields to;
     * tests seed it before building a screen and assert on it afterwards.
     */
    private SharedPreferences userPrefs() {
        return app.getSharedPreferences("user_prefs", 0);
    }


    /**
     * Advances the main looper clock ten times by 100 ms, one simulated second in all, so that
     * delayed posts run too; a test calls this before asserting that no request was sent.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /**
     * Builds the phone-check screen, selects country code 44, types the number and presses check,
     * returning the screen so the test can inspect what it started or showed.
     */
    private CheckUserActivity checkUser(String number) {
        CheckUserActivity activity = Robolectric.buildActivity(CheckUserActivity.class).setup().get();
        activity.codePicker.setCountryForPhoneCode(44);
        activity.phoneInput.setText(number);
        activity.check.performClick();
        return activity;
    }

    // ---- sign in -----------------------------------------------------------------------

    @Test
    public void knownNumberSavesTheAccountAndGoesOnToVerification() {
        // An unverified account with code 1234 whose mobile matches the number typed below, so the
        // phone check finds it.
        addAccount("1234", "unverified");

        // The number is typed with its leading 0.
        CheckUserActivity activity = checkUser("07700900123");

        // A known number leads first to the ad gate with type Revisit, not straight to
        // verification.
        Intent ad = nextStarted(activity);
        assertEquals(WinkAdvertisementActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("Revisit", ad.getStringExtra("type"));
        // The leading 0 is dropped before sending: 07700900123 reaches phone_check.php as
        // 7700900123, with countryCode 44 sent separately.
        assertEquals("7700900123", backend.callsTo("phone_check.php").get(0).get("mobile"));
        assertEquals("44", backend.callsTo("phone_check.php").get(0).get("countryCode"));
        assertEquals("Ann", userPrefs().getString("firstName", null));
        assertEquals("ann@example.com", userPrefs().getString("accountEmail", null));
        assertEquals("44", userPrefs().getString("accountCCode", null));

        // The gate is built from the intent the check screen started, so its type extra carries
        // through to verification.
        Activity gate = Robolectric.buildActivity(WinkAdvertisementActivity.class, ad).setup().get();
        Intent verification = nextStarted(gate);
        assertEquals(VerificationActivity.class.getName(), verification.getComponent().getClassName());
        assertEquals("Revisit", verification.getStringExtra("type"));
    }

    @Test
    public void unknownNumberOpensRegistrationPrefilledWithTheNumber() {
        // No account is seeded, so this number is unknown to the backend.
        CheckUserActivity activity = checkUser("07700900999");

        Intent next = nextStarted(activity);
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        // Registration is built from the started intent; its mobile field shows the number without
        // the leading 0 and the picker keeps 44.
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, next).setup().get();
        assertEquals("7700900999", registration.mobileInput.getText().toString());
        assertEquals("44", registration.codePicker.getSelectedCountryCode());
    }

    @Test
    public void tooShortNumberShowsTheFormErrorAndSendsNothing() {
        // Five digits are too short, so the field gets the invalid-phone error on the click
        // itself.
        CheckUserActivity shortNumber = checkUser("12345");
        assertEquals(shortNumber.getString(R.string.invalid_phone), String.valueOf(shortNumber.phoneInput.getError()));

        // Idling first means a request posted with a delay would still show up in the recorded
        // calls.
        idle();
        assertTrue(backend.callsTo("phone_check.php").isEmpty());
        // The check button stays visible, so the form was not swapped out for a progress state.
        assertEquals(View.VISIBLE, shortNumber.check.getVisibility());
    }

    @Test
    public void failedCheckBringsTheFormBackWithTheConnectionError() {
        // A handler that throws makes every phone_check.php call fail.
        backend.on("phone_check.php", p -> {
            throw new IllegalStateException("down");
        });
        CheckUserActivity activity = checkUser("07700900123");

        // The error text appears only once the failed call returns, so the test polls for it.
        waitUntil(() -> activity.errorText.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.connection_error_encounter), activity.errorText.getText().toString());
        assertEquals(View.VISIBLE, activity.check.getVisibility());
        // Peek leaves the started-activity queue untouched while proving nothing was started.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    // ---- registration ------------------------------------------------------------------

    private RegistrationActivity registration(String email, boolean agree) {
        // The extras match what the phone check passes on: phone without the leading 0 and the
        // country code. Every field gets a valid value except the email and the terms box, which
        // the caller picks, and sign-up is clicked.
        Intent intent = new Intent(app, RegistrationActivity.class)
                .putExtra("phone", "7700900123").putExtra("countryCode", "44");
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        activity.firstNameInput.setText("Ann");
        activity.lastNameInput.setText("Lee");
        activity.emailInput.setText(email);
        activity.birthdayInput.setText("Mon, 1 Jan, '90");
        activity.femaleRadioButton.setChecked(true);
        activity.agree.setChecked(agree);
        activity.btnSignUp.performClick();
        return activity;
    }

    @Test
    public void registerCreatesTheAccountWritesUserPrefsAndGoesOnToVerification() {
        // No account exists, so the register call creates one.
        RegistrationActivity activity = registration("ann@example.com", true);

        Intent next = nextStarted(activity);
        assertEquals(WinkAdvertisementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Registration", next.getStringExtra("type"));
        Map<String, String> account = backend.first("accounts", r -> r.get("email").equals("ann@example.com"));
        assertEquals("7700900123", account.get("mobile"));
        assertEquals("44", account.get("code"));
        assertEquals("Female", account.get("gender"));
        assertEquals("unverified", account.get("verify"));
        // The code is generated, so only its shape is checked: exactly four digits.
        assertTrue(account.get("verification").matches("\\d{4}"));
        assertEquals("Ann", userPrefs().getString("firstName", null));
        assertEquals("ann@example.com", userPrefs().getString("accountEmail", null));
        assertEquals("44", userPrefs().getString("accountCCode", null));
        assertEquals("unverified", userPrefs().getString("accountVerify", null));

        // A Registration type carried through the gate also ends at verification.
        Activity gate = Robolectric.buildActivity(WinkAdvertisementActivity.class, next).setup().get();
        assertEquals(VerificationActivity.class.getName(), nextStarted(gate).getComponent().getClassName());
    }

    @Test
    public void existingEmailTakesTheSameRouteWithItsToast() {
        // An account with the same email already exists.
        addAccount("1234", "unverified");

        RegistrationActivity activity = registration("ann@example.com", true);

        Intent next = nextStarted(activity);
        assertEquals(WinkAdvertisementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Registration", next.getStringExtra("type"));
        // The toast for an existing email contains "exists", but the route onward is the same as
        // for a new account.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("exists"));
        // Still a single row: no duplicate account is inserted.
        assertEquals(1, backend.rows("accounts", r -> true).size());
    }

    @Test
    public void untickedTermsShowTheirMessageAndSendNothing() {
        // Every field is valid but the terms box is left unticked.
        RegistrationActivity activity = registration("ann@example.com", false);

        // The terms message is shown as a toast at once on the click.
        assertEquals(activity.getString(R.string.agree_to_terms), ShadowToast.getTextOfLatestToast());
        idle();
        assertTrue(backend.callsTo("register.php").isEmpty());
    }

    @Test
    public void missingGenderMarksItsLabelAndInvalidEmailItsField() {
        // Only the terms box is ticked; every other field is left empty.
        Intent intent = new Intent(app, RegistrationActivity.class)
                .putExtra("phone", "7700900123").putExtra("countryCode", "44");
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        activity.agree.setChecked(true);
        activity.btnSignUp.performClick();
        // With no gender chosen, the gender label turns red.
        assertEquals(Color.RED, activity.genderText.getCurrentTextColor());

        // With gender now set, the invalid email is what the click reports.
        activity.maleRadioButton.setChecked(true);
        activity.emailInput.setText("not-an-email");
        activity.btnSignUp.performClick();
        assertEquals(activity.getString(R.string.invalid_email), String.valueOf(activity.emailInput.getError()));
        idle();
        // Neither failed attempt sent a registration.
        assertTrue(backend.callsTo("register.php").isEmpty());
    }

    // ---- verification ------------------------------------------------------------------

    private VerificationActivity verification(Map<String, String> account) {
        // The screen looks up the account by the email stored here; commit writes it
        // synchronously, before the activity is built.
        userPrefs().edit().putString("accountEmail", account.get("email")).commit();
        return Robolectric.buildActivity(VerificationActivity.class,
                new Intent(app, VerificationActivity.class).putExtra("type", "Registration")).setup().get();
    }

    /**
     * Puts one digit into each of the four boxes and presses check; the code must be at least four
     * characters long or substring throws.
     */
    private static void enter(VerificationActivity activity, String code) {
        activity.codeOne.setText(code.substring(0, 1));
        activity.codeTwo.setText(code.substring(1, 2));
        activity.codeThree.setText(code.substring(2, 3));
        activity.codeFour.setText(code.substring(3, 4));
        activity.check.performClick();
    }

    @Test
    public void rightCodeStoresAccountVerifyAndOpensTheProfile() {
        Map<String, String> account = addAccount("1234", "unverified");
        VerificationActivity activity = verification(account);
        // pendingCode is loaded from the backend asynchronously; waiting for it to equal the
        // stored 1234 ensures there is a code to compare against.
        waitUntil(() -> "1234".equals(activity.pendingCode));

        enter(activity, "1234");

        // The matching code leads to the profile with type verified.
        Intent next = nextStarted(activity);
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("verified", next.getStringExtra("type"));
        assertEquals("verified", userPrefs().getString("accountVerify", null));
        // The backend row itself is marked verified, not only the preferences.
        assertEquals("verified", account.get("verify"));
    }

    @Test
    public void wrongCodeShowsWrongCode() {
        Map<String, String> account = addAccount("1234", "unverified");
        VerificationActivity activity = verification(account);
        waitUntil(() -> activity.pendingCode != null);

        // 9999 does not match the stored 1234.
        enter(activity, "9999");

        waitUntil(() -> activity.errorText.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.wrong_code), activity.errorText.getText().toString());
        // After a wrong code the resend link is offered.
        assertEquals(View.VISIBLE, activity.resendCode.getVisibility());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // The row keeps its unverified status.
        assertEquals("unverified", account.get("verify"));
    }

    @Test
    public void newCodeIsStoredOnTheBackendAndResendSendsItAgain() {
        // The row starts without a code, so the screen is expected to create one and store it
        // through update_code.php.
        Map<String, String> account = addAccount("", "unverified");
        VerificationActivity activity = verification(account);

        waitUntil(() -> account.get("verification").matches("\\d{4}"));
        // The code the screen compares against is the one saved on the backend.
        assertEquals(activity.pendingCode, account.get("verification"));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("successfully"));

        activity.resendCode.performClick();

        // Resend makes a second update_code.php call; its code and email are read from that second
        // call.
        waitUntil(() -> backend.callsTo("update_code.php").size() == 2);
        assertEquals(activity.pendingCode, backend.callsTo("update_code.php").get(1).get("code"));
        assertEquals("ann@example.com", backend.callsTo("update_code.php").get(1).get("email"));
        // The resent code replaces the stored one, and the screen now checks against it.
        assertEquals(activity.pendingCode, account.get("verification"));
    }

    @Test
    public void alreadyVerifiedAccountGoesStraightToTheProfile() {
        // An account that is already verified.
        Map<String, String> account = addAccount("1234", "verified");
        VerificationActivity activity = verification(account);
        waitUntil(() -> activity.pendingCode != null);

        enter(activity, "1234");

        assertEquals(EditProfileActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Going to the profile needs no verify.php call for an account that is already verified.
        assertTrue(backend.callsTo("verify.php").isEmpty());
    }

    // ---- profile -----------------------------------------------------------------------

    private EditProfileActivity profile(Map<String, String> account) {
        // Registers Picasso's provider so Picasso can start under Robolectric, then writes the
        // name, mobile, country code and verify status the profile reads from preferences before
        // the screen is built with type verified.
        Robolectric.setupContentProvider(PicassoProvider.class);
        userPrefs().edit().putString("firstName", account.get("fname")).putString("lastName", account.get("lname"))
                .putString("accountMobile", account.get("mobile")).putString("accountCCode", account.get("code"))
                .putString("accountVerify", account.get("verify")).commit();
        return Robolectric.buildActivity(EditProfileActivity.class,
                new Intent(app, EditProfileActivity.class).putExtra("type", "verified")).setup().get();
    }

    /**
     * Opens the edit-photo dialog and clicks the list item at the given index (0 picks a new
     * photo, 1 deletes the current one, as the tests use them), then idles so the click's posted
     * work runs.
     */
    private void choosePhotoOption(EditProfileActivity activity, int option) {
        activity.editPhoto.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.getListView();
        // Position and id are both the option index.
        options.performItemClick(options.getChildAt(option), option, option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Width of the bitmap the photo view shows, or -1 when the view holds no BitmapDrawable, so
     * tests can tell a loaded 40-pixel image from anything else.
     */
    private static int photoWidth(EditProfileActivity activity) {
        return activity.editPhoto.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) activity.editPhoto.getDrawable()).getBitmap().getWidth() : -1;
    }

    /**
     * Native graphics mode decodes the PNG bytes into bitmaps of their real size, which the width
     * checks depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileShowsNamePhotoAndPointsFromTheBackend() {
        Map<String, String> account = addAccount("1234", "verified");
        // Points and photo are set on the row after it is inserted; the profile loads both from
        // the backend.
        account.put("points", "12");
        account.put("photo", "ann.png");
        // The image is stored under the profile-pictures path the app downloads from.
        backend.files.put("/app/images/profile_pictures/ann.png", png(40, 40));

        EditProfileActivity activity = profile(account);

        waitUntil(() -> "12".equals(activity.points.getText().toString()));
        assertEquals("Ann Lee", activity.name.getText().toString());
        // The phone is shown as "+", country code, then mobile: "+44" + "7700900123".
        assertEquals("+447700900123", activity.phone.getText().toString());
        assertEquals(activity.getString(R.string.verified), activity.verificationStatus.getText().toString());
        waitUntil(() -> photoWidth(activity) == 40);
        // The screen keeps the photo's file name in title.
        assertEquals("ann.png", activity.title);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changedPhotoIsPickedCroppedUploadedAndShown() throws Exception {
        Map<String, String> account = addAccount("1234", "verified");
        account.put("photo", "ann.png");
        backend.files.put("/app/images/profile_pictures/ann.png", png(40, 40));
        // Permissions granted in advance make the picker go straight to the crop screen, unlike
        // photoPickerAsksForCameraAndStorageFirst.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditProfileActivity activity = profile(account);
        waitUntil(() -> photoWidth(activity) == 40);

        choosePhotoOption(activity, 0);

        // The profile starts the cropper for a result.
        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // A 60 by 30 PNG written to the cache is the picked image.
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(png(60, 30));
        }
        // The cropper itself starts a picker for a result; feeding the picked file's uri back
        // makes it finish with RESULT_OK and the crop in its result intent.
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent cropped = shadowOf(crop).getResultIntent();

        // The crop result is handed back to the profile as if returning from the cropper.
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, cropped);

        // The uploaded file is named after the cropped uri's last path segment, and the row's
        // photo is set to that name once the upload completes.
        Uri croppedUri = CropImage.getActivityResult(cropped).getUri();
        String name = croppedUri.getLastPathSegment();
        waitUntil(() -> name.equals(account.get("photo")));
        byte[] stored = backend.files.get("/app/images/profile_pictures/" + name);
        assertNotNull(stored);
        Bitmap uploaded = android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // a real JPEG; its size is not checked: Robolectric's MediaStore.Images.Media.getBitmap
        // gives a stand-in bitmap, not the decoded crop
        assertNotNull(uploaded);
        // The profile update identifies the account by its mobile without the country code.
        assertEquals("7700900123", backend.callsTo("update_profile.php").get(0).get("mobile"));
        // The cropped uri is also saved under "image" in the default preferences.
        assertEquals(String.valueOf(croppedUri), PreferenceManager.getDefaultSharedPreferences(app).getString("image", null));
        // The view now shows the cropped image, 30 pixels wide, instead of the 40-pixel original.
        assertEquals(30, photoWidth(activity));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("successfully"));
    }

    @Test
    public void deletePhotoRemovesItOnTheBackend() {
        Map<String, String> account = addAccount("1234", "verified");
        account.put("photo", "ann.png");
        // Three bytes that do not decode as an image.
        backend.files.put("/app/images/profile_pictures/ann.png", new byte[]{1, 2, 3});
        EditProfileActivity activity = profile(account);
        // the photo was asked for and failed to decode: the user drawable is shown
        waitUntil(() -> "ann.png".equals(activity.title) && activity.editPhoto.getDrawable() != null);

        // Option 1 deletes the photo.
        choosePhotoOption(activity, 1);

        // The row's photo is cleared once the backend call completes.
        waitUntil(() -> "".equals(account.get("photo")));
        assertFalse(backend.files.containsKey("/app/images/profile_pictures/ann.png"));
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("image", null));
        // The view falls back to the user drawable resource.
        assertEquals(R.drawable.user, shadowOf(activity.editPhoto.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void photoPickerAsksForCameraAndStorageFirst() {
        // No permissions are granted, so choosing a photo has to ask first.
        EditProfileActivity activity = profile(addAccount("1234", "verified"));

        choosePhotoOption(activity, 0);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The profile asks with request code 1888.
        assertEquals(1888, request.requestCode);
        // the permission request is the only thing started: no crop screen yet
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Nothing else was started, so the cropper waits for the permission result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    // ---- the ad gate -------------------------------------------------------------------

    private Intent gate(Class<? extends Activity> screen, String type) {
        // Builds the given gate screen with a type extra and returns the first intent it starts.
        Activity activity = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("type", type)).setup().get();
        return nextStarted(activity);
    }

    @Test
    public void adGateRoutesEachTypeToItsNextScreen() {
        // Registration and Revisit: through the gate to verification in the sign-in and register tests
        Intent next = gate(WinkAdvertisementActivity.class, "Verified");
        assertEquals(Ad_Interstitial.class.getName(), next.getComponent().getClassName());
        assertEquals("Verified", next.getStringExtra("type"));
        // After the interstitial, Verified leads to the status screen and Registration to
        // verification.
        Intent after = gate(Ad_Interstitial.class, "Verified");
        assertEquals(WinkStatusActivity.class.getName(), after.getComponent().getClassName());
        Intent afterRegistration = gate(Ad_Interstitial.class, "Registration");
        assertEquals(VerificationActivity.class.getName(), afterRegistration.getComponent().getClassName());
    }

    @Test
    public void adGateShowsAnAdThatLoadedWhileItWasInTheBackgroundOnReturn() {
        // Created and started but not resumed: the ad loads while the screen is not in the
        // foreground.
        ActivityController<Ad_Interstitial> gate = Robolectric.buildActivity(Ad_Interstitial.class,
                new Intent(app, Ad_Interstitial.class).putExtra("type", "Verified")).create().start();
        // Idling lets the load finish; while not resumed the gate starts nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(gate.get()).peekNextStartedActivity());

        // On resume the loaded ad is shown and the gate then moves on to the status screen.
        gate.resume();

        assertEquals(WinkStatusActivity.class.getName(), nextStarted(gate.get()).getComponent().getClassName());
    }

    @Test
    public void adGateWithAnotherTypeJustCloses() {
        // A type the gate does not route, here Comments.
        Activity activity = Robolectric.buildActivity(WinkAdvertisementActivity.class,
                new Intent(app, WinkAdvertisementActivity.class).putExtra("type", "Comments")).setup().get();
        // The gate finishes asynchronously without starting anything.
        waitUntil(activity::isFinishing);
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
