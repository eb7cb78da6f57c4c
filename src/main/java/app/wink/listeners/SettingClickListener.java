/*
 * Dispatches taps on SettingActivity controls by the kind given at construction, as the class
 * comment lists. The edit-profile branch passes the activity's type as an extra and finishes the
 * settings screen, and the close branch only finishes it. The picture branch asks for storage
 * permission before showing a chooser whose result returns to the activity under
 * REQUEST_PICK_IMAGE. The last two branches start another installed app only when the package
 * manager finds a launch intent for it.
 */
package app.wink.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import biz.qualaro.wink.EditProfileActivity;
import biz.qualaro.wink.HelpActivity;
import biz.qualaro.wink.SettingActivity;
import biz.qualaro.wink.ShareActivity;

/**
 * Click listeners for {@link SettingActivity}, selected by kind.
 * <ul>
 *   <li>kind 0 - edit profile
 *   <li>kind 1 - close
 *   <li>kind 2 - pick a picture
 *   <li>kind 3 - reset background
 *   <li>kind 4 - share
 *   <li>kind 5 - rating dialog
 *   <li>kind 6 - help
 *   <li>kind 7 and other kinds - launch another app
 * </ul>
 */
public final class SettingClickListener implements View.OnClickListener {

    public final SettingActivity activity;
    public final int kind;

    public SettingClickListener(SettingActivity activity, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.activity = activity;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        SettingActivity _this = activity;
        switch (kind) {
            case 0: {
                Intent intentEdit = new Intent(_this, EditProfileActivity.class);
                intentEdit.putExtra("type", _this.type);
                _this.startActivity(intentEdit);
                _this.finish();
                return;
            }
            case 1:
                _this.finish();
                return;
            case 2:
                // Without read access, both permissions are requested together and no picker opens
                // on this tap.
                if (ContextCompat.checkSelfPermission(_this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
                    // Request code 188 is the one the activity's permission-result callback
                    // receives for this request.
                    ActivityCompat.requestPermissions(_this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 188);
                    return;
                } else {
                    Intent galleryIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    galleryIntent.addCategory("android.intent.category.OPENABLE");
                    galleryIntent.setType("image/*");
                    // The chooser wraps a PICK intent on the external images collection, and the
                    // chosen image comes back through onActivityResult with REQUEST_PICK_IMAGE.
                    _this.startActivityForResult(Intent.createChooser(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Picture"), _this.REQUEST_PICK_IMAGE);
                    return;
                }
            case 3:
                _this.resetBackground();
                return;
            case 4:
                _this.startActivity(new Intent(_this, ShareActivity.class));
                return;
            case 5:
                // Assigns fb.f_2.e before calling d and e with the activity, and sets fb.f_2.f to
                // a SettingDialogListener only after those calls.
                fb.f_2.e = new fb.f_2.b_2(3, 2);
                fb.f_2.d(_this);
                fb.f_2.e(_this);
                fb.f_2.f = new SettingDialogListener(_this);
                return;
            case 6:
                _this.startActivity(new Intent(_this, HelpActivity.class));
                return;
            case 7: {
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher entry, and the tap then does nothing.
                Intent intentQualaro = _this.getPackageManager().getLaunchIntentForPackage("com.qualaro.biz");
                if (intentQualaro != null) {
                    _this.startActivity(intentQualaro);
                }
                return;
            }
            default: {
                // Works like kind 7 but for a second package; every kind above 7 lands here too.
                Intent intentHello = _this.getPackageManager().getLaunchIntentForPackage("com.qualaro.identity");
                if (intentHello != null) {
                    _this.startActivity(intentHello);
                }
                return;
            }
        }
    }
}
