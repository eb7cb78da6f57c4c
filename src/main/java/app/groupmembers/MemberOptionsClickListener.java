/*
 * Opens the confirmation dialog for a member-row button, choosing the dialog by type code and
 * wiring its buttons to MemberDialogClickListener codes.
 */
package app.groupmembers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import biz.qualaro.wink.R;

import model.MessageRecipient;
import app.wink.listeners.DialogButtonListener;

public final class MemberOptionsClickListener implements View.OnClickListener {

    /**
     * 0 comes from the delete button, 1 from the unblock options, and any other value (2) from the
     * admin badge.
     */
    public final int type;
    public final GroupMembersAdapter adapter;
    public final MessageRecipient item;
    public final GroupMembersAdapter.MemberViewHolder holder;

    public MemberOptionsClickListener(GroupMembersAdapter adapter, MessageRecipient item, GroupMembersAdapter.MemberViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                // Both buttons act: positive blocks (code 0) and negative deletes (code 1), so
                // there is no plain cancel.
                builder.setMessage(R.string.deleteContact);
                builder.setPositiveButton(R.string.block, new MemberDialogClickListener(adapter, item, holder, 0));
                builder.setNegativeButton(R.string.delete, new MemberDialogClickListener(adapter, item, holder, 1));
                final AlertDialog dialog = builder.create();
                dialog.setTitle("Are you sure");
                dialog.show();
                break;
            }
            case 1: {
                final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setMessage(R.string.unblock_contact);
                // Code 3 reaches MemberDialogClickListener's default branch, which sets the member
                // back to approved; "no" only dismisses.
                builder.setPositiveButton(R.string.yes, new MemberDialogClickListener(adapter, item, holder, 3));
                builder.setNegativeButton(R.string.no, DismissDialogListener2.INSTANCE);
                final AlertDialog dialog = builder.create();
                dialog.setTitle("Are you sure");
                dialog.show();
                break;
            }
            default: {
                final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setMessage(R.string.are_you_sure_admin);
                builder.setPositiveButton(R.string.yes, new MemberDialogClickListener(adapter, item, holder, 2));
                builder.setNegativeButton(R.string.no, DialogButtonListener.DISMISS);
                final AlertDialog dialog = builder.create();
                // The title joins the make string, the member's name and the admin string with
                // spaces; a null name prints as "null".
                dialog.setTitle(adapter.context.getString(R.string.make) + " " + item.name + " "
                        + adapter.context.getString(R.string.admin));
                dialog.show();
                break;
            }
        }
    }
}
