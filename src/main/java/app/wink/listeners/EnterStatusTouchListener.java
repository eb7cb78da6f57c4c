/*
 * Makes the activity's enterStatus view focusable whenever it is touched. Returning false leaves
 * the event unconsumed, so the view's own touch handling still runs after this.
 */
package app.wink.listeners;

import android.view.MotionEvent;
import android.view.View;

import biz.qualaro.wink.WinkStatusActivity;

public final class EnterStatusTouchListener implements View.OnTouchListener {
    public final WinkStatusActivity activity;

    public EnterStatusTouchListener(WinkStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.enterStatus.setFocusable(true);
        return false;
    }
}
