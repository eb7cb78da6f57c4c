package app.groupmembers;

import android.view.View;

public final class GroupSubmitClickListener
        implements View.OnClickListener {

    public final int kind;
    public final GroupContactAdapter adapter;

    @Override
    public final void onClick(View view) {
        // Either kind calls checkMember the same way, with groupId, countryCode and phone read
        // from the adapter at click time, not when the listener was made.
        if (kind != 0) {
            this.adapter.checkMember(
                    this.adapter.groupId,
                    this.adapter.countryCode,
                    this.adapter.phone);
            return;
        }
        this.adapter.checkMember(
                this.adapter.groupId,
                this.adapter.countryCode,
                this.adapter.phone);
    }

    public GroupSubmitClickListener(GroupContactAdapter groupContactAdapter, int kind) {
        this.kind = kind;
        this.adapter = groupContactAdapter;
    }
}
