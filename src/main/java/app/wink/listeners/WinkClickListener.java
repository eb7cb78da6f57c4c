/*
 * Handles taps on WinkActivity controls, with kind picking the branch listed in the class comment.
 * Each navigation branch builds an explicit intent, and all of them except the full-screen image
 * finish WinkActivity after starting the next screen. The retry branch resets the view state and
 * refills messageList through loadMessages; WinkResponseListener's message branch appends to that
 * same list and sets backgroundSet back to false.
 */
package app.wink.listeners;

import android.content.Intent;
import android.view.View;

import biz.qualaro.wink.FullScreenImageActivity;
import biz.qualaro.wink.WinkActivity;
import biz.qualaro.wink.WinkAdvertisementActivity;
import biz.qualaro.wink.contacts.ContactActivity;

/**
 * Click listeners for {@link WinkActivity}, selected by kind.
 * <ul>
 *   <li>kind 0 - back to the status screen
 *   <li>kind 1 - profile photo in full screen
 *   <li>kind 2, 3 - contacts
 *   <li>other kinds - retry loading messages
 * </ul>
 */
public final class WinkClickListener implements View.OnClickListener {

    public final WinkActivity activity;
    public final int kind;

    public WinkClickListener(WinkActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WinkActivity _this = activity;
        switch (kind) {
            case 0: {
                Intent intentS = new Intent(_this, WinkAdvertisementActivity.class);
                // The backToStatus extra goes to the advertisement screen rather than straight to
                // a status screen.
                intentS.putExtra("type", "backToStatus");
                _this.startActivity(intentS);
                _this.finish();
                return;
            }
            case 1: {
                Intent intentEdit = new Intent(_this, FullScreenImageActivity.class);
                // Passes profilePictureUrl, which WinkResponseListener kind 1 sets from the
                // reply's photo name.
                intentEdit.putExtra("image", _this.profilePictureUrl);
                _this.startActivity(intentEdit);
                return;
            }
            case 2: {
                Intent intent = new Intent(_this, ContactActivity.class);
                intent.addFlags(536870912);
                _this.startActivity(intent);
                _this.finish();
                return;
            }
            case 3: {
                Intent intentCompose = new Intent(_this, ContactActivity.class);
                intentCompose.addFlags(536870912);
                _this.startActivity(intentCompose);
                _this.finish();
                return;
            }
            default: {
                _this.retryButton.setVisibility(View.GONE);
                _this.progressBar.setVisibility(View.VISIBLE);
                // backgroundSet stays true until WinkResponseListener's message handling or its
                // error path sets it back to false.
                _this.backgroundSet = true;
                // Clearing first keeps a retry from adding a second copy of messages already in
                // the list.
                _this.messageList.clear();
                _this.loadMessages(_this.mobileNumber, _this.countryCode, _this.accountEmail);
                return;
            }
        }
    }
}
