/*
 * Runs one branch per click, chosen by the kind code that each constructor overload fixes. Every
 * constructor stores an owner in target and per-click data in payload, and onClick casts both back
 * for that kind, so the pair must match the constructor that set kind. Branches queue a
 * comment-removal request whose reply goes to TaskDispatcher, start messaging, group, full-screen
 * image or user screens from the owner's context, or collapse a message row. Status branches first
 * raise a views text shown in a static view shared by all adapters, then either open a user screen
 * or send a local "user-post" broadcast.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.groupmembers.GroupListAdapter;
import app.groupmembers.MemberRequestsFragment;
import app.listeners.CommentRemoveErrorListener;
import model.GroupInfo;
import model.GroupRequest;
import models.CommentItem;

import biz.qualaro.wink.FullScreenImageActivity;
import biz.qualaro.wink.StatusUserActivity;
import biz.qualaro.wink.WinkMessagingActivity;
import biz.qualaro.wink.group.GroupDetailsActivity;

import chat.AttachmentImageCallback;
import chat.MessageAdapter;
import chat.PictureImageCallback;
import chat.ProfileImageCallback;

import network.VolleySingleton;

import app.notification.NotificationAdapter;
import app.notification.StatusAdapter;
import app.notification.StatusAdapter2;
import app.notification.StatusImageCallback;

import viewholder.MessageViewHolder;

import model.NotificationItem;

import app.status.StatusItem;

/**
 * All three fields are final, so a listener's branch and data are fixed once it is built; changing
 * what a click does needs a new listener.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 9 each have a case. Code 10, set only by the StatusImageCallback constructor, is
     * handled by default. Constructors do not assign codes in the order they are declared.
     */
    public final int kind;
    /**
     * Held as Object so one class can hold every owner type; the casts in onClick rely on target,
     * payload and kind always being set together by one constructor.
     */
    public final Object target;
    public final Object payload;

    public ActionClickListener(CountFormatter fmt, CommentItem msgInfo) {
        this.kind = 0;
        this.target = fmt;
        this.payload = msgInfo;
    }

    public ActionClickListener(GroupListAdapter adapter, GroupInfo group) {
        this.kind = 1;
        this.target = adapter;
        this.payload = group;
    }

    public ActionClickListener(MemberRequestsFragment fragment, GroupRequest member) {
        this.kind = 2;
        this.target = fragment;
        this.payload = member;
    }

    public ActionClickListener(AttachmentImageCallback attachImgCb, String url) {
        this.kind = 4;
        this.target = attachImgCb;
        this.payload = url;
    }

    public ActionClickListener(ProfileImageCallback prfimgCb, String photoUrl) {
        this.kind = 5;
        this.target = prfimgCb;
        this.payload = photoUrl;
    }

    public ActionClickListener(PictureImageCallback picimgCb, String photoUrl) {
        this.kind = 6;
        this.target = picimgCb;
        this.payload = photoUrl;
    }

    /**
     * MessageAdapter gets code 3 although it is declared after codes 4 to 6; the number, not the
     * position, selects the branch.
     */
    public ActionClickListener(MessageAdapter messageAdapter, MessageViewHolder vh) {
        this.kind = 3;
        this.target = messageAdapter;
        this.payload = vh;
    }

    public ActionClickListener(NotificationAdapter adapter, NotificationItem item) {
        this.kind = 7;
        this.target = adapter;
        this.payload = item;
    }

    public ActionClickListener(StatusAdapter adapter, StatusItem statusItem) {
        this.kind = 8;
        this.target = adapter;
        this.payload = statusItem;
    }

    /**
     * Code 10 has no case label, so these clicks reach the default branch.
     */
    public ActionClickListener(StatusImageCallback img, StatusItem item) {
        this.kind = 10;
        this.target = img;
        this.payload = item;
    }

    public ActionClickListener(StatusAdapter2 adapter, StatusItem item) {
        this.kind = 9;
        this.target = adapter;
        this.payload = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;

        switch (this.kind) {
            case 0: {
                CountFormatter cf = (CountFormatter) this.target;
                CommentItem m = (CommentItem) this.payload;

                // getClass() on a null reference throws NullPointerException, so a null owner
                // fails here before any request is built; cases 0 to 7 each open with this check.
                cf.getClass();

                String postId = m.postId;

                // The reply reaches TaskDispatcher kind 0, which queues a second request to
                // another endpoint if the reply text contains "success"; errors go to the shared
                // CommentRemoveErrorListener.
                CommentRemoveRequest cr = new CommentRemoveRequest(
                        cf,
                        1,
                        "https://www.host.example/app/status_comment_remove.php",
                        new TaskDispatcher(cf),
                        CommentRemoveErrorListener.INSTANCE,
                        postId
                );

                VolleySingleton.getRequestQueue(cf.context).add(cr);
                // The comment view is hidden as soon as the request is queued, not when the server
                // answers, so it stays hidden even if removal fails.
                cf.view.setVisibility(View.GONE);
                return;
            }

            case 1: {
                GroupListAdapter g = (GroupListAdapter) this.target;
                GroupInfo gr = (GroupInfo) this.payload;

                g.getClass();

                // The group id goes out under both "id" and "recipient", and "group_type" is put
                // explicitly as null rather than left out.
                intent = new Intent(g.context, WinkMessagingActivity.class);
                intent.putExtra("id", gr.id);
                intent.putExtra("recipientCode", gr.code);
                intent.putExtra("recipient", gr.id);
                intent.putExtra("recipientName", gr.name);
                intent.putExtra("group_type", (String) null);
                intent.putExtra("group_photo", gr.photo);
                intent.putExtra("visit_type", "group");

                g.context.startActivity(intent);
                return;
            }

            case 2: {
                MemberRequestsFragment mr = (MemberRequestsFragment) this.target;
                GroupRequest gm = (GroupRequest) this.payload;

                mr.getClass();

                intent = new Intent(mr.context, GroupDetailsActivity.class);
                intent.putExtra("id", gm.recipient);
                intent.putExtra("name", gm.recipientName);
                intent.putExtra("photo", gm.photo);
                intent.putExtra("date", gm.date);
                intent.putExtra("code", gm.recipientCode);
                // The phone extra comes from the fragment's own account field; every other extra
                // describes the requested group.
                intent.putExtra("phone", mr.accountMobile);
                intent.putExtra("type", "otherGroup");
                intent.addFlags(536870912);

                mr.context.startActivity(intent);
                return;
            }

            case 3: {
                MessageAdapter ma = (MessageAdapter) this.target;
                MessageViewHolder holder = (MessageViewHolder) this.payload;

                ma.getClass();

                // Collapses the reply and quote UI and slides the message back into place.
                holder.copySentButton.setVisibility(View.GONE);
                holder.replySentButton.setVisibility(View.GONE);
                // The slide-back runs on the adapter's single slideBackAnimation object, between
                // hiding the copy and reply buttons and hiding the delete button.
                holder.sentLayout.startAnimation(ma.slideBackAnimation);
                holder.deleteButton.setVisibility(View.GONE);
                return;
            }

            case 4: {
                AttachmentImageCallback aic = (AttachmentImageCallback) this.target;
                String url = (String) this.payload;

                aic.getClass();

                // A fresh ImageDownloadTask is created on every click.
                aic.adapter.new ImageDownloadTask(null).execute((Object[]) new String[]{url});
                return;
            }

            case 5: {
                ProfileImageCallback ipc = (ProfileImageCallback) this.target;
                String url = (String) this.payload;

                ipc.getClass();

                // Kinds 5 and 6 take the same path: the URL is passed as "image" to the
                // full-screen viewer, started from the callback's adapter context.
                intent = new Intent(ipc.adapter.context, FullScreenImageActivity.class);
                intent.putExtra("image", url);

                ipc.adapter.context.startActivity(intent);
                return;
            }

            case 6: {
                PictureImageCallback pc = (PictureImageCallback) this.target;
                String url = (String) this.payload;

                pc.getClass();

                intent = new Intent(pc.adapter.context, FullScreenImageActivity.class);
                intent.putExtra("image", url);

                pc.adapter.context.startActivity(intent);
                return;
            }

            case 7: {
                NotificationAdapter adapter = (NotificationAdapter) this.target;
                NotificationItem item = (NotificationItem) this.payload;

                adapter.getClass();

                intent = new Intent(adapter.context, StatusUserActivity.class);
                intent.putExtra("id", item.targetId);
                intent.putExtra("code", item.code);
                intent.putExtra("phone", item.phone);
                intent.putExtra("name", item.name);
                intent.putExtra("visit_type", "notification");

                // Right after the launch the context is cast to Activity and finished, so the
                // adapter must hold an Activity context, or the cast throws ClassCastException
                // after the new screen has already started.
                adapter.context.startActivity(intent);
                ((Activity) adapter.context).finish();
                return;
            }

            case 8: {
                StatusAdapter sa = (StatusAdapter) this.target;
                StatusItem si = (StatusItem) this.payload;

                // The text rises only when the viewer is not the status owner (account country
                // code plus mobile, compared case-insensitively with the status's) and isEnabled
                // is still false. It is set from viewsCount + 1, not incremented: with viewsCount
                // 7, every qualifying click shows "8". TaskDispatcher kind 3 sets isEnabled to
                // true after a successful love reply, which stops the rise.
                if (!(sa.accountCountryCode + sa.accountMobile).equalsIgnoreCase(si.countryCode + si.mobile) && !sa.isEnabled) {
                    sa.viewsText = String.valueOf(sa.viewsCount + 1);
                }

                // viewsCountView is static, so this writes the one view shared by every
                // StatusAdapter, even when the text did not change.
                StatusAdapter.viewsCountView.setText(sa.viewsText);

                // "code" and "phone" come from the status owner and, unlike the notification
                // branch, no "id" is sent; the context is then cast to Activity and finished as in
                // kind 7.
                intent = new Intent(sa.context, StatusUserActivity.class);
                intent.putExtra("code", si.countryCode);
                intent.putExtra("phone", si.mobile);
                intent.putExtra("name", si.name);
                intent.putExtra("visit_type", "status");

                sa.context.startActivity(intent);
                ((Activity) sa.context).finish();
                return;
            }

            case 9: {
                StatusAdapter2 sa2 = (StatusAdapter2) this.target;
                StatusItem si = (StatusItem) this.payload;

                // Same owner and counter rule as kind 8, but gated by isSelected, which
                // TaskDispatcher kind 4 sets after a successful love reply.
                if (!(sa2.accountCCode + sa2.accountMobile).equalsIgnoreCase(si.countryCode + si.mobile) && !sa2.isSelected) {
                    sa2.viewsCountText = String.valueOf(sa2.viewsCount + 1);
                }

                StatusAdapter2.viewsCountView.setText(sa2.viewsCountText);

                // No screen is started here: the status id goes out as a local "user-post"
                // broadcast, which reaches only receivers registered in this process through
                // LocalBroadcastManager.
                intent = new Intent("user-post");
                intent.putExtra("id", si.id);

                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(sa2.context).sendBroadcast(intent);
                return;
            }

            // Reached by code 10. It reads the account, flag and counter from the callback's
            // holder, but writes the text into StatusAdapter2's static viewsCountView, the same
            // view kind 9 updates.
            default: {
                StatusImageCallback sic = (StatusImageCallback) this.target;
                StatusItem si = (StatusItem) this.payload;

                if (!(sic.holder.accountCCode + sic.holder.accountMobile).equalsIgnoreCase(si.countryCode + si.mobile) &&
                        !sic.holder.isSelected) {
                    sic.holder.viewsCountText = String.valueOf(sic.holder.viewsCount + 1);
                }

                StatusAdapter2.viewsCountView.setText(sic.holder.viewsCountText);

                intent = new Intent("user-post");
                intent.putExtra("id", si.id);

                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(sic.holder.context).sendBroadcast(intent);
                return;
            }
        }
    }
}
