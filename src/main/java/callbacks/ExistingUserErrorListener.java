package callbacks;

import android.util.Log;

/** Error listener of existing_user.php: the failure is only logged. */
public final class ExistingUserErrorListener implements l3.p_2.a_2 {
    public static final ExistingUserErrorListener instance = new ExistingUserErrorListener();

    @Override
    public void e(l3.t_2 error) {
        Log.d("WinkMessaging", "request failed: " + error);
    }
}
