/*
 * Sets a WinkAnimationClickListener, built from the messaging activity and the item's list
 * position, as the click handler of a Lottie animation view.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkMessagingActivity;

import com.airbnb.lottie.LottieAnimationView;

public final class MessageClickBinder {
    public static void bindClickListener(WinkMessagingActivity activity, int position, LottieAnimationView item) {
        item.setOnClickListener(new WinkAnimationClickListener(activity, position));
    }
}
