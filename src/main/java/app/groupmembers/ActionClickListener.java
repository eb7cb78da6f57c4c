/*
 * One click handler shared by many lists, where each constructor fixes a kind number that picks
 * the branch onClick runs and the casts it applies to target and data. Most branches build an
 * Intent from the row's data and open a screen: group details, a chat, a full-screen image,
 * comments or a user's status page. Two branches change views in place, marking a member request
 * rejected or sliding a message back and hiding its buttons. The notification and status branches
 * may also finish the current activity, queue a mark-read request, show one extra view in a shared
 * counter, or broadcast a post id locally.
 */
package app.groupmembers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.message.DataCallbacks;
import app.message.ResponseCallbacks;
import app.notification.ImageLoadListener;
import app.notification.NotificationAdapter;
import app.notification.NotificationIdRequest;
import app.notification.StatusAdapter;
import app.notification.StatusAdapter2;
import biz.qualaro.wink.FullScreenImageActivity;
import biz.qualaro.wink.StatusUserActivity;
import biz.qualaro.wink.WinkMessagingActivity;
import biz.qualaro.wink.comments.CommentsActivity;
import biz.qualaro.wink.group.GroupDetailsActivity;
import broadcast.LocalBroadcastHelper;
import chat.AttachmentImageCallback;
import chat.MessageAdapter;
import chat.ProfileImageOpenCallback;
import model.GroupInfo;
import model.MessageRecipient;
import viewholder.MessageViewHolder;
import network.VolleySingleton;
import model.NotificationItem;
import app.status.StatusItem;

