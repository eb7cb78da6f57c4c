/*
 * Image-load callback for a member-request row: on success it shows the request layer and hides
 * the status layer, and on error it does the reverse. The fragment argument is not kept.
 */
package app.groupmembers;

import android.view.View;

import app.images.ImageLoadCallback;

public class GroupRequestCallback implements ImageLoadCallback {
    public final MemberRequestsFragment.MemberRequestHolder holder;

    public GroupRequestCallback(MemberRequestsFragment fragment, MemberRequestsFragment.MemberRequestHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.statusLayer.setVisibility(View.GONE);
        holder.requestLayer.setVisibility(View.VISIBLE);
        // invalidate asks for the newly shown layer to be redrawn.
        holder.requestLayer.invalidate();
    }

    @Override
    public void onError(Exception e) {
        holder.statusLayer.setVisibility(View.VISIBLE);
        holder.requestLayer.setVisibility(View.GONE);
    }
}
