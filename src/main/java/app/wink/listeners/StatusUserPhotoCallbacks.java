/*
 * Handles the outcome of the status-user profile image load. On success the view is redrawn. On
 * failure, Picasso loads a system divider drawable into the same view as a fallback.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import imageload.ImageLoadCallback;

public class StatusUserPhotoCallbacks implements ImageLoadCallback {

	public final StatusUserActivity activity;

	public StatusUserPhotoCallbacks(StatusUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// Forces the image view to redraw with the newly loaded picture.
		activity.profileImage.invalidate();
	}

	@Override
	public void onError(Exception e) {
		RequestCreator requestCreator = Picasso.get().load(android.R.drawable.divider_horizontal_bright);
		// The error image is the same drawable, so even a failed fallback shows the divider.
		requestCreator.error(android.R.drawable.divider_horizontal_bright);
		// The fallback is resized to 200 by 200 pixels and center-cropped, so it fills the square
		// without distortion.
		requestCreator.resize(200, 200);
		requestCreator.centerCrop();
		// The null callback means a failure of this fallback load does not re-enter onError.
		requestCreator.into(activity.profileImage, null);
	}
}
