package app.wink.listeners;

import android.view.View;

import biz.qualaro.wink.WinkMessagingActivity;

/**
 * Shows the profile image when b() is called and hides it when a() reports an exception.
 */
public class ProfileImageCallback implements ib.b_2 {
    public final WinkMessagingActivity activity;

    public ProfileImageCallback(WinkMessagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        activity.profileImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(Exception e) {
        activity.profileImage.setVisibility(View.GONE);
    }
}
