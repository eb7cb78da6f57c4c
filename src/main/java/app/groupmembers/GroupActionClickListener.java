/*
 * Handles taps on a member-request row in MemberRequestsFragment, choosing one of four behaviours
 * by the type code fixed at construction. Type 0 opens an approved or admin group. For a private
 * group it first posts an approval request, whose reply comes back to
 * GroupApprovalResponseListener; other groups launch the messaging screen directly. Type 1 asks
 * for confirmation and hands the leave or block choice to GroupActionDialogListener. Type 2 and
 * any other code push a new status through the fragment's updateStatus and reshape the row's
 * buttons and badge to match.
 */
package app.groupmembers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkMessagingActivity;

import model.GroupRequest;
import app.network.VolleySingleton;

public final class GroupActionClickListener implements View.OnClickListener {

    /**
     * Behaviour selector: 0 opens the group, 1 confirms leave or block, 2 approves, and any other
     * value marks the request as awaiting approval.
     */
    public final int type;
    public final MemberRequestsFragment owner;
    public final MemberRequestsFragment.MemberRequestHolder holder;
    public final GroupRequest item;

    /**
     * This constructor always builds the confirmation (type 1) listener; its holder and item
     * arguments come in a different order from the four-argument form.
     */
    public GroupActionClickListener(MemberRequestsFragment owner, final MemberRequestsFragment.MemberRequestHolder holder, GroupRequest item) {
        this.type = 1;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    public GroupActionClickListener(MemberRequestsFragment owner, GroupRequest item, MemberRequestsFragment.MemberRequestHolder holder, int type) {
        this.type = type;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // The status match ignores case; a null status falls through to the rejoin toast
                // rather than opening anything.
                if (item.status != null && (item.status.equalsIgnoreCase("approved") || item.status.equalsIgnoreCase("admin"))) {
                    // The options are hidden and the pending badge shown before the outcome of any
                    // approval request is known.
                    holder.optionsLayer.setVisibility(View.GONE);
                    holder.pendingBadge.setVisibility(View.VISIBLE);
                    //if its a private group then seek approval
                    if (item.groupType.equalsIgnoreCase("private")) {
                        //keep the group data details
                        owner.groupId = item.recipient;
                        owner.groupCode = item.recipientCode;
                        owner.groupName = item.recipient;
                        owner.recipientName = item.recipientName;
                        owner.groupType = item.groupType;
                        // The group values are copied onto the fragment first because the approval
                        // request is built from owner.groupName, owner.accountCode and
                        // owner.accountMobile. Both the success and failure slots get a
                        // GroupApprovalResponseListener bound to the same fragment.
                        ErrorHandlers stringRequest = new ErrorHandlers(owner, 1,
                                "https://www.groupchat.example/app/group_approval.php", new GroupApprovalResponseListener(owner, 0),
                                new GroupApprovalResponseListener(owner, 1), owner.groupName, owner.accountCode, owner.accountMobile);
                        VolleySingleton.getInstance(owner.context).addToRequestQueue(stringRequest);
                    } else {
                        // Public groups skip approval; the extras tell the messaging screen which
                        // group to open and that this is a group visit.
                        final Intent activityIntent = new Intent(owner.context,
                                WinkMessagingActivity.class);
                        activityIntent.putExtra("id", item.recipient);
                        activityIntent.putExtra("recipientCode", item.recipientCode);
                        activityIntent.putExtra("recipient", item.recipient);
                        activityIntent.putExtra("recipientName", item.recipientName);
                        activityIntent.putExtra("group_type", item.groupType);
                        activityIntent.putExtra("visit_type", "group");
                        owner.context.startActivity(activityIntent);
                    }
                } else {
                    Toast.makeText(owner.context, owner.context.getString(R.string.rejoin_group), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                final AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
                // Both buttons act: positive leaves (dialog type 0) and negative blocks (type 1),
                // so neither one simply cancels.
                builder.setMessage(R.string.deleteContact);
                builder.setPositiveButton(R.string.leave, new GroupActionDialogListener(owner, holder, item, 0));
                builder.setNegativeButton(R.string.block, new GroupActionDialogListener(owner, holder, item, 1));
                final AlertDialog dialog = builder.create();
                dialog.setTitle("Are you sure");
                dialog.show();
                break;
            }
            case 2: {
                // Approving records the status on the fragment and on the server, hides every
                // action button and shows the pending badge; the row becomes focusable again.
                owner.status = "approved";
                owner.updateStatus(item.id, "approved");
                holder.blockButton.setVisibility(View.GONE);
                holder.leaveButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.optionsLayer.setVisibility(View.GONE);
                holder.approveButton.setVisibility(View.GONE);
                holder.pendingBadge.setVisibility(View.VISIBLE);
                holder.actionView.setFocusable(true);
                break;
            }
            default: {
                // This is the reverse of case 2: status "approve" is sent, only the approve button
                // stays visible, and the row stops taking focus.
                owner.status = "approve";
                owner.updateStatus(item.id, "approve");
                holder.leaveButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.blockButton.setVisibility(View.GONE);
                holder.approveButton.setVisibility(View.VISIBLE);
                holder.pendingBadge.setVisibility(View.GONE);
                holder.actionView.setFocusable(false);
                break;
            }
        }
    }
}
