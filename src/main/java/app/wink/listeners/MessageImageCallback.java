/*
 * An image-load callback for the status screen. Only a successful load attaches an
 * ActionClickListener to messageImage; a failure leaves that view's listener as it was.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkStatusActivity;

import images.ImageLoadCallback;

public class MessageImageCallback implements ImageLoadCallback {
    public final WinkStatusActivity activity;

    public MessageImageCallback(WinkStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        this.activity.messageImage.setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public void onError(Exception e) {
    }
}
