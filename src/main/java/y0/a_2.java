package y0;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** LocalBroadcastManager: a = getInstance, c = sendBroadcast. */
public final class a_2 {
    private final LocalBroadcastManager manager;

    private a_2(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static a_2 a(Context context) {
        return new a_2(LocalBroadcastManager.getInstance(context));
    }

    public boolean c(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
