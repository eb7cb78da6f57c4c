package callbacks;

import android.util.Log;

/** Error listener of the group-member photo requests: the failure is only logged. */
public final class GroupPhotoErrorListener implements l3.p_2.a_2 {
    public static final GroupPhotoErrorListener instance = new GroupPhotoErrorListener();

    @Override
    public void e(l3.t_2 error) {
        Log.d("WinkMessaging", "request failed: " + error);
    }
}
