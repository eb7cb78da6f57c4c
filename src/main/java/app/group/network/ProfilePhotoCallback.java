/*
 * Callback for the profile picture load: success keeps the downloaded image, and failure puts the
 * bundled default user drawable in the same view.
 */
package app.group.network;

import biz.qualaro.wink.R;
import biz.qualaro.wink.group.WinkMyGroupActivity;
import imaging.ImageLoadCallback;

public class ProfilePhotoCallback implements ImageLoadCallback {
    public final WinkMyGroupActivity activity;

    public ProfilePhotoCallback(WinkMyGroupActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception exception) {
        // Default loading user image
        activity.profilePhoto.setImageResource(R.drawable.user);
    }
}
