/*
 * Settles a group row once its photo load ends: on failure the letter view is shown and the photo
 * hidden, on success the letter hides and the photo is shown and redrawn.
 */
package app.groupmembers;

import android.view.View;

import imageloading.ImageLoadCallback;

public class GroupImageCallback
        implements ImageLoadCallback {

    public final GroupListAdapter.GroupViewHolder holder;

    @Override
    public void onError(Exception e) {
        this.holder.messageIdView.setVisibility(View.VISIBLE);
        this.holder.profileImage.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        this.holder.messageIdView.setVisibility(View.GONE);
        this.holder.profileImage.setVisibility(View.VISIBLE);
        this.holder.profileImage.invalidate();
    }

    public GroupImageCallback(GroupListAdapter adapter, GroupListAdapter.GroupViewHolder holder) {
        this.holder = holder;
    }
}
