/*
 * Handles a tap in one of two lists, chosen by constructor. For a message row it opens
 * WinkMessagingActivity with the message's fields as extras and then finishes the current
 * activity. For a group row it shows a yes/no dialog whose yes button is handled by
 * GroupActionDialogListener. The untyped fields are cast back to the kind's types in onClick.
 */
package app.message;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkMessagingActivity;

import app.groupmembers.DismissDialogListener;
import app.groupmembers.GroupActionDialogListener;
import app.groupmembers.GroupListAdapter;
import model.GroupInfo;
import model.Message;

/**
 * Handles clicks on the view holder: opens a message, or asks before deleting a contact.
 */
public final class MessageClickListener implements View.OnClickListener {
  /**
   * 0 from the message row constructor, 1 from the group row constructor.
   */
  public final int kind;
  public final Object adapter;
  public final Object holder;
  public final Object item;

  public MessageClickListener(MessageAdapter adapter, MessageAdapter.ViewHolder holder, Message message) {
    this.kind = 0;
    this.adapter = adapter;
    this.holder = holder;
    this.item = message;
  }

  public MessageClickListener(GroupListAdapter adapter, GroupListAdapter.GroupViewHolder holder, GroupInfo group) {
    this.kind = 1;
    this.adapter = adapter;
    this.holder = holder;
    this.item = group;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      case 0:
        {
          MessageAdapter adapter = (MessageAdapter) this.adapter;
          MessageAdapter.ViewHolder holder = (MessageAdapter.ViewHolder) this.holder;
          Message message = (Message) this.item;
          holder.avatarView.invalidate();
          Intent intent = new Intent(view.getContext(), WinkMessagingActivity.class);
          intent.putExtra("id", message.id);
          // When the user's phone equals the owner's phone the extra is the recipient field,
          // otherwise the recipient's name; userPhone must be non-null.
          intent.putExtra(
              "sender",
              adapter.userPhone.equals(adapter.ownerPhone)
                  ? message.recipient
                  : message.recipientName);
          // Only restyles the row as read; the status extra below still carries the value as
          // loaded, such as "unread".
          if (message.status.equalsIgnoreCase("unread")) {
            holder.nameView.setTypeface(null, Typeface.NORMAL);
            holder.previewView.setTypeface(null, Typeface.NORMAL);
          }
          intent.putExtra("recipientCode", message.recipientCode);
          intent.putExtra("recipient", message.recipient);
          intent.putExtra("recipientName", message.recipientName);
          intent.putExtra("countryCode", message.countryCode);
          intent.putExtra("senderName", message.senderName);
          intent.putExtra("senderPhone", message.senderPhone);
          // The text comes from the adapter, not from the message.
          intent.putExtra("message", adapter.messageText);
          intent.putExtra("time", message.time);
          intent.putExtra("code", message.code);
          intent.putExtra("status", message.status);
          intent.putExtra("type", message.type);
          intent.putExtra("visit_type", "verified");
          view.getContext().startActivity(intent);
          ((Activity) adapter.context).finish();
          return;
        }
      default:
        {
          GroupListAdapter adapter = (GroupListAdapter) this.adapter;
          GroupListAdapter.GroupViewHolder holder = (GroupListAdapter.GroupViewHolder) this.holder;
          GroupInfo group = (GroupInfo) this.item;
          AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
          builder.setMessage(R.string.deleteContact);
          builder.setPositiveButton(R.string.yes, new GroupActionDialogListener(adapter, holder, group));
          builder.setNegativeButton(R.string.no, DismissDialogListener.INSTANCE);
          AlertDialog dialog = builder.create();
          dialog.setTitle("Are you sure");
          // show() returns at once, so onClick finishes before the user chooses.
          dialog.show();
          return;
        }
    }
  }
}
