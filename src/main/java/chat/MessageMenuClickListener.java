/*
 * Carries out the entries of a message's slide-out menu. An entry either copies a bubble's
 * displayed text to the clipboard, or sends the message's decrypted text as a reply through a
 * local broadcast named custom-message. The kind passed in picks the action, and the two
 * constructors differ only in argument order. Each action hides its buttons and plays the
 * adapter's slide-back animation so the bubble returns.
 */
package chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.wink.AesHexCipher;
import biz.qualaro.wink.R;
import broadcast.LocalBroadcastHelper;
import model.ChatMessage;
import viewholder.MessageViewHolder;

public final class MessageMenuClickListener implements View.OnClickListener {

	/**
	 * 0 copies received text, 1 copies sent text, 2 replies to a sent message, and any other value
	 * replies to a received one.
	 */
	public final int kind;
	public final MessageAdapter adapter;
	public final ChatMessage message;
	public final MessageViewHolder holder;

	public MessageMenuClickListener(MessageAdapter adapter, ChatMessage message, MessageViewHolder holder, int kind) {
		this.kind = kind;
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	public MessageMenuClickListener(MessageAdapter adapter, MessageViewHolder holder, ChatMessage message, int kind) {
		this.kind = kind;
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
	}


	@Override
	public void onClick(View v) {
		switch (kind) {
			case 0:
				MessageAdapter a = adapter;
				MessageViewHolder h = holder;
				ChatMessage m = message;
				
				h.copyReceivedButton
				.setVisibility(
						View.GONE);

				h.replyReceivedButton.setVisibility(View.GONE);
				h.receivedLayout.startAnimation(a.slideBackAnimation);

				ClipboardManager clipboard = (ClipboardManager) a.context
						.getSystemService(Context.CLIPBOARD_SERVICE);

				// The clipboard text uses the text currently displayed, not the stored message. It
				// is built as the copied_message resource, then the sender name and a space, then
				// quote_message, the text, time_sent and the time.
				clipboard
				.setText(a.context.getString(
						R.string.copied_message)
						+ ChatMessage.receivedSenderName
						+ " "
						+ a.context.getString(
								R.string.quote_message)
						+ h.receivedText
						.getText()
						.toString()
						+ a.context.getString(
								R.string.time_sent)
						+ m.time);

				Toast.makeText(a.context,
						"Copied to clipboard",
						Toast.LENGTH_SHORT).show();
				break;
			case 1:
				a = adapter;
				h = holder;
				m = message;
				
				h.deleteButton
				.setVisibility(
						View.GONE);
				
				h.replySentButton.setVisibility(View.GONE);
				h.sentLayout.startAnimation(a.slideBackAnimation);

				h.copySentButton
				.setVisibility(
						View.GONE);

				clipboard = (ClipboardManager) a.context
						.getSystemService(Context.CLIPBOARD_SERVICE);

				// This follows the received copy, but uses the sent sender name and the sent text
				// view; this kind also hides the delete and copy buttons.
				clipboard
				.setText(a.context.getString(
						R.string.copied_message)
						+ ChatMessage.sentSenderName
						+ " "
						+ a.context.getString(
								R.string.quote_message)
						+ h.sentText
						.getText()
						.toString()
						+ a.context.getString(
								R.string.time_sent)
						+ m.time);

				Toast.makeText(a.context,
						"Copied to clipboard",
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				a = adapter;
				m = message;
				h = holder;
				
				
				String raw_String = m.text;
				try {
					// The decrypted text goes into the adapter's shared messageText field,
					// replacing what the last bind left there, and a failed decrypt sends an empty
					// message. Unlike binding, tildes are kept as they are.
					a.messageText = AesHexCipher.decrypt(raw_String);
				} catch (Exception e) {

					e.printStackTrace();
					a.messageText = "";

				}

				h.sentLayout.startAnimation(a.slideBackAnimation);

				// Every "You:" is removed, wherever it appears in the text.
				a.messageText = a.messageText.replace("You:", "");

				h.replySentButton.setVisibility(View.GONE);
				h.deleteButton.setVisibility(View.GONE);

				// Listeners registered for custom-message receive the sender label and the cleaned
				// text.
				Intent itemIntent = new Intent(
						"custom-message");

				itemIntent.putExtra("sender",
						"You");
				itemIntent.putExtra(
						"message",
						a.messageText);

				LocalBroadcastHelper.getInstance(a.context)
				.sendBroadcast(itemIntent);
				break;
			default:
				// Any kind other than 0 to 2 lands here and replies with sender "friend", hiding
				// the received reply button and the delete button.
				a = adapter;
				m = message;
				h = holder;
				
				raw_String = m.text;
				try {
					a.messageText = AesHexCipher
							.decrypt(raw_String);
				} catch (Exception e) {
					e.printStackTrace();
					a.messageText = "";
				}

				h.receivedLayout.startAnimation(a.slideBackAnimation);

				a.messageText = a.messageText.replace("You:", "");

				h.replyReceivedButton.setVisibility(View.GONE);
				h.deleteButton.setVisibility(View.GONE);

				itemIntent = new Intent("custom-message");

				itemIntent.putExtra("sender", "friend");
				itemIntent.putExtra("message", a.messageText);

				LocalBroadcastHelper.getInstance(a.context)
				.sendBroadcast(itemIntent);
				break;
		}
	}

}
