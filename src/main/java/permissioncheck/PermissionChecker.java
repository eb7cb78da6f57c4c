/*
 * Gives two static names to one permission check; both return ContextCompat's result,
 * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, so callers compare against those
 * constants.
 */
package permissioncheck;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat.checkSelfPermission under the names the callers use. */
public class PermissionChecker {
    protected PermissionChecker() {
    }

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
