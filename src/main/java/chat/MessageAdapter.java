/*
 * Binds chat messages into a single row layout that holds both a received and a sent bubble. Each
 * message's text is decrypted and only the side that matches its type is shown. onCreateViewHolder
 * captures the Context that binding, listeners and callbacks read later. Each bind reloads the
 * slide animations into fields that the long-click and menu listeners play. Binding also wires
 * per-row listeners, starts image loads whose callbacks change visibility afterwards, and queues a
 * status update for unread received messages.
 */
package chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ActionClickListener;
import app.message.DeleteClickListener;
import app.message.ViewInflater;
import app.wink.AesHexCipher;
import app.wink.AppConfig;
import app.wink.listeners.GeneralCallback;
import app.wink.listeners.ResultCallback;
import biz.qualaro.wink.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import model.ChatMessage;
import network.VolleySingleton;
import viewholder.MessageViewHolder;

public class MessageAdapter extends RecyclerView.Adapter {

	/**
	 * This list is used as passed in. DeleteMessageListener removes from it directly, and
	 * getItemCount replaces a null list with an empty one.
	 */
	public List<ChatMessage> messages;
	/**
	 * This is null until the first holder is created.
	 */
	public Context context;
	/**
	 * The three animations are reloaded on every bind, and the listeners play whichever copies the
	 * latest bind loaded.
	 */
	public Animation slideLeftAnimation;
	public Animation slideRightAnimation;
	public Animation slideBackAnimation;
	/**
	 * DeleteMessageListener reads this as the id it sends with a delete request.
	 */
	public String userId;

	/**
	 * This is a shared scratch value: each bind overwrites it with the decrypted text, and the
	 * reply menu actions overwrite it again before broadcasting.
	 */
	public String messageText;

	public String quotedText;

