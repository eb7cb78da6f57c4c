package app.groupmembers;

import android.view.View;
import android.widget.ImageView;

public final class GroupSubmitClickListener
        implements View.OnClickListener {

    public final int kind;
    public final GroupContactAdapter adapter;
    public final String contactName;
    public final String contactCountryCode;
    public final String contactPhone;
    public final ImageView addGroupButton;

    @Override
    public final void onClick(View view) {
        // The adapter's contact fields hold the last bound row; the clicked row's contact and add
        // button are put back first.
        this.adapter.contactName = this.contactName;
        this.adapter.contactCountryCode = this.contactCountryCode;
        this.adapter.contactPhone = this.contactPhone;
        this.adapter.addGroupButton = this.addGroupButton;
        // Either kind calls checkMember the same way, with groupId, countryCode and phone read
        // from the adapter at click time.
        if (kind != 0) {
            this.adapter.checkMember(
                    this.adapter.groupId,
                    this.adapter.contactCountryCode,
                    this.adapter.contactPhone);
            return;
        }
        this.adapter.checkMember(
                this.adapter.groupId,
                this.adapter.contactCountryCode,
                this.adapter.contactPhone);
    }

    public GroupSubmitClickListener(GroupContactAdapter groupContactAdapter, int kind) {
        this.kind = kind;
        this.adapter = groupContactAdapter;
        this.contactName = groupContactAdapter.contactName;
        this.contactCountryCode = groupContactAdapter.contactCountryCode;
        this.contactPhone = groupContactAdapter.contactPhone;
        this.addGroupButton = groupContactAdapter.addGroupButton;
    }
}
