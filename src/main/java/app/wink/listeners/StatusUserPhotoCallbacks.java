package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import imageload.ImageLoadCallback;

/**
 * On a failed load, this loads a fallback drawable into the same profile view so it is never left
 * empty.
 */
public class StatusUserPhotoCallbacks implements ImageLoadCallback {

	public final StatusUserActivity activity;

	public StatusUserPhotoCallbacks(StatusUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded() {
		// Redraws the profile image once the loader reports success.
		activity.profileImage.invalidate();
	}

	@Override
	public void onImageError(Exception e) {
		RequestCreator requestCreator = Picasso.d().load(android.R.drawable.divider_horizontal_bright);
		requestCreator.b(android.R.drawable.divider_horizontal_bright);
		requestCreator.b.a(200, 200);
		requestCreator.a();
		// The null callback means a failure of this fallback load does not re-enter onImageError.
		requestCreator.into(activity.profileImage, null);
	}
}
