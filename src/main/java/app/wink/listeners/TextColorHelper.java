/*
 * Resolves a colour resource through the status activity's resources and applies it as the target
 * view's text colour.
 */
package app.wink.listeners;

import android.widget.TextView;

import biz.qualaro.wink.WinkStatusActivity;

public final class TextColorHelper {
    public static void applyTextColor(WinkStatusActivity activity, int colorRes, TextView target) {
        target.setTextColor(activity.getResources().getColor(colorRes));
    }
}
