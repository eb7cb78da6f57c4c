/*
 * Reacts to the end of loading a received message's attached picture. On success it shows the
 * picture inside the received bubble, hides the placeholder and gives both views a click action
 * that carries the image URL.
 */
package chat;

import android.view.View;

import app.actions.ActionClickListener;
import imageload.ImageLoadCallback;
import viewholder.MessageViewHolder;

public class AttachmentImageCallback implements ImageLoadCallback {

			public final MessageAdapter adapter;
			public final MessageViewHolder holder;
			public final String imageUrl;

			public AttachmentImageCallback(MessageAdapter adapter,
					MessageViewHolder holder, String imageUrl) {
				this.adapter = adapter;
				this.holder = holder;
				this.imageUrl = imageUrl;
			}

			@Override
			public void onSuccess() {

				// The placeholder and the picture get click actions from two different listener
				// classes, each built with this callback and the same URL.
				holder.receivedImagePlaceholder
						.setOnClickListener(new ActionClickListener(this,
								imageUrl));
				holder.receivedImage
				.setOnClickListener(new app.groupmembers.ActionClickListener(
						this, imageUrl));

				holder.receivedImagePlaceholder.setVisibility(View.GONE);
				
				// The layout must be made visible here because MessageAdapter hides it when the
				// picture has no drawable right after the load starts.
				holder.receivedLayout.setVisibility(View.VISIBLE);
				holder.receivedImage.setVisibility(View.VISIBLE);

			}

			/**
			 * On failure the received layout is shown with the views the bind left in it.
			 */
			@Override
			public void onError(Exception ex) {
				holder.receivedLayout.setVisibility(View.VISIBLE);
			}

		}
