package listeners;

import android.util.Log;

/** Error listener of the chat's offline_status.php request: the failure is only logged. */
public final class OfflineStatusErrorListener implements l3.p_2.a_2 {
    public static final OfflineStatusErrorListener instance = new OfflineStatusErrorListener();

    @Override
    public void e(l3.t_2 error) {
        Log.d("WinkMessaging", "request failed: " + error);
    }
}
