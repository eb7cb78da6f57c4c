/*
 * Returns ContextCompat's result for one permission, either PERMISSION_GRANTED or
 * PERMISSION_DENIED; the class cannot be instantiated.
 */
package c0;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat.checkSelfPermission under the name the callers use. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
