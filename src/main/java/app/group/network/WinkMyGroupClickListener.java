package app.group.network;

import android.content.Intent;
import android.view.View;

import biz.qualaro.wink.FullScreenImageActivity;
import biz.qualaro.wink.R;
import biz.qualaro.wink.group.CreateGroupActivity;
import biz.qualaro.wink.group.WinkMyGroupActivity;

/**
 * One click listener shared by several views, chosen by kind: 0 opens the advertisement, 1 shows
 * imagePath full screen, 2 and 3 both open group creation, and any other value retries loading.
 */
public final class WinkMyGroupClickListener implements View.OnClickListener {

    public final int kind;
    public final WinkMyGroupActivity activity;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                WinkMyGroupActivity winkMyGroupActivity = activity;
                int i = WinkMyGroupActivity.DEFAULT_VALUE;
                winkMyGroupActivity.openAdvertisement();
                break;
            case 1:
                WinkMyGroupActivity winkMyGroupActivity2 = activity;
                int i2 = WinkMyGroupActivity.DEFAULT_VALUE;
                winkMyGroupActivity2.getClass();
                Intent intent = new Intent(winkMyGroupActivity2, FullScreenImageActivity.class);
                // The full-screen screen reads the path from the "image" extra.
                intent.putExtra("image", winkMyGroupActivity2.imagePath);
                winkMyGroupActivity2.startActivity(intent);
                break;
            case 2:
                WinkMyGroupActivity winkMyGroupActivity3 = activity;
                int i3 = WinkMyGroupActivity.DEFAULT_VALUE;
                winkMyGroupActivity3.getClass();
                Intent createIntent = new Intent(winkMyGroupActivity3, CreateGroupActivity.class);
                // SINGLE_TOP reuses CreateGroupActivity when it is already on top instead of
                // stacking a second copy.
                createIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                winkMyGroupActivity3.startActivity(createIntent);
                break;
            case 3:
                WinkMyGroupActivity winkMyGroupActivity4 = activity;
                int i4 = WinkMyGroupActivity.DEFAULT_VALUE;
                winkMyGroupActivity4.getClass();
                Intent createIntent2 = new Intent(winkMyGroupActivity4, CreateGroupActivity.class);
                createIntent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                winkMyGroupActivity4.startActivity(createIntent2);
                break;
            default:
                WinkMyGroupActivity winkMyGroupActivity5 = activity;
                // Both lists are cleared before reloading because the response handlers append
                // without clearing, so a retry would otherwise duplicate rows.
                winkMyGroupActivity5.retryButton.setBackgroundColor(winkMyGroupActivity5.getResources().getColor(R.color.dark_grey));
                winkMyGroupActivity5.progressBar.setVisibility(View.VISIBLE);
                winkMyGroupActivity5.groupList.clear();
                winkMyGroupActivity5.otherList.clear();
                // The mobile number goes first and the country code second.
                winkMyGroupActivity5.loadGroups(winkMyGroupActivity5.accountMobile, winkMyGroupActivity5.accountCCode);
                break;
        }
    }

    public WinkMyGroupClickListener(WinkMyGroupActivity winkMyGroupActivity, int i) {
        this.kind = i;
        this.activity = winkMyGroupActivity;
    }
}
