package app.wink.listeners;

import android.view.View;

import biz.qualaro.wink.WinkMessagingActivity;

import com.squareup.picasso.Callback;

/**
 * Shows the profile image when it loads and hides it when loading fails.
 */
public class ProfileImageCallback implements Callback {
    public final WinkMessagingActivity activity;

    public ProfileImageCallback(WinkMessagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.profileImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Exception e) {
        activity.profileImage.setVisibility(View.GONE);
    }
}
