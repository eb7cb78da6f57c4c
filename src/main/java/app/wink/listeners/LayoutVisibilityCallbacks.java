/*
 * Sets a layout's visibility from the result of an image load: VISIBLE on success, GONE on
 * failure, so a failed image leaves no empty space.
 */
package app.wink.listeners;

import android.view.View;
import android.widget.LinearLayout;

import biz.qualaro.wink.StatusUserActivity;

import imageload.ImageLoadCallback;

public class LayoutVisibilityCallbacks implements ImageLoadCallback {

	public final LinearLayout layout;

	public LayoutVisibilityCallbacks(StatusUserActivity activity, LinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onSuccess() {
		layout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onError(Exception e) {
		layout.setVisibility(View.GONE);
	}
}
