/*
 * Handles the confirm button of a delete dialog. It queues a delete request on the shared network
 * queue, then removes the row from the list at once instead of waiting for the server's reply.
 */
package chat;

import android.content.DialogInterface;
import android.view.View;

import app.actions.DeleteMessageResponse;
import app.message.DefaultCallbacks;
import network.VolleySingleton;
import viewholder.MessageViewHolder;

public final class DeleteMessageListener implements DialogInterface.OnClickListener {

	public final MessageAdapter adapter;
	public final int position;
	public final MessageViewHolder holder;

	public DeleteMessageListener(MessageAdapter adapter, int position, MessageViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		final MessageAdapter a = adapter;
		final int position = this.position;
		final MessageViewHolder h = holder;

		// The value sent as the request's id is the adapter's userId field.
		final String message_Id = a.userId;
		String delete_Url = "https://www.messenger.example/app/message_delete.php";

		DeleteMessageRequest strReq = new DeleteMessageRequest(a, 1,
				delete_Url, new DeleteMessageResponse(a),
				DefaultCallbacks.zero,
				message_Id);

		VolleySingleton.getInstance(a.context).add(
				strReq);

		// The local removal does not depend on the outcome; the reply only reaches
		// DeleteMessageResponse.
		a.messages.remove(position);
		// notify the adapter's observers of the change
		a.notifyItemRangeRemoved(
				position, 1);
		int i = a.messages.size();
		// The count is the new list size, so every row from the removed position onward rebinds
		// and gets listeners built with its new position.
		a.notifyItemRangeChanged(
				position, i);

		h.sentLayout.setVisibility(View.GONE);
	}
}
