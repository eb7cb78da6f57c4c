/*
 * Adapts a shared list of CommentItem to comment_data rows. onCreateViewHolder keeps the parent's
 * context, which onBindViewHolder needs for preferences, strings and the cast to CommentsActivity,
 * so the list must be shown inside that activity. Binding writes the public postId field, and the
 * remove click writes the view field just before handing over to ActionClickListener, which reads
 * both from this adapter.
 */
package app.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import biz.qualaro.wink.R;
import biz.qualaro.wink.comments.CommentsActivity;
import models.CommentItem;

/**
 * The comment list of CommentsActivity. A row shows the commenter, the comment and its time; the
 * name opens a chat with the commenter, "reply" makes the next comment answer this one, and the
 * account's own comments can be removed (ActionClickListener kind 0 reads context, view and
 * postId here).
 */
public class CountFormatter extends RecyclerView.Adapter<CountFormatter.CommentHolder> {
    /**
     * Held by reference, so whoever changes the list must call the notify methods.
     */
    public final List<CommentItem> comments;
    public Context context;
    /* The row being removed; ActionClickListener hides it. */
    public View view;
    /* The status the comments belong to. */
    public String postId;

    public CountFormatter(List<CommentItem> comments) {
        this.comments = comments;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.comment_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CommentHolder holder, int position) {
        final CommentItem item = comments.get(position);
        // Overwritten on every bind, so it holds the id of the most recently bound item.
        postId = item.id;
        SharedPreferences prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        // Both default to null; equalsIgnoreCase(null) returns false, so without a saved account
        // no remove button shows.
        String accountCode = prefs.getString("accountCCode", null);
        String accountMobile = prefs.getString("accountMobile", null);

        holder.name.setText(item.recipientName);
        // A tilde is shown as an apostrophe; e.g. replyTo "Ann" and comment "it~s ok" display as
        // "@Ann it's ok".
        holder.comment.setText(item.replyTo == null || item.replyTo.isEmpty()
                ? item.comment.replace("~", "'")
                : "@" + item.replyTo + " " + item.comment.replace("~", "'"));
        holder.time.setText(item.time);
        holder.name.setOnClickListener(new OpenMessagingClickListener(item, 0));
        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentsActivity activity = (CommentsActivity) context;
                // Nothing is sent here; only the activity's replyTo and input hint change, and the
                // input takes focus.
                activity.replyTo = item.recipientName;
                activity.commentEnter.setHint(context.getString(R.string.reply_to, item.recipientName));
                activity.commentEnter.requestFocus();
            }
        });
        // A comment counts as the account's own only when both country code and mobile match, case
        // ignored.
        boolean own = item.recipientCode.equalsIgnoreCase(accountCode) && item.recipient.equalsIgnoreCase(accountMobile);
        holder.remove.setVisibility(own ? View.VISIBLE : View.GONE);
        final ActionClickListener remove = new ActionClickListener(this, item);
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is stored at click time, not bind time, because view is one shared
                // field; set first, it tells ActionClickListener which row to hide.
                view = holder.itemView;
                remove.onClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Looks up the row's five views once per holder so binds avoid repeated findViewById.
     */
    public static class CommentHolder extends RecyclerView.ViewHolder {
        public final TextView name, comment, time;
        public final ImageView reply, remove;

        public CommentHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.commenter_name);
            comment = itemView.findViewById(R.id.comment_text);
            time = itemView.findViewById(R.id.comment_time);
            reply = itemView.findViewById(R.id.comment_reply);
            remove = itemView.findViewById(R.id.comment_remove);
        }
    }
}
