/*
 * Runnable for the messaging screen, with two jobs picked by actionId. Id 0 re-posts the
 * activity's delayedTask on its handler and opens the advertisement screen with type "message".
 * Any other id loops, clearing and reloading the messages every 30 seconds. That loop stops when
 * the activity is finishing or the thread is interrupted.
 */
package app.wink.listeners;

import android.content.Intent;

import biz.qualaro.wink.WinkAdvertisementActivity;
import biz.qualaro.wink.WinkMessagingActivity;

import model.ChatMessage;

import java.util.List;

public final class MessagingRunnable implements Runnable {

    public final int actionId;
    public final WinkMessagingActivity activity;

    @Override
    public final void run(){
        switch (actionId) {
            case 0:
                // Posts delayedTask again after refreshDelay ms before opening the ad screen, so the ad
                // keeps coming back.
                this.activity.handler.postDelayed(this.activity.delayedTask, this.activity.refreshDelay);
                Intent intent = new Intent(this.activity, WinkAdvertisementActivity.class);
                intent.putExtra("type", "message");
                this.activity.startActivity(intent);

                break;
            default:

                // Reload the messages every 30 seconds until the screen is finishing
                for(; ; ) {
                    try {
                        // Each round blocks the calling thread for 30 seconds, so this branch
                        // needs a thread of its own rather than the main thread.
                        Thread.sleep(30000);
                        if (activity.isFinishing()) {
                            return;
                        }
                        List<ChatMessage> list = activity.messages;
                        // If messages is null, clearing is skipped, but loadMessages is still
                        // called.
                        if (list != null) {
                            list.clear();
                        }
                        activity.loadMessages();
                    } catch (InterruptedException exception) {
                        // Restores the interrupt flag before returning, so code further up the
                        // thread can still see the interruption.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }

        }
    }

    /**
     * The switch has only a default branch, so every id stores the activity.
     */
    public MessagingRunnable(WinkMessagingActivity activity, int actionId) {
        this.actionId = actionId;
        switch(actionId) {
            default:
                this.activity = activity;
                break;
        }
    }
}
