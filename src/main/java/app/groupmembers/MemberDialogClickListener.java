/*
 * Applies the choice made in a member confirmation dialog built by MemberOptionsClickListener,
 * according to the type code set there. Codes 0 and 2, and any other value, change the member's
 * status through GroupMembersAdapter.updateStatus to blocked, admin or approved, and flip the
 * row's option views. Code 1 removes the member with a MemberUpdateRequest and hides the row.
 */
package app.groupmembers;

import android.content.DialogInterface;
import android.view.View;

import model.MessageRecipient;
import app.network.VolleySingleton;
import app.wink.listeners.QueryCallback;
import app.wink.listeners.SharedCallbacks;

public final class MemberDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * 0 blocks, 1 removes and 2 makes admin; any other value, such as the 3 used by the unblock
     * dialog, re-approves the member.
     */
    public final int type;
    public final GroupMembersAdapter adapter;
    public final MessageRecipient item;
    public final GroupMembersAdapter.MemberViewHolder holder;

    public MemberDialogClickListener(GroupMembersAdapter adapter, MessageRecipient item, GroupMembersAdapter.MemberViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                adapter.updateStatus(item.id, "blocked");
                holder.unblockOptions.setVisibility(View.VISIBLE);
                holder.otherOptions.setVisibility(View.GONE);
                break;
            }
            case 1: {
                //remove the member from the group
                MemberUpdateRequest request = new MemberUpdateRequest(adapter, 1,
                        "https://www.groupchat.example/app/group_member_update.php", QueryCallback.groupDetailsCallback,
                        SharedCallbacks.groupNotifier, item.id);
                // Only the member id is sent, to the same endpoint used for status changes. The
                // row is hidden at once without waiting for the reply, and this is the only branch
                // that dismisses the dialog explicitly.
                VolleySingleton.getInstance(adapter.context).addToRequestQueue(request);
                holder.mainLayer.setVisibility(View.GONE);
                dialog.dismiss();
                break;
            }
            case 2: {
                adapter.updateStatus(item.id, "admin");
                holder.adminBadge.setVisibility(View.GONE);
                break;
            }
            default: {
                adapter.updateStatus(item.id, "approved");
                holder.unblockOptions.setVisibility(View.GONE);
                holder.otherOptions.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
