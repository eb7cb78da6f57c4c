/*
 * Completion callback for loading the group picture; success and error both do nothing further.
 */
package app.group.network;

import biz.qualaro.wink.group.GroupDetailsActivity;
import imaging.ImageLoadCallback;

public class GroupImageCallback implements ImageLoadCallback {

    public GroupImageCallback(GroupDetailsActivity groupDetailsActivity) {

    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {

    }
}
