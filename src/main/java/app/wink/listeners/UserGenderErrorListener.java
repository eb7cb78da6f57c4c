package app.wink.listeners;

import android.util.Log;

/** Error listener of user_gender.php: the gender stays unknown; the failure is only logged. */
public final class UserGenderErrorListener implements l3.p_2.a_2 {
    public static final UserGenderErrorListener INSTANCE = new UserGenderErrorListener();

    @Override
    public void e(l3.t_2 error) {
        Log.d("WinkMessaging", "request failed: " + error);
    }
}
