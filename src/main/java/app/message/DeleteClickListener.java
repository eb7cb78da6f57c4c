/*
 * Handles a delete tap in one of two lists, chosen by which constructor ran. For an inbox row it
 * removes the message locally at once and queues a check request whose response drives the real
 * delete or trash. For a chat message it resets the row's controls and opens a yes/no dialog whose
 * yes button does the delete. The untyped fields hold different objects per kind and are cast back
 * in onClick.
 */
package app.message;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import biz.qualaro.wink.R;

import app.wink.listeners.DialogButtonListener;
import chat.DeleteMessageListener;
import chat.MessageAdapter;
import model.ChatMessage;
import model.Message;
import viewholder.MessageViewHolder;
import network.VolleySingleton;

/**
 * Handles delete clicks on a message item or a chat message.
 */
public final class DeleteClickListener implements View.OnClickListener {
  /**
   * 0 from the inbox row constructor, 1 from the chat message constructor.
   */
  public final int kind;
  public final Object adapter;
  /**
   * Kind 0 stores the Message here and the holder in target; kind 1 stores the holder here and the
   * ChatMessage in target.
   */
  public final Object source;
  public final Object target;
  public final int position;

  public DeleteClickListener(
      app.message.MessageAdapter adapter, Message message, app.message.MessageAdapter.ViewHolder holder, int position) {
    this.kind = 0;
    this.adapter = adapter;
    this.source = message;
    this.target = holder;
    this.position = position;
  }

  public DeleteClickListener(
      MessageAdapter adapter, MessageViewHolder holder, ChatMessage message, int position) {
    this.kind = 1;
    this.adapter = adapter;
    this.source = holder;
    this.target = message;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        {
          app.message.MessageAdapter adapter = (app.message.MessageAdapter) this.adapter;
          Message message = (Message) this.source;
          app.message.MessageAdapter.ViewHolder holder = (app.message.MessageAdapter.ViewHolder) this.target;
          // Must run before the DeleteResponseListener below is built, since that listener copies
          // selectedCode in its constructor.
          adapter.selectedCode = message.code;
          holder.itemLayout.setBackgroundColor(
              adapter.context.getResources().getColor(R.color.light_grey));
          holder.deleteButton.setVisibility(View.GONE);
          // Assumes the captured position still indexes the list; List.remove throws
          // IndexOutOfBoundsException otherwise.
          adapter.messages.remove(position);
          adapter.notifyItemRangeRemoved(position, 1);
          int count = adapter.messages.size();
          adapter.notifyItemRangeChanged(position, count);
          CheckDeleteRequest checkDeleteRequest =
              new CheckDeleteRequest(
                  adapter,
                  1,
                  "https://www.messaging.example/app/message_delete_check.php",
                  new DeleteResponseListener(adapter, 0),
                  DefaultCallbacks.zero,
                  adapter.selectedCode,
                  adapter.email);
          VolleySingleton.getRequestQueue(adapter.context)
              .add(checkDeleteRequest);
          return;
        }
      default:
        {
          MessageAdapter adapter = (MessageAdapter) this.adapter;
          MessageViewHolder holder = (MessageViewHolder) this.source;
          ChatMessage message = (ChatMessage) this.target;
          holder.deleteButton.setVisibility(View.GONE);
          holder.replySentButton.setVisibility(View.GONE);
          holder.sentLayout.startAnimation(adapter.slideBackAnimation);
          holder.copySentButton.setVisibility(View.GONE);
          adapter.userId = message.id;
          AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
          builder.setMessage(R.string.deleteMessage);
          builder.setPositiveButton(R.string.yes, new DeleteMessageListener(adapter, position, holder));
          builder.setNegativeButton(R.string.no, DialogButtonListener.DISMISS);
          AlertDialog dialog = builder.create();
          dialog.setTitle("Are you sure");
          // show() does not block, so deleteFunction below runs before the user answers; the yes
          // handler runs only later.
          dialog.show();
          adapter.deleteFunction(view);
          return;
        }
    }
  }
}
