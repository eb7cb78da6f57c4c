/*
 * Wraps a view's touch listener to send a mapped event when a touch finishes. The wrapper still
 * calls the original listener and returns its result.
 */
package app.events;

import android.view.MotionEvent;
import android.view.View;

import checks.ArgumentChecks;

import java.lang.ref.WeakReference;

import mapping.EventMapping;
import mapping.ViewListeners;

public final class TouchUtils {

    public static final class WeakTouchListener implements View.OnTouchListener {
        public boolean attached;
        public final EventMapping listener;
        public final View.OnTouchListener originalListener;
        public final WeakReference<View> secondView;
        /**
         * Weak references let both views be collected while the listener stays attached.
         */
        public final WeakReference<View> firstView;

        public WeakTouchListener(EventMapping mapping, View view, View view2) {
            this.listener = mapping;
            this.secondView = new WeakReference<>(view2);
            this.firstView = new WeakReference<>(view);
            // Captured once at construction; a listener set on the view later is not chained.
            this.originalListener = ViewListeners.getTouchListener(view2);
            this.attached = true;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            ArgumentChecks.checkNotNull(view, "view");
            ArgumentChecks.checkNotNull(motionEvent, "motionEvent");
            // Either view may already be gone; then no event is sent, but the original listener
            // still runs.
            View view2 = this.firstView.get();
            View view3 = this.secondView.get();
            View.OnTouchListener onTouchListener = this.originalListener;
            // Action 1 is a finished touch (ACTION_UP).
            if (!(view2 == null || view3 == null || motionEvent.getAction() != 1)) {
                EventSender.send(this.listener, view2, view3);
            }
            // Returns true only when the original listener consumed the event, so the wrapper
            // itself never consumes touches.
            if (onTouchListener != null && onTouchListener.onTouch(view, motionEvent)) {
                return true;
            }
            return false;
        }
    }
}
