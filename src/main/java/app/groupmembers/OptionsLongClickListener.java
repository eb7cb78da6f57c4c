/*
 * Reveals the hidden options strip of a group row or a member row on long press, picked by which
 * constructor built it; it always returns true, so the long press is consumed and no normal click
 * follows.
 */
package app.groupmembers;

import android.view.View;

public final class OptionsLongClickListener
        implements View.OnLongClickListener {

    public final int kind;
    public final Object holder;

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                ((GroupListAdapter.GroupViewHolder) holder).otherOptions.setVisibility(View.VISIBLE);
                return true;
            default:
                ((GroupMembersAdapter.MemberViewHolder) holder).otherOptions.setVisibility(View.VISIBLE);
                return true;
        }
    }

    public OptionsLongClickListener(GroupListAdapter.GroupViewHolder holder) {
        kind = 0;
        this.holder = holder;
    }

    public OptionsLongClickListener(GroupMembersAdapter.MemberViewHolder holder) {
        kind = 1;
        this.holder = holder;
    }
}