public final class ActionClickListener
        implements View.OnClickListener {

    // Selects which target/data pair this listener was created for
    public final int kind;
    /**
     * Held as Object and cast back in onClick to the type matching kind; only the constructors set
     * kind and target together, so the cast always matches the branch taken.
     */
    public final Object target;
    public final Object data;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                GroupListAdapter groupListAdapter = (GroupListAdapter) target;
                GroupInfo groupInfo = (GroupInfo) data;

                // Passes every GroupInfo field plus type "myGroup"; FLAG_ACTIVITY_SINGLE_TOP
                // reuses the details screen when it is already on top instead of stacking a second
                // copy.
                Intent intent = new Intent(groupListAdapter.context, GroupDetailsActivity.class);
                intent.putExtra("id", groupInfo.id);
                intent.putExtra("name", groupInfo.name);
                intent.putExtra("photo", groupInfo.photo);
                intent.putExtra("date", groupInfo.date);
                intent.putExtra("code", groupInfo.code);
                intent.putExtra("phone", groupInfo.phone);
                intent.putExtra("type", "myGroup");
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                groupListAdapter.context.startActivity(intent);
                return;
            }
            case 1: {
                GroupMembersAdapter groupMembersAdapter = (GroupMembersAdapter) target;
                MessageRecipient recipient = (MessageRecipient) data;

                // The intent is built with the clicked view's context but started with the
                // adapter's context; visit_type "verified" marks how this chat was entered.
                Intent intent = new Intent(view.getContext(), WinkMessagingActivity.class);
                intent.putExtra("id", recipient.id);
                intent.putExtra("recipientCode", recipient.countryCode);
                intent.putExtra("recipient", recipient.phone);
                intent.putExtra("recipientName", recipient.name);
                intent.putExtra("visit_type", "verified");
                groupMembersAdapter.context.startActivity(intent);
                return;
            }
            case 2: {
                MemberRequestsFragment memberRequestsFragment = (MemberRequestsFragment) target;
                MemberRequestsFragment.MemberRequestHolder memberRequestHolder = (MemberRequestsFragment.MemberRequestHolder) data;
                // Records the rejection only on the fragment and in this row's views, leaving just
                // the rejected marker visible; this branch sends no request itself.
                memberRequestsFragment.status = "rejected";
                memberRequestHolder.pendingView.setVisibility(View.GONE);
                memberRequestHolder.rejectedView.setVisibility(View.VISIBLE);
                memberRequestHolder.approvedView.setVisibility(View.GONE);
                memberRequestHolder.blockView.setVisibility(View.GONE);
                memberRequestHolder.removeView.setVisibility(View.GONE);
                memberRequestHolder.loadingView.setVisibility(View.GONE);
                // Makes the request row focusable after the pending, action and loading views are
                // hidden.
                memberRequestHolder.requestView.setFocusable(true);
                return;
            }
            case 3: {
                MessageAdapter messageAdapter = (MessageAdapter) target;
                String image = (String) data;

                // Opens the tapped image in the full-screen viewer, passing the image string under
                // "image".
                Intent intent = new Intent(messageAdapter.context, FullScreenImageActivity.class);
                intent.putExtra("image", image);
                messageAdapter.context.startActivity(intent);
                return;
            }
            case 4: {
                MessageAdapter messageAdapter = (MessageAdapter) target;
                MessageViewHolder messageViewHolder = (MessageViewHolder) data;
                // Plays the adapter's slide-back animation on the received bubble and hides its
                // reply and copy buttons, without starting any screen.
                messageViewHolder.receivedLayout.startAnimation(messageAdapter.slideBackAnimation);
                messageViewHolder.replyReceivedButton.setVisibility(View.GONE);
                messageViewHolder.copyReceivedButton.setVisibility(View.GONE);
                return;
            }
            case 5: {
                AttachmentImageCallback attachmentImageCallback = (AttachmentImageCallback) target;
                String image = (String) data;
                // Kinds 5 and 6 open the same full-screen viewer as kind 3, reached through the
                // callback's adapter and its context.
                Intent intent = new Intent(attachmentImageCallback.adapter.context, FullScreenImageActivity.class);
                intent.putExtra("image", image);
                attachmentImageCallback.adapter.context.startActivity(intent);
                return;
            }
            case 6: {
                ProfileImageOpenCallback profileImageOpenCallback = (ProfileImageOpenCallback) target;
                String image = (String) data;
                Intent intent = new Intent(profileImageOpenCallback.adapter.context, FullScreenImageActivity.class);
                intent.putExtra("image", image);
                profileImageOpenCallback.adapter.context.startActivity(intent);
                return;
            }
            case 7: {
                NotificationAdapter notificationAdapter = (NotificationAdapter) target;
                NotificationItem notification = (NotificationItem) data;

                // deleteButton is a static field of NotificationAdapter, so this hides the one
                // shared view rather than a button owned by this row.
                NotificationAdapter.deleteButton.setVisibility(View.GONE);
                Intent intent = null;

                // Type matching ignores case. "comment" opens the comments screen of the post
                // (targetId); "report" and any unknown type open the user screen.
                if (notification.type.equalsIgnoreCase("comment")) {
                    intent = new Intent(notificationAdapter.context, CommentsActivity.class);
                    intent.putExtra("id", notification.targetId);
                    intent.putExtra("code", notification.code);
                    intent.putExtra("phone", notification.phone);
                    intent.putExtra("name", notification.name);
                } else if (notification.type.equalsIgnoreCase("report")) {
                    intent = new Intent(notificationAdapter.context, StatusUserActivity.class);
                } else if (notification.type.equalsIgnoreCase("message")) {
                    // A message notification opens a chat with the sender as recipient and
                    // visit_type "status", then returns before the shared extras below are added.
                    Intent openMessageIntent = new Intent(view.getContext(), WinkMessagingActivity.class);
                    openMessageIntent.putExtra("id", notification.id);
                    openMessageIntent.putExtra("recipientCode", notification.code);
                    openMessageIntent.putExtra("recipient", notification.phone);
                    openMessageIntent.putExtra("recipientName", notification.name);
                    openMessageIntent.putExtra("visit_type", "status");

                    notificationAdapter.context.startActivity(openMessageIntent);
                    ((Activity) notificationAdapter.context).finish();

                    // Marks read only when the notification is unread and from another account:
                    // the country code and the mobile must both differ from the adapter's; e.g.
                    // the same country code with a different mobile skips the request.
                    if (!notification.countryCode.equalsIgnoreCase(notificationAdapter.countryCode)
                            && !notification.mobile.equalsIgnoreCase(notificationAdapter.mobile)
                            && notification.readStatus.equalsIgnoreCase("Unread")) {
                        String notificationId = notification.id;
                        // Carries the notification id on the shared Volley queue; the request is
                        // queued after finish(), so it still goes out while the screen closes.
                        NotificationIdRequest readRequest =
                                new NotificationIdRequest(notificationAdapter, 1,
                                        "https://www.service.example/app/notification_read.php",
                                        DataCallbacks.seven,
                                        ResponseCallbacks.seven, notificationId);
                        VolleySingleton.getInstance(notificationAdapter.context)
                                .addToRequestQueue(readRequest);
                    }
                    return;
                } else {
                    intent = new Intent(notificationAdapter.context, StatusUserActivity.class);
                }

                // Comment intents got their extras above; every other type gets the target id and
                // sender details plus visit_type "notification".
                if (!notification.type.equalsIgnoreCase("comment")) {
                    intent.putExtra("id", notification.targetId);
                    intent.putExtra("code", notification.code);
                    intent.putExtra("phone", notification.phone);
                    intent.putExtra("name", notification.name);
                    intent.putExtra("visit_type", "notification");
                }
                notificationAdapter.context.startActivity(intent);
                ((Activity) notificationAdapter.context).finish();
                // The inverse of the message branch's test: returns with no request when either
                // account part matches or the status is not "Unread".
                if (notification.countryCode.equalsIgnoreCase(notificationAdapter.countryCode)
                        || notification.mobile.equalsIgnoreCase(notificationAdapter.mobile)
                        || !notification.readStatus.equalsIgnoreCase("Unread")) {
                    return;
                }
                String notificationId = notification.id;
                NotificationIdRequest readRequest =
                        new NotificationIdRequest(notificationAdapter, 1,
                                "https://www.service.example/app/notification_read.php",
                                DataCallbacks.seven,
                                ResponseCallbacks.seven, notificationId);
                VolleySingleton.getInstance(notificationAdapter.context).addToRequestQueue(readRequest);
                return;
            }
            case 8: {
                StatusAdapter statusAdapter = (StatusAdapter) target;
                StatusItem item = (StatusItem) data;
                // Accounts are compared as country code and mobile joined into one string,
                // ignoring case; e.g. "44" + "7000" matches a post with code "44" and phone
                // "7000".
                String currentAccount = statusAdapter.accountCountryCode +
                        statusAdapter.accountMobile;
                String postAccount = item.code + item.phone;
                boolean isSameAccount = currentAccount.equalsIgnoreCase(postAccount);
                // Only another user's post, while isEnabled is false, shows one more than
                // viewsCount; e.g. viewsCount 7 sets viewsText to "8", otherwise the stored
                // viewsText is shown unchanged.
                if (!isSameAccount && !statusAdapter.isEnabled) {
                    int views = statusAdapter.viewsCount;
                    statusAdapter.viewsText = String.valueOf(views + 1);
                }
                // viewsCountView is static on StatusAdapter, so the text goes to the one shared
                // view rather than to this row.
                StatusAdapter.viewsCountView.setText(statusAdapter.viewsText);
                Intent intent = new Intent(statusAdapter.context, StatusUserActivity.class);
                intent.putExtra("code", item.code);
                intent.putExtra("phone", item.phone);
                intent.putExtra("name", item.name);
                intent.putExtra("visit_type", "status");
                // Opens that user's status page and finishes the current activity, so going back
                // does not return here.
                statusAdapter.context.startActivity(intent);
                ((Activity) statusAdapter.context).finish();
                return;
            }
            case 9: {
                ImageLoadListener imageLoadListener = (ImageLoadListener) target;
                StatusItem item = (StatusItem) data;
                // Same steps as kind 8, but the account, flag, count and context all come from the
                // listener's holder; the text still goes to StatusAdapter's static view.
                String currentAccount = imageLoadListener.holder.accountCountryCode +
                        imageLoadListener.holder.accountMobile;
                String postAccount = item.code + item.phone;
                boolean isSameAccount = currentAccount.equalsIgnoreCase(postAccount);
                if (!isSameAccount && !imageLoadListener.holder.isEnabled) {
                    int views = imageLoadListener.holder.viewsCount;
                    imageLoadListener.holder.viewsText = String.valueOf(views + 1);
                }
                StatusAdapter.viewsCountView.setText(imageLoadListener.holder.viewsText);
                Intent intent = new Intent(imageLoadListener.holder.context, StatusUserActivity.class);
                intent.putExtra("code", item.code);
                intent.putExtra("phone", item.phone);
                intent.putExtra("name", item.name);
                intent.putExtra("visit_type", "status");
                imageLoadListener.holder.context.startActivity(intent);
                ((Activity) imageLoadListener.holder.context).finish();
                return;
            }
            // Reached by kind 10, the only kind the constructors set that has no case label;
            // target is cast to StatusAdapter2.
            default: {
                StatusAdapter2 statusAdapter2 = (StatusAdapter2) target;
                StatusItem item = (StatusItem) data;
                String accountCode = statusAdapter2.accountCCode + statusAdapter2.accountMobile;
                // Same joined-account test and plus-one rule as kind 8, using isSelected as the
                // flag that suppresses the increment.
                if (!accountCode.equalsIgnoreCase(item.code + item.phone)
                        && !statusAdapter2.isSelected) {
                    int views = statusAdapter2.viewsCount;
                    statusAdapter2.viewsCountText = String.valueOf(views + 1);
                }
                StatusAdapter2.viewsCountView.setText(statusAdapter2.viewsCountText);

                // Instead of opening a screen, broadcasts the post id locally under the action
                // "user-post", and the current activity stays open.
                Intent intent = new Intent("user-post");
                intent.putExtra("id", item.id);
                LocalBroadcastHelper.getInstance(statusAdapter2.context)
                        .sendBroadcast(intent);
                return;
            }
        }
    }

    /**
     * Kind 0, set on the group row's settings icon by GroupListAdapter; opens the group details
     * screen.
     */
    public ActionClickListener(GroupListAdapter target, GroupInfo data) {
        kind = 0;
        this.target = target;
        this.data = data;
    }

    public ActionClickListener(GroupMembersAdapter target, MessageRecipient data) {
        kind = 1;
        this.target = target;
        this.data = data;
    }

    public ActionClickListener(MemberRequestsFragment target, MemberRequestsFragment.MemberRequestHolder data) {
        kind = 2;
        this.target = target;
        this.data = data;
    }

    public ActionClickListener(AttachmentImageCallback target, String data) {
        kind = 5;
        this.target = target;
        this.data = data;
    }

    public ActionClickListener(ProfileImageOpenCallback target, String data) {
        kind = 6;
        this.target = target;
        this.data = data;
    }

    /**
     * The two MessageAdapter constructors differ only by data type: an image String gives kind 3,
     * a MessageViewHolder gives kind 4.
     */
    public ActionClickListener(MessageAdapter target, String data) {
        kind = 3;
        this.target = target;
        this.data = data;
    }

    public ActionClickListener(MessageAdapter target, MessageViewHolder data) {
        kind = 4;
        this.target = target;
        this.data = data;
    }

    public ActionClickListener(NotificationAdapter target, NotificationItem data) {
        kind = 7;
        this.target = target;
        this.data = data;
    }

    public ActionClickListener(ImageLoadListener target, StatusItem data) {
        kind = 9;
        this.target = target;
        this.data = data;
    }

    public ActionClickListener(StatusAdapter target, StatusItem data) {
        kind = 8;
        this.target = target;
        this.data = data;
    }

    /**
     * Kind 10 runs the default branch of onClick.
     */
    public ActionClickListener(StatusAdapter2 target, StatusItem data) {
        kind = 10;
        this.target = target;
        this.data = data;
    }
}
