/*
 * Adapts the conversation list to message_data rows. onCreateViewHolder takes the parent's context
 * and reads the account's e-mail and mobile from user_prefs; each bind compares the sender's phone
 * with that mobile to pick the shown name and text weight, decrypts the preview and wires three
 * listeners that share this adapter. ownerPhone and messageText are public scratch fields
 * overwritten on every bind, so afterwards they hold the last bound row's values, not the tapped
 * row's.
 */
package app.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import app.wink.AesHexCipher;
import biz.qualaro.wink.R;
import model.Message;

/**
 * The inbox list (WinkActivity): one row per conversation, showing the other person and the newest
 * message. A tap opens the chat (MessageClickListener), a long press offers delete
 * (MessageLongClickListener, DeleteClickListener).
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    public final List<Message> messages;
    public Context context;
    /** The account's e-mail (the delete requests send it) and mobile number. */
    public String email;
    public String userPhone;
    /** Scratch fields written on each bind: the sender's phone and the decrypted text of that row. */
    public String ownerPhone;
    public String messageText;
    /** The code of the conversation being deleted (DeleteClickListener). */
    public String selectedCode;

    public MessageAdapter(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        SharedPreferences prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        email = prefs.getString("accountEmail", "");
        // Defaults are "" rather than null, so userPhone.equals(...) in onBindViewHolder cannot
        // throw.
        userPhone = prefs.getString("accountMobile", "");
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.message_data, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message message = messages.get(position);
        ownerPhone = message.senderPhone;
        // The other person of the conversation: the receiver of my own messages, else the sender.
        boolean mine = userPhone.equals(message.senderPhone);
        // E.g. userPhone "555" and senderPhone "555": the row shows recipientName; any other
        // sender, null included, shows senderName.
        String name = mine ? message.recipientName : message.senderName;
        holder.nameView.setText(name);
        // Any exception from AesHexCipher.decrypt leaves the stored text as it is, so messages
        // that are not encrypted still show.
        try {
            messageText = AesHexCipher.decrypt(message.message);
        } catch (Exception e) {
            messageText = message.message;
        }
        holder.previewView.setText(messageText.replace("~", "'"));
        // Bold only for an incoming message whose status is "unread" in any case; the account's
        // own messages always stay normal.
        int style = !mine && "unread".equalsIgnoreCase(message.status) ? Typeface.BOLD : Typeface.NORMAL;
        holder.nameView.setTypeface(null, style);
        holder.previewView.setTypeface(null, style);
        // Hidden on each bind so a recycled row never starts with the delete button showing.
        holder.deleteButton.setVisibility(View.GONE);
        // First letter upper-cased, e.g. "bob" gives "B"; an empty or null name gives "?".
        holder.fallbackView.setText(TextUtils.isEmpty(name) ? "?" : name.substring(0, 1).toUpperCase());
        if (TextUtils.isEmpty(message.photo)) {
            holder.avatarView.setVisibility(View.GONE);
            holder.fallbackView.setVisibility(View.VISIBLE);
        } else {
            // LoadingCallback gets the adapter and holder so the load result can change this row.
            Picasso.get().load("https://www.backend.example/app/images/profile_pictures/" + message.photo)
                    .into(holder.avatarView, new LoadingCallback(this, holder));
        }
        holder.itemLayout.setOnClickListener(new MessageClickListener(this, holder, message));
        holder.itemLayout.setOnLongClickListener(new MessageLongClickListener(this, holder));
        // The position is fixed at bind time and handed to DeleteClickListener along with the
        // message and holder.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, message, holder, position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Looks up the six row views once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout itemLayout;
        public final ImageView avatarView;
        public final TextView fallbackView;
        public final TextView nameView;
        public final TextView previewView;
        public final ImageView deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.message_item);
            avatarView = itemView.findViewById(R.id.message_avatar);
            fallbackView = itemView.findViewById(R.id.message_initial);
            nameView = itemView.findViewById(R.id.message_name);
            previewView = itemView.findViewById(R.id.message_preview);
            deleteButton = itemView.findViewById(R.id.message_delete);
        }
    }
}
