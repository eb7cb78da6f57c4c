package listeners;

import android.util.Log;

/** Reply listener of the chat's online_status.php request (marks this account online); the reply is only logged. */
public final class OnlineStatusResponseListener implements l3.p_2.b_2 {
    public static final OnlineStatusResponseListener instance = new OnlineStatusResponseListener();

    @Override
    public void d(Object response) {
        Log.d("WinkMessaging", "online_status: " + response);
    }
}
