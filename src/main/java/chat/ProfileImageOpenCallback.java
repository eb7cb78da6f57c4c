/*
 * Shows a friend's avatar after it loads and attaches the app.groupmembers click listener with the
 * image URL; a failed load hides it. The adapter uses it for received rows that show plain text.
 */
package chat;

import android.view.View;

import imageload.ImageLoadCallback;
import viewholder.MessageViewHolder;

public class ProfileImageOpenCallback implements ImageLoadCallback {

	public final MessageAdapter adapter;
	public final MessageViewHolder holder;
	public final String imageUrl;

	public ProfileImageOpenCallback(MessageAdapter adapter,
			MessageViewHolder holder, String imageUrl) {
		this.adapter = adapter;
		this.holder = holder;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onSuccess() {
		holder.friendProfileImage.setVisibility(View.VISIBLE);
		holder.friendProfileImage.setOnClickListener(new app.groupmembers.ActionClickListener(this, imageUrl));
	}

	@Override
	public void onError(Exception ex) {
		holder.friendProfileImage.setVisibility(View.GONE);
	}
}
