package app.group.network;

import android.content.Intent;
import android.view.View;

import biz.qualaro.wink.FullScreenImageActivity;
import biz.qualaro.wink.R;
import biz.qualaro.wink.group.CreateGroupActivity;
import biz.qualaro.wink.group.WinkMyGroupActivity;

/**
 * One click listener shared by several views, chosen by kind: 0 opens the advertisement, 1 shows
 * imagePath full screen, 2 and 3 both open group creation, and any other value retries loading the
 * shown tab.
 */
public final class WinkMyGroupClickListener implements View.OnClickListener {

    public final int kind;
    public final WinkMyGroupActivity activity;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.openAdvertisement();
                break;
            case 1:
                Intent intent = new Intent(activity, FullScreenImageActivity.class);
                // The full-screen screen reads the path from the "image" extra.
                intent.putExtra("image", activity.imagePath);
                activity.startActivity(intent);
                break;
            case 2:
                Intent createIntent = new Intent(activity, CreateGroupActivity.class);
                // SINGLE_TOP reuses CreateGroupActivity when it is already on top instead of
                // stacking a second copy.
                createIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(createIntent);
                break;
            case 3:
                Intent createIntent2 = new Intent(activity, CreateGroupActivity.class);
                createIntent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(createIntent2);
                break;
            default:
                // Both lists are cleared before reloading because the response handlers append
                // without clearing, so a retry would otherwise duplicate rows.
                activity.retryButton.setBackgroundColor(activity.getResources().getColor(R.color.dark_grey));
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.groupList.clear();
                activity.otherList.clear();
                // The mobile number goes first and the country code second. The visible tab's list
                // is the one loaded again.
                if (activity.others.getVisibility() == View.VISIBLE) {
                    activity.loadGroupRequests(activity.accountMobile, activity.accountCCode);
                } else {
                    activity.loadGroups(activity.accountMobile, activity.accountCCode);
                }
                break;
        }
    }

    public WinkMyGroupClickListener(WinkMyGroupActivity winkMyGroupActivity, int i) {
        this.kind = i;
        this.activity = winkMyGroupActivity;
    }
}
