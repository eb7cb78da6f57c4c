package listeners;

import android.util.Log;

/** Error listener of the inbox's offline_status.php request: the failure is only logged. */
public final class StatusErrorListener implements l3.p_2.a_2 {
    public static final StatusErrorListener instance = new StatusErrorListener();

    @Override
    public void e(l3.t_2 error) {
        Log.d("WinkActivity", "request failed: " + error);
    }
}
