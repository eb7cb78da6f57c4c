/*
 * Confirmation-dialog button handler shared by two screens, so owner, holder and item are stored
 * as Object and cast back according to the type code. Types 0 and 1 come from a member-request row
 * and mark the request "left" or "block" through MemberRequestsFragment.updateStatus, then show
 * only the matching button. Type 2 comes from the group list: it drops the group from the
 * adapter's list and asks the server to delete it. The casts in each branch must match the
 * constructor that set the type, or a ClassCastException follows.
 */
package app.groupmembers;

import android.content.DialogInterface;
import android.view.View;

import model.GroupInfo;
import model.GroupRequest;
import app.network.VolleySingleton;
import app.wink.listeners.GeneralCallback;
import app.wink.listeners.ResponseCallback2;

public final class GroupActionDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 means leave and 1 means block, both set through the four-argument constructor; 2 means
     * delete group and is always set by the GroupListAdapter constructor. Other values do nothing.
     */
    public final int type;
    public final Object owner;
    public final Object holder;
    public final Object item;

    public GroupActionDialogListener(MemberRequestsFragment owner,
                              MemberRequestsFragment.MemberRequestHolder holder, GroupRequest item, int type) {
        this.type = type;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    public GroupActionDialogListener(GroupListAdapter owner, GroupListAdapter.GroupViewHolder holder, GroupInfo item) {
        type = 2;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                //leave the group
                MemberRequestsFragment requestsFragment = (MemberRequestsFragment) owner;
                MemberRequestsFragment.MemberRequestHolder memberHolder = (MemberRequestsFragment.MemberRequestHolder) holder;
                GroupRequest memberItem = (GroupRequest) item;

                // The status is stored on the fragment before updateStatus reads it back, so the
                // server receives "left".
                requestsFragment.status = "left";
                memberHolder.actionView.setClickable(false);
                //update the member status
                requestsFragment.updateStatus(memberItem.id, requestsFragment.status);
                memberHolder.leaveButton.setVisibility(View.VISIBLE);
                memberHolder.deleteButton.setVisibility(View.GONE);
                memberHolder.optionsLayer.setVisibility(View.GONE);
                memberHolder.blockButton.setVisibility(View.GONE);
                memberHolder.approveButton.setVisibility(View.GONE);
                memberHolder.pendingBadge.setVisibility(View.GONE);
                break;
            }
            case 1: {
                //block the group
                MemberRequestsFragment requestsFragment = (MemberRequestsFragment) owner;
                MemberRequestsFragment.MemberRequestHolder memberHolder = (MemberRequestsFragment.MemberRequestHolder) holder;
                GroupRequest memberItem = (GroupRequest) item;

                // As in case 0, the fragment field is set first and then passed on, so the server
                // receives "block".
                requestsFragment.status = "block";
                memberHolder.actionView.setClickable(false);
                //update the member status
                requestsFragment.updateStatus(memberItem.id, requestsFragment.status);
                memberHolder.blockButton.setVisibility(View.VISIBLE);
                memberHolder.leaveButton.setVisibility(View.GONE);
                memberHolder.optionsLayer.setVisibility(View.GONE);
                memberHolder.approveButton.setVisibility(View.GONE);
                memberHolder.pendingBadge.setVisibility(View.GONE);
                memberHolder.deleteButton.setVisibility(View.GONE);
                break;
            }
            case 2: {
                GroupListAdapter listAdapter = (GroupListAdapter) owner;
                GroupListAdapter.GroupViewHolder groupHolder = (GroupListAdapter.GroupViewHolder) holder;
                GroupInfo groupInfoItem = (GroupInfo) item;

                //the holder's layout position
                listAdapter.groups.remove(groupHolder.getLayoutPosition());
                // The item is removed from the list before notifyItemRemoved is called. Both calls
                // use the holder's layout position, which still holds the old value because no
                // layout pass runs between the two calls. The removal is local and happens
                // whatever the server reply is.
                listAdapter.notifyItemRemoved(groupHolder.getLayoutPosition());
                //delete the group on the server
                GroupIdRequest stringRequest = new GroupIdRequest(listAdapter, 1,
                        "https://www.groupchat.example/app/group_delete.php", ResponseCallback2.genericCallback,
                        GeneralCallback.NO_OP, groupInfoItem.id);
                // Only the group id goes to GroupIdRequest; responses go to
                // ResponseCallback2.genericCallback and errors to GeneralCallback.NO_OP.
                VolleySingleton.getInstance(listAdapter.context).addToRequestQueue(stringRequest);
                break;
            }
        }
    }
}
