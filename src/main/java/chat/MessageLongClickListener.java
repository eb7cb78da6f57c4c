/*
 * Reveals the menu buttons for a long-pressed bubble and plays the adapter's current slide
 * animation on it. Which bubble is handled depends only on the constructor that ran, and both
 * paths consume the press.
 */
package chat;

import android.text.TextUtils;
import android.view.View;

import model.ChatMessage;
import viewholder.MessageViewHolder;

// shows the message menu and slides the bubble aside
public final class MessageLongClickListener implements View.OnLongClickListener {

	/**
	 * The kind is 0 for the sent bubble and 1 for the received one, fixed by the constructor
	 * argument order.
	 */
	public final int kind;
	public final MessageAdapter adapter;
	public final ChatMessage message;
	public final MessageViewHolder holder;

	public MessageLongClickListener(MessageAdapter adapter, ChatMessage message, MessageViewHolder holder) {
		this.kind = 1;
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	public MessageLongClickListener(MessageAdapter adapter, MessageViewHolder holder, ChatMessage message) {
		this.kind = 0;
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
	}

	@Override
	public boolean onLongClick(View v) {
		switch (kind) {
		case 0:
			MessageAdapter a = adapter;
			MessageViewHolder h = holder;
			ChatMessage message = this.message;

			h.deleteButton.setVisibility(View.VISIBLE);

			// The reply button depends on the stored, still-encrypted text being non-empty, not on
			// the decrypted text that is shown.
			if (!(TextUtils.isEmpty(message.text))) {

				h.replySentButton.setVisibility(View.VISIBLE);

			}

			h.sentLayout.startAnimation(a.slideRightAnimation);

			// Returning true consumes the long press, so the bubble's click listener does not also
			// fire.
			return true;
		default:
			a = adapter;
			message = this.message;
			h = holder;
			
			if (!(TextUtils.isEmpty(message.text))) {

				h.replyReceivedButton.setVisibility(View.VISIBLE);

			}
			h.receivedLayout.startAnimation(a.slideLeftAnimation);
			return true;

		}
	}


}
