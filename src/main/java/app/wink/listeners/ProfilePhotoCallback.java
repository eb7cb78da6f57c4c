/*
 * An image-load callback for the profile editor. It does nothing on success; on any load error it
 * puts the bundled user drawable into editPhoto instead.
 */
package app.wink.listeners;

import biz.qualaro.wink.EditProfileActivity;
import biz.qualaro.wink.R;

import images.ImageLoadCallback;

public class ProfilePhotoCallback implements ImageLoadCallback {
    public final EditProfileActivity activity;

    public ProfilePhotoCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
        this.activity.editPhoto.setImageResource(R.drawable.user);
    }
}
