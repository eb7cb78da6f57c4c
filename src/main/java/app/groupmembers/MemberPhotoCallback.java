/*
 * Image-load callback for a member row: on success it shows the loaded photo and hides the initial
 * letter, and on error it does the reverse so the initial stands in.
 */
package app.groupmembers;

import android.view.View;

import app.images.ImageLoadCallback;

public class MemberPhotoCallback implements ImageLoadCallback {
    public final GroupMembersAdapter.MemberViewHolder holder;

    public MemberPhotoCallback(GroupMembersAdapter adapter, GroupMembersAdapter.MemberViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.messageId.setVisibility(View.GONE);
        holder.profileImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Exception e) {
        holder.messageId.setVisibility(View.VISIBLE);
        holder.profileImage.setVisibility(View.GONE);
    }
}
