/*
 * Long-press handler for a member-request row that reveals its options and hides the pending
 * badge, but only for an approved request.
 */
package app.groupmembers;

import android.view.View;

import model.GroupRequest;

public final class GroupLongClickListener implements View.OnLongClickListener {

    public final GroupRequest item;
    public final MemberRequestsFragment.MemberRequestHolder holder;

    public GroupLongClickListener(GroupRequest item, MemberRequestsFragment.MemberRequestHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Only "approved" (ignoring case) counts, so "admin" rows get no options here.
        if (item.status.equalsIgnoreCase("approved")) {
            holder.optionsLayer.setVisibility(View.VISIBLE);
            holder.pendingBadge.setVisibility(View.GONE);
        }
        // Returning true consumes the long press in every case, even when nothing was shown.
        return true;
    }
}
