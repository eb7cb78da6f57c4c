/*
 * Builds an intent for the messaging activity from the comment's id, recipient code, recipient and
 * recipient name, with visit_type "status", and starts it from the clicked view's context. All
 * three switch branches build the same intent, so the kind set by the constructor does not change
 * what a click does.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import models.CommentItem;

import biz.qualaro.wink.WinkMessagingActivity;

/**
 * Opens the messaging screen for one CommentItem when the view is clicked.
 */
public final class OpenMessagingClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentItem data;

    /**
     * initialType is stored as given and any int is accepted, since default covers every value
     * other than 0 and 1.
     */
    public OpenMessagingClickListener(CommentItem msgData, int initialType) {
        this.kind = initialType;
        this.data = msgData;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CommentItem w = this.data;
                // The context is taken from the clicked view at click time, so the listener keeps
                // no context of its own between clicks.
                Context ctx = view.getContext();

                Intent intent = new Intent(ctx, WinkMessagingActivity.class);
                intent.putExtra("id", w.id);
                intent.putExtra("recipientCode", w.recipientCode);
                intent.putExtra("recipient", w.recipient);
                intent.putExtra("recipientName", w.recipientName);
                intent.putExtra("visit_type", "status");

                view.getContext().startActivity(intent);
                return;
            }

            case 1: {
                CommentItem w = this.data;
                Context ctx = view.getContext();

                Intent intent = new Intent(ctx, WinkMessagingActivity.class);
                intent.putExtra("id", w.id);
                intent.putExtra("recipientCode", w.recipientCode);
                intent.putExtra("recipient", w.recipient);
                intent.putExtra("recipientName", w.recipientName);
                intent.putExtra("visit_type", "status");

                view.getContext().startActivity(intent);
                return;
            }

            default: {
                CommentItem w = this.data;
                Context ctx = view.getContext();

                Intent intent = new Intent(ctx, WinkMessagingActivity.class);
                intent.putExtra("id", w.id);
                intent.putExtra("recipientCode", w.recipientCode);
                intent.putExtra("recipient", w.recipient);
                intent.putExtra("recipientName", w.recipientName);
                intent.putExtra("visit_type", "status");

                view.getContext().startActivity(intent);
                return;
            }
        }
    }
}
