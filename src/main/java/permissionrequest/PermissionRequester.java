/*
 * Gives two static names to one permission request; both pass the activity, permission names and
 * request code to ActivityCompat, whose answer arrives in that activity's
 * onRequestPermissionsResult with the same request code.
 */
package permissionrequest;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** ActivityCompat.requestPermissions under the names the callers use. */
public class PermissionRequester {
    protected PermissionRequester() {
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
