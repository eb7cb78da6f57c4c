/*
 * Click handler for the messaging screen, where the type fixed at construction decides the action.
 * Types 0 to 20 each store one animation file name in selectedEmoji and then let the activity
 * apply it. Type 21 shows a loading toast and queues a request to block_delete carrying the
 * activity's blockId. Any other type runs performDefaultAction.
 */
package app.wink.listeners;

import android.view.View;
import android.widget.Toast;

import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkMessagingActivity;
import network.VolleySingleton;

public final class WinkAnimationClickListener implements View.OnClickListener {
    public final WinkMessagingActivity activity;
    /**
     * Fixed at construction and read on each click, so one instance always performs the same
     * action.
     */
    public final int type;

    @Override
    public final void onClick(View view) {
        // Cases 0 to 20 differ only in the file name: for example, type 4 selects "hearts.json"
        // and type 17 selects "qrscan.json".
        switch (type) {
            case 0:
                // The file name is assigned before applySelectedEmoji is called. Every
                // animation case keeps that order.
                activity.selectedEmoji = "soccer.json";
                activity.applySelectedEmoji();
                return;
            case 1:
                activity.selectedEmoji = "smile.json";
                activity.applySelectedEmoji();
                return;
            case 2:
                activity.selectedEmoji = "hello.json";
                activity.applySelectedEmoji();
                return;
            case 3:
                activity.selectedEmoji = "music.json";
                activity.applySelectedEmoji();
                return;
            case 4:
                activity.selectedEmoji = "hearts.json";
                activity.applySelectedEmoji();
                return;
            case 5:
                activity.selectedEmoji = "valentine.json";
                activity.applySelectedEmoji();
                return;
            case 6:
                activity.selectedEmoji = "five.json";
                activity.applySelectedEmoji();
                return;
            case 7:
                activity.selectedEmoji = "knee.json";
                activity.applySelectedEmoji();
                return;
            case 8:
                activity.selectedEmoji = "love.json";
                activity.applySelectedEmoji();
                return;
            case 9:
                activity.selectedEmoji = "skaterjumps.json";
                activity.applySelectedEmoji();
                return;
            case 10:
                activity.selectedEmoji = "forwardlunge.json";
                activity.applySelectedEmoji();
                return;
            case 11:
                activity.selectedEmoji = "comic.json";
                activity.applySelectedEmoji();
                return;
            case 12:
                activity.selectedEmoji = "money.json";
                activity.applySelectedEmoji();
                return;
            case 13:
                activity.selectedEmoji = "lovearrow.json";
                activity.applySelectedEmoji();
                return;
            case 14:
                activity.selectedEmoji = "squat.json";
                activity.applySelectedEmoji();
                return;
            case 15:
                activity.selectedEmoji = "care.json";
                activity.applySelectedEmoji();
                return;
            case 16:
                activity.selectedEmoji = "exercise.json";
                activity.applySelectedEmoji();
                return;
            case 17:
                activity.selectedEmoji = "qrscan.json";
                activity.applySelectedEmoji();
                return;
            case 18:
                activity.selectedEmoji = "sad.json";
                activity.applySelectedEmoji();
                return;
            case 19:
                activity.selectedEmoji = "mad.json";
                activity.applySelectedEmoji();
                return;
            case 20:
                activity.selectedEmoji = "drink.json";
                activity.applySelectedEmoji();
                return;
            case 21:
                Toast.makeText(activity, activity.getString(R.string.loading), Toast.LENGTH_SHORT).show();
                // blockId is read at click time, so the activity must hold the right id before the
                // click. The request is built with method 1 and two WinkMessagingResponseListener
                // instances, types 14 and 15.
                String str = activity.blockId;
                MessageDeleteRequest messageDeleteRequest = new MessageDeleteRequest(activity, 1, "https://www.appserver.example/app/block_delete.php", new WinkMessagingResponseListener(activity, 14), new WinkMessagingResponseListener(activity, 15), str);
                // Added to the shared queue from VolleySingleton; the loading toast has already
                // been shown before any reply arrives.
                VolleySingleton.getRequestQueue(activity).add(messageDeleteRequest);
                return;
            // Reached for type 22 and above and for any negative type.
            default:
                activity.performDefaultAction();
        }
    }

    /**
     * The switch has only a default, so the activity is stored the same way for every type.
     */
    public WinkAnimationClickListener(WinkMessagingActivity winkMessagingActivity, int i) {
        this.type = i;
        switch (i) {
            default:
                this.activity = winkMessagingActivity;
                return;
        }
    }
}
