/*
 * Shows a friend's avatar once it loads and gives it a click action from app.actions carrying the
 * image URL; a failed load hides the avatar. The adapter uses it for rows whose text is the emoji
 * marker.
 */
package chat;

import android.view.View;

import app.actions.ActionClickListener;
import imageload.ImageLoadCallback;
import viewholder.MessageViewHolder;

public class ProfileImageCallback implements ImageLoadCallback {
		public final MessageAdapter adapter;
		public final MessageViewHolder holder;
		public final String imageUrl;

		public ProfileImageCallback(MessageAdapter adapter,
				MessageViewHolder holder, String imageUrl) {
			this.adapter = adapter;
			this.holder = holder;
			this.imageUrl = imageUrl;
		}

		@Override
		public void onSuccess() {
			holder.friendProfileImage.setVisibility(View.VISIBLE);
			holder.friendProfileImage.setOnClickListener(new ActionClickListener(this, imageUrl));
		}

		@Override
		public void onError(Exception ex) {
			holder.friendProfileImage.setVisibility(View.GONE);
		}
	}
