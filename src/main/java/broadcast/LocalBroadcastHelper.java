/*
 * Hands callers the process-wide LocalBroadcastManager for a context; the private constructor
 * stops anyone creating an instance.
 */
package broadcast;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** LocalBroadcastManager.getInstance under the name the callers use. */
public final class LocalBroadcastHelper {
    private LocalBroadcastHelper() {
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
