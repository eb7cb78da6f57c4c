/*
 * Handles dialog clicks for four screens in one class. The constructor you call decides the
 * screen: it stores the activity as target and sets a fixed kind from 0 to 3. onClick casts target
 * back to that activity type. Kind 0 deletes the saved contact and returns to the contact list.
 * Kind 1 either starts photo cropping or removes the profile photo on the server and on the
 * device. Kind 2 sends a block request for the chat recipient. Kind 3 opens an image picker or the
 * camera for the group, first asking for missing permissions.
 */
package app.wink.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import biz.qualaro.wink.DisplayContactActivity;
import biz.qualaro.wink.EditProfileActivity;
import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkMessagingActivity;
import biz.qualaro.wink.group.GroupDetailsActivity;
import permissioncheck.PermissionChecker;
import permissionrequest.PermissionRequester;
import requests.VolleySingleton;

public final class DialogClickHandler implements android.content.DialogInterface.OnClickListener {
    /**
     * Only the constructors set kind, and each one pairs it with one activity type, so the cast in
     * onClick always matches target.
     */
    public final int kind;
    public final Object target;

    public DialogClickHandler(DisplayContactActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public DialogClickHandler(EditProfileActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public DialogClickHandler(WinkMessagingActivity target) {
        this.kind = 2;
        this.target = target;
    }

    public DialogClickHandler(GroupDetailsActivity target) {
        this.kind = 3;
        this.target = target;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // which is only read by kinds 1 and 3. Kinds 0 and 2 do the same thing whatever item was
        // tapped.
        switch (kind) {
            case 0: { // DisplayContactActivity delete
                DisplayContactActivity a = (DisplayContactActivity) target;
                // Deletes the row whose _id matches savedContactId, passed as a bound string
                // argument. The toast and the navigation follow whatever delete returns, including
                // when no row matched.
                a.contactDatabase.getWritableDatabase().delete(
                    "contacts",
                    "_id = ? ",
                    new String[]{Integer.toString(a.savedContactId)});
                android.widget.Toast.makeText(a, "Deleted Successfully", android.widget.Toast.LENGTH_SHORT).show();
                a.openContactList();
                break;
            }
            case 1: { // EditProfileActivity
                EditProfileActivity a = (EditProfileActivity) target;
                // Item 0 leads to cropping and item 1 to removing the photo. Any other index falls
                // through and does nothing.
                if (which == 0) {
                    int cameraPermissionCheck = PermissionChecker.checkPermission(a, Manifest.permission.CAMERA);
                    int readStoragePermissionCheck = PermissionChecker.checkPermission(a, Manifest.permission.READ_EXTERNAL_STORAGE);
                    int writeStoragePermissionCheck = PermissionChecker.checkPermission(a, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Cropping starts only when all three permissions are granted. If any one is
                    // missing, the code asks for permissions instead.
                    if (!(cameraPermissionCheck == PackageManager.PERMISSION_GRANTED &&
                            readStoragePermissionCheck == PackageManager.PERMISSION_GRANTED &&
                            writeStoragePermissionCheck == PackageManager.PERMISSION_GRANTED)) {
                        // requestPermissions on an activity exists only from API 23, so below that
                        // this tap does nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Requests the activity's own permissions array, not necessarily the
                            // three names checked above.
                            a.requestPermissions(a.permissions, 1888);
                        }
                    } else {
                        a.startCropImage();
                    }
                } else if (which == 1) {
                    // The two EditProfileResponseHandler objects differ only in their int
                    // argument, 3 and 4. The request sends the account's country code and mobile
                    // number.
                    ProfileRequest deletePhotoRequest = new ProfileRequest(a, 1, "https://www.app-backend.example" + "/app/delete_profile_photo.php",
                            new EditProfileResponseHandler(a, 3), new EditProfileResponseHandler(a, 4),
                            a.accountCountryCode, a.accountMobile);
                    VolleySingleton.getRequestQueue(a).add(deletePhotoRequest);
                    android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(a).edit();
                    // Putting null in SharedPreferences removes the image key. apply saves it in
                    // the background without blocking the click.
                    editor.putString("image", null);
                    editor.apply();
                    // The default picture appears right away, before the server has answered the
                    // delete request.
                    a.editPhoto.invalidate();
                    a.editPhoto.setImageResource(R.drawable.user);
                }
                break;
            }
            case 2: { // WinkMessagingActivity block
                WinkMessagingActivity a = (WinkMessagingActivity) target;
                String accountMobile = a.accountMobile;
                String accountCountryCode = a.accountCountryCode;
                // recipientCode is sent as the name argument and recipient as the mobile argument
                // of the block request.
                String name = a.recipientCode;
                String mobile = a.recipient;
                BlockUserRequest blockUserRequest = new BlockUserRequest(a, 1, "https://www.app-backend.example" + "/app/block_contact.php",
                        new WinkMessagingResponseListener(a, 11), SharedCallbacks.successChecker,
                        accountCountryCode, accountMobile, name, mobile);
                // The request is only queued here. Its outcome reaches
                // WinkMessagingResponseListener, created with 11, or
                // SharedCallbacks.successChecker.
                VolleySingleton.getRequestQueue(a).add(blockUserRequest);
                break;
            }
            case 3: { // GroupDetailsActivity
                GroupDetailsActivity a = (GroupDetailsActivity) target;
                if (which == 0) {
                    // Only read access is checked, so a denied write permission on its own does
                    // not stop the picker from opening.
                    if (PermissionChecker.checkPermission(a, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        // Read and write are requested together, with code 188. The picker does
                        // not open in this click and needs another tap after granting.
                        PermissionRequester.requestPermissions(a, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 188);
                    } else {
                        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        // The chooser lists apps that handle ACTION_PICK on external images. The
                        // chosen image comes back to the activity with request code 0.
                        a.startActivityForResult(android.content.Intent.createChooser(
                            new android.content.Intent(android.content.Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                            "Select Picture"), 0);
                    }
                } else if (which == 1) {
                    // Only camera permission is checked, but camera and both storage permissions
                    // are requested, together under one code.
                    if (PermissionChecker.checkPermission(a, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        PermissionRequester.requestPermissions(a, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1888);
                    } else {
                        try {
                            android.content.Intent picIntent = new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                            // The captured photo comes back with request code 1888, the same code
                            // the permission request above uses.
                            a.startActivityForResult(picIntent, 1888);
                        } catch (android.content.ActivityNotFoundException e) {
                            // Shown when no installed app can handle the image-capture intent.
                            android.widget.Toast.makeText(a, "This device doesn't support the crop action!", android.widget.Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
        }
    }
}
