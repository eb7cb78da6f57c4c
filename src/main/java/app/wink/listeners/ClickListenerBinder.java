/*
 * Sets a StatusAnimationClickListener on the given animation view, built from the status activity
 * and the argsIndex the listener should act on.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkStatusActivity;

import com.airbnb.lottie.LottieAnimationView;

public final class ClickListenerBinder {
    public static void bindClickListener(WinkStatusActivity activity, int argsIndex, LottieAnimationView target) {
        target.setOnClickListener(new StatusAnimationClickListener(activity, argsIndex));
    }
}
