package app.wink.listeners;

import android.util.Log;

/** Reply listener of group_member_update_photo.php; the reply is only logged. */
public final class GroupPhotoResponseListener implements l3.p_2.b_2 {
    public static final GroupPhotoResponseListener INSTANCE = new GroupPhotoResponseListener();

    @Override
    public void d(Object response) {
        Log.d("WinkMessaging", "group_member_update_photo: " + response);
    }
}
