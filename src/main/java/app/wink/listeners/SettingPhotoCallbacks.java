/*
 * Shows the bundled default user picture in the settings profile photo when its image load fails.
 * A successful load needs nothing more.
 */
package app.wink.listeners;

import biz.qualaro.wink.R;
import biz.qualaro.wink.SettingActivity;

import imageload.ImageLoadCallback;

public class SettingPhotoCallbacks implements ImageLoadCallback {

	public final SettingActivity activity;

	public SettingPhotoCallbacks(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onError(Exception e) {
		activity.profilePhoto.setImageResource(R.drawable.user);
	}
	
}
