package listeners;

import android.util.Log;

/** Error listeners of the chat's get_picture.php and block_check.php requests: the failure is only logged. */
public final class MessagingErrorListener implements l3.p_2.a_2 {
    public static final MessagingErrorListener picture = new MessagingErrorListener("get_picture.php");
    public static final MessagingErrorListener blockCheck = new MessagingErrorListener("block_check.php");

    public final String endpoint;

    public MessagingErrorListener(String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public void e(l3.t_2 error) {
        Log.d("WinkMessaging", endpoint + " failed: " + error);
    }
}
