/*
 * Handles the Wink screen's profile image load. Success makes the photo view visible. Failure puts
 * in the default user drawable without changing the view's visibility.
 */
package app.wink.listeners;

import android.view.View;

import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkActivity;

import imageload.ImageLoadCallback;

public class WinkPhotoCallbacks implements ImageLoadCallback {

	public final WinkActivity activity;

	public WinkPhotoCallbacks(WinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.profilePhoto.setVisibility(View.VISIBLE);
	}

	@Override
	public void onError(Exception e) {
		activity.profilePhoto.setImageResource(R.drawable.user);
	}
}
