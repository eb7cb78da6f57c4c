/*
 * Finishes loading a sent message's picture. Success shows the sent bubble and the picture and
 * gives the picture a click action carrying its URL. Failure hides only the picture and leaves the
 * bubble as the bind set it.
 */
package chat;

import android.view.View;

import app.actions.ActionClickListener;
import imageload.ImageLoadCallback;
import viewholder.MessageViewHolder;

public class PictureImageCallback implements ImageLoadCallback {

		public final MessageAdapter adapter;
		public final MessageViewHolder holder;
		public final String imageUrl;

		public PictureImageCallback(MessageAdapter adapter,
				MessageViewHolder holder, String imageUrl) {
			this.adapter = adapter;
			this.holder = holder;
			this.imageUrl = imageUrl;
		}

		@Override
		public void onSuccess() {
			holder.sentLayout.setVisibility(View.VISIBLE);
			holder.sentImage.setVisibility(View.VISIBLE);
			
			holder.sentImage.setOnClickListener(new ActionClickListener(this, imageUrl));

		}

		@Override
		public void onError(Exception ex) {
			holder.sentImage.setVisibility(View.GONE);
		}

	}
