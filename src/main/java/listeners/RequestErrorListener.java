package listeners;

import android.util.Log;

/** Error listener of the comments screen's profile-picture request: the failure is only logged. */
public final class RequestErrorListener implements l3.p_2.a_2 {
    public static final RequestErrorListener INSTANCE = new RequestErrorListener();

    @Override
    public void e(l3.t_2 error) {
        Log.d("Comments", "get_picture failed: " + error);
    }
}