	public MessageAdapter(List<ChatMessage> messages) {
		this.messages = messages;
		
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup parent, int i) {
		View convertView = ViewInflater
				.inflate2(
						parent,
						R.layout.activity_message_items,
						parent, false);

		// It is captured here because binding needs a Context, and RecyclerView creates a holder
		// before binding it.
		context = parent.getContext();

		return new MessageViewHolder(convertView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {


		MessageViewHolder holder = (MessageViewHolder) holder1;
		ChatMessage message = messages
				.get(position);

		// successfully hide the expanded menu
		slideRightAnimation = AnimationUtils.loadAnimation(context,
				R.anim.slide_right);
		slideLeftAnimation = AnimationUtils
				.loadAnimation(context, R.anim.slide_left);
		slideBackAnimation = AnimationUtils.loadAnimation(context,
				R.anim.slide_back);

		// A reused holder may still show an open menu from a long press. Each bind therefore hides
		// the delete, reply-sent and copy buttons and slides both bubbles back.
		holder.deleteButton.setVisibility(View.GONE);
		holder.replySentButton.setVisibility(View.GONE);
		holder.sentLayout.startAnimation(slideBackAnimation);
		holder.receivedLayout.startAnimation(slideBackAnimation);
		holder.copySentButton
		.setVisibility(View.GONE);
		holder.copyReceivedButton
		.setVisibility(View.GONE);

		// set the profile picture on each list item
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		String myImage = prefs.getString("image", null);
		// With no stored picture name, or an empty one, the user's own avatar is hidden instead of
		// loaded.
		if ((myImage == null) || myImage.equalsIgnoreCase("")) {
			holder.myProfileImage.setVisibility(View.GONE);
		} else {
			RequestCreator r = Picasso.get()
					.load("https://www.messenger.example/app/images/profile_pictures/" + myImage);
			r.noFade();
			r.into(holder.myProfileImage, null);

			holder.myProfileImage.setOnClickListener(new app.groupmembers.ActionClickListener(this, myImage));
		}

		Typeface tf = Typeface.createFromAsset(
				context.getAssets(),
				AppConfig.primaryFontPath);

		holder.receivedText
		.setTypeface(tf);
		holder.sentText
		.setTypeface(tf);
		holder.sentTime
		.setTypeface(tf);
		holder.receivedTime
		.setTypeface(tf);

		// receiving messages
		if ("MSG_TYPE_RECEIVED".equals(message.type)) {

			String raw_String = message.text;
			try {
				// A failed decrypt leaves an empty string rather than null. The later string
				// checks then still work, and the row falls through to the plain-text branch with
				// empty text.
				messageText = AesHexCipher.decrypt(raw_String);
			} catch (Exception e) {

				e.printStackTrace();
				messageText = "";

			}

			// Tildes become apostrophes, so "don~t" shows as "don't".
			if (messageText.contains("~")) {
				messageText = messageText
						.replace("~", "'");
			}

			if (!(TextUtils.isEmpty(message.image))) {
				// The extension test is a substring match, so "a.png.txt" also counts as a
				// picture. Any other name leaves the picture view as it was.
				if (message.image.contains(".jpg") || message.image.contains(".png") || message.image.contains(".jpeg")) {

					final String imageUrl = "https://www.messenger.example/app/images/message_pictures/"
							+ message.image;
					holder.receivedImage.invalidate();
					Picasso.get()
					.load(imageUrl)
					.into(holder.receivedImage,
							new AttachmentImageCallback(this,
									holder, imageUrl));

					// If the view has no drawable yet, the bubble and placeholder are hidden.
					// AttachmentImageCallback shows the layout again when the load ends, whether
					// it succeeds or fails.
					if (holder.receivedImage.getDrawable() == null) {
						holder.receivedLayout.setVisibility(View.GONE);
						holder.receivedImagePlaceholder.setVisibility(View.GONE);

					}


					TextColors.setTextColor(context,
							R.color.dark_grey, holder.receivedTime);
					holder.receivedTime
					.setText(message.time);

				}
			} else {
				holder.receivedImage.invalidate();
				holder.receivedImage.setVisibility(View.GONE);
			}


			///////////////////////////////////// ANIMATION AND STICKER CODE /////////////////////////////////////////
			if ((message.animation != null)
					&& !TextUtils.isEmpty(message.animation)) {

				// A non-empty animation value is handed to the received animation view and played;
				// otherwise that view is hidden.
				holder.receivedAnimation
				.setVisibility(View.VISIBLE);

				holder.receivedAnimation.setAnimation(message.animation);
				holder.receivedAnimation.playAnimation();

			} else {

				holder.receivedAnimation
				.setVisibility(View.GONE);
			}


			// "emoji" is a marker, not text: it hides the text view, and the branch below shows
			// only the time and the avatar.
			if (messageText.equalsIgnoreCase("emoji")) {
				holder.receivedText
				.setVisibility(View.GONE);
			}
			if (messageText
					.equalsIgnoreCase("blankMessage")) {
				// "blankMessage" hides both bubbles.
				holder.receivedLayout.setVisibility(View.GONE);
				holder.sentLayout.setVisibility(View.GONE);
			} else if (messageText
					.equalsIgnoreCase("emoji")) {
				holder.sentLayout
				.setVisibility(View.GONE);

				holder.receivedTime
				.setText(message.time);

				if (TextUtils
						.isEmpty(message.profilePicture)) {
					holder.friendProfileImage
					.setVisibility(View.GONE);
				} else if ((message.profilePicture != null)
						&& !(message.profilePicture
						.equalsIgnoreCase(""))) {
					// The name "PICHA", in any case, skips loading, so the avatar keeps whatever
					// the reused view already held.
					if (message.profilePicture
							.equalsIgnoreCase("PICHA")) {
						holder.friendProfileImage
						.invalidate();
					} else {
						holder.friendProfileImage
						.invalidate();

						final String imageUrl = "https://www.messenger.example/app/images/profile_pictures/"
								+ message.profilePicture;

						// This branch uses ProfileImageCallback, while the plain-text branch uses
						// ProfileImageOpenCallback; they differ in the click listener class set on
						// success.
						Picasso
						.get()
						.load(imageUrl)
						.into(
								holder.friendProfileImage,
								new ProfileImageCallback(
										this,
										holder,
										imageUrl));
					}
				} else {
					holder.friendProfileImage
					.invalidate();
				}
			} else {
				holder.receivedLayout.setVisibility(View.VISIBLE);
				holder.receivedText
				.setVisibility(View.VISIBLE);
				holder.receivedText
				.setText(messageText);

				holder.receivedTime
				.setText(message.time);

				holder.sentLayout
				.setVisibility(View.GONE);

				if (TextUtils
						.isEmpty(message.profilePicture)) {
					holder.friendProfileImage
					.setVisibility(View.GONE);
				} else if ((message.profilePicture != null)
						&& !(message.profilePicture
						.equalsIgnoreCase(""))) {
					if (message.profilePicture
							.equalsIgnoreCase("PICHA")) {
						holder.friendProfileImage
						.invalidate();
					} else {
						holder.friendProfileImage
						.invalidate();

						final String imageUrl = "https://www.messenger.example/app/images/profile_pictures/"
								+ message.profilePicture;

						Picasso
						.get()
						.load(imageUrl)
						.into(
								holder.friendProfileImage,
								new ProfileImageOpenCallback(
										this,
										holder,
										imageUrl));
					}
				} else {
					holder.friendProfileImage
					.invalidate();
				}
			}
			// status must be non-null on this path. Each bind of an unread received message queues
			// an update carrying its id. The local status is not changed here, so a later bind
			// queues the update again.
			if (message.status
					.equalsIgnoreCase("Unread")) {

				UpdateStatusRequest stringRequest = new UpdateStatusRequest(
						this,
						1,
						"https://www.messenger.example/app/update_status.php",

						GeneralCallback.NOTIFICATION_OTHER_LOGGER,
						ResultCallback.NO_OP,
						message.id);

				VolleySingleton.getInstance(
						context).add(
								stringRequest);

			}

		}
		// sending messages
		else if ("MSG_TYPE_SENT".equals(message.type)) {

			String raw_String = message.text;
			try {
				messageText = AesHexCipher
						.decrypt(raw_String);
			} catch (Exception e) {
				e.printStackTrace();
				messageText = "";
			}

			if (messageText.contains("~")) {
				messageText = messageText
						.replace("~", "'");
			}

			holder.sentTime
			.setText(message.time);

			// A null or "Unread" status hides the read mark and "Read" shows it. Any other value
			// leaves the mark as the previous bind set it.
			if ((message.status == null)
					|| message.status
					.equalsIgnoreCase("Unread")) {
				holder.readIndicator
				.setVisibility(View.GONE);
			} else if (message.status
					.equalsIgnoreCase("Read")) {

				holder.readIndicator
				.setVisibility(View.VISIBLE);
			}

			if (!((message.image == null) || TextUtils
					.isEmpty(message.image))) {
				// When a picture loads, PictureImageCallback shows it. The time switches to the
				// message_time color, or to white for a non-empty name that is not a picture; with
				// no name the time color stays unchanged.
				if (message.image.contains(".jpg") || message.image.contains(".png") || message.image.contains(".jpeg")) {
					final String imageUrl = "https://www.messenger.example/app/images/message_pictures/"
							+ message.image;

					Picasso
					.get()
					.load(imageUrl) 
					.into(
							holder.sentImage, new PictureImageCallback(
									this, holder,
									imageUrl));

					TextColors.setTextColor(context,
							R.color.message_time,
							holder.sentTime);
					holder.sentTime
					.setText(message.time);

				} else {
					TextColors.setTextColor(context,
							R.color.white, holder.sentTime);
					holder.sentImage
					.setVisibility(View.GONE);
				}
			} else {
				holder.sentImage
				.setVisibility(View.GONE);
			}

			///////////////////////////////////// ANIMATION AND STICKER CODE /////////////////////////////////////////
			if ((message.animation != null)
					&& !TextUtils.isEmpty(message.animation)) {

				holder.sentAnimation
				.setVisibility(View.VISIBLE);
				holder.sentAnimation.setAnimation(message.animation);
				holder.sentAnimation.playAnimation();

			} else {

				holder.sentAnimation
				.setVisibility(View.GONE);
			}

			// Only non-empty text shows the sent bubble. Empty text, or a failed decrypt, hides
			// just the text view and leaves the bubble as it was.
			if (!((messageText == null) || TextUtils
					.isEmpty(messageText))) {
				holder.sentLayout
				.setVisibility(View.VISIBLE);

				// Text carrying either marker is drawn on the highlighted copy bubble; only the
				// quote marker changes the text itself.
				if (messageText
						.contains("**copied**")
						|| messageText
						.contains("[**quoted**]")) {

					if (messageText
							.contains("[**quoted**]")) {

						// Tildes were already turned into apostrophes above, so after this replace
						// every tilde comes from the marker. For example, "hi[**quoted**]ok"
						// becomes "hi~ok", splits into "hi" and "ok", and shows a bold ' hi '
						// followed by ok. With two markers, the text after the second one is not
						// shown.
						messageText = messageText
								.replace(
										"[**quoted**]",
										"~");
						String[] parts = messageText
								.split("~", -1);
						quotedText = parts[0];
						messageText = parts[1];

						holder.sentText
						.setText(Html
								.fromHtml("<b> ' "
										+ quotedText
										+ " ' </b>"
										+ "  "
										+ messageText));

						TextColors
						.setTextColor(
								context,
								R.color.colorPrimary,
								holder.sentText);

					} else {
						holder.sentText
						.setText(
								messageText);
					}

					// set the background as highlighted for copied message
					// sent

					holder.sentBubble
					.setBackground(context
							.getResources()
							.getDrawable(
									R.drawable.copy_bubble_right));

					/** then set the TextView VISIBLE */
					holder.sentText
					.setVisibility(View.VISIBLE);

				} else if (!messageText
						.equalsIgnoreCase("emoji")) {
					// set normal background

					holder.sentBubble
					.setBackground(context
							.getResources()
							.getDrawable(
									R.drawable.chat_bubble_right));

					/** then set the TextView VISIBLE */
					holder.sentText
					.setVisibility(View.VISIBLE);

					// show message

					holder.sentText
					.setText(messageText);

				} else { // messageText equal to "emoji"

					holder.sentText
					.setVisibility(View.GONE);
				}

			} else {
				holder.sentText
				.setVisibility(View.GONE);
			}

			// The received bubble is hidden so a reused holder shows only the sent side.
			holder.receivedLayout.setVisibility(View.GONE);

		}

		// The menu listeners are rebuilt on each bind for this row. The int picks the action: 0
		// copies received text, 1 copies sent text, 2 replies to a sent message, and 3 replies to
		// a received one.
		holder.copyReceivedButton
		.setOnClickListener(new MessageMenuClickListener(this, holder, message, 0));

		holder.copySentButton.setOnClickListener(new MessageMenuClickListener(this, holder, message, 1));

		holder.deleteButton
		.setOnClickListener(new DeleteClickListener(this, holder, message, position));

		holder.sentLayout.setOnClickListener(new ActionClickListener(this, holder));

		holder.replySentButton.setOnClickListener(new MessageMenuClickListener(this, message, holder, 2));

		holder.replyReceivedButton.setOnClickListener(new MessageMenuClickListener(this, message, holder, 3));

		// The order of the constructor arguments selects the side: holder before message handles
		// the sent bubble, message before holder the received one.
		holder.sentLayout
		.setOnLongClickListener(new MessageLongClickListener(this, holder, message));

		holder.receivedLayout.setOnClickListener(new app.groupmembers.ActionClickListener(this, holder));

		holder.receivedLayout
		.setOnLongClickListener(new MessageLongClickListener(this, message, holder));
	}

	@Override
	public int getItemViewType(int position) {
		// Returning the position makes every row its own view type, so a recycled holder only
		// comes back for that same position.
		return position;
	}

	@Override
	public int getItemCount() {
		// A null list is replaced by an empty one, giving a count of 0.
		if (messages == null) {
			messages = new ArrayList<ChatMessage>();
		}
		return messages.size();
	}

	@Override
	public long getItemId(int index) {
		// Message ids must parse as a long; a non-numeric id throws NumberFormatException.
		return Long
				.parseLong(messages
						.get(index).id);
	}

	
	public void deleteFunction(View v) {

	}

	/* Async task to download and save image to your phone memory. */
	public class ImageDownloadTask extends AsyncTask {
		public String tag = "DownloadImage";

		public ImageDownloadTask(
				AttachmentImageCallback callback) {
		}

		@Override
		public Object doInBackground(
				Object[] imageUrls) {

			// Only the first URL is downloaded, and the parameters must be a String array.
			Object obj = downloadBitmap(((String[]) imageUrls)[0]);
			return obj;

		}

		@Override
		public void onPostExecute(Object result) {

			// This runs on the main thread after the download. It writes the bitmap as a PNG into
			// the app-private file "my_image.png", replacing any earlier file with that name.
			Bitmap bitmap = (Bitmap) result;
			Context context = MessageAdapter.this.context;

			String filename = "my_image.png";
			FileOutputStream outputStream = null;

			try {
				outputStream = context
						.openFileOutput(
								filename,
								Context.MODE_PRIVATE);
				// A null bitmap from a failed download makes this call throw; the exception lands
				// in the catch block below and is only logged.
				bitmap.compress(
						Bitmap.CompressFormat.PNG,
						100,
						outputStream);
			} catch (Exception e) {
				Log.d("saveImage", "Exception 2, Something went wrong!");
				e.printStackTrace();
			} finally {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}

		/**
		 * Returns null when opening or decoding fails, and decodeStream also yields null for data
		 * that is not an image.
		 */
		public final Bitmap downloadBitmap(String url) {

			Bitmap bitmap = null;
			try {

				InputStream in = new URL(url)
						.openStream();
				bitmap = BitmapFactory
						.decodeStream(in);
				in.close();

			} catch (Exception e) {

				Log.d(tag,
						"Exception 1, Something went wrong!");
				e.printStackTrace();
			}
			return bitmap;
		}
	}
}
