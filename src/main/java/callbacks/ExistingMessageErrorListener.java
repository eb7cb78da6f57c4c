package callbacks;

import android.util.Log;

/** Error listener of existing_message.php: the failure is only logged; the chat stays empty. */
public final class ExistingMessageErrorListener implements l3.p_2.a_2 {
    public static final ExistingMessageErrorListener instance = new ExistingMessageErrorListener();

    @Override
    public void e(l3.t_2 error) {
        Log.d("WinkMessaging", "request failed: " + error);
    }
}
