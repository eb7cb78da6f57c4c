package app.wink.listeners;

import android.view.View;
import android.widget.Toast;

import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkMessagingActivity;
import network.VolleySingleton;

/**
 * Click handler for the messaging screen. type, fixed at construction, picks one animation asset
 * or one of two other actions.
 */
public final class WinkAnimationClickListener implements View.OnClickListener {
    public final WinkMessagingActivity activity;
    public final int type;

    @Override
    public final void onClick(View view) {
        WinkMessagingActivity winkMessagingActivity;
        // Types 0 to 20 each map to one asset file. Renumbering a case changes which button plays
        // which animation.
        switch (type) {
            case 0:
                WinkMessagingActivity winkMessagingActivity2 = activity;
                // The file name is assigned before applySelectedEmoji is called. Every
                // animation case keeps that order.
                winkMessagingActivity2.selectedEmoji = "soccer.json";
                winkMessagingActivity2.applySelectedEmoji();
                return;
            case 1:
                WinkMessagingActivity winkMessagingActivity3 = activity;
                winkMessagingActivity3.selectedEmoji = "smile.json";
                winkMessagingActivity3.applySelectedEmoji();
                return;
            case 2:
                WinkMessagingActivity winkMessagingActivity4 = activity;
                winkMessagingActivity4.selectedEmoji = "hello.json";
                winkMessagingActivity4.applySelectedEmoji();
                return;
            case 3:
                WinkMessagingActivity winkMessagingActivity5 = activity;
                winkMessagingActivity5.selectedEmoji = "music.json";
                winkMessagingActivity5.applySelectedEmoji();
                return;
            case 4:
                WinkMessagingActivity winkMessagingActivity6 = activity;
                winkMessagingActivity6.selectedEmoji = "hearts.json";
                winkMessagingActivity6.applySelectedEmoji();
                return;
            case 5:
                WinkMessagingActivity winkMessagingActivity7 = activity;
                winkMessagingActivity7.selectedEmoji = "valentine.json";
                winkMessagingActivity7.applySelectedEmoji();
                return;
            case 6:
                WinkMessagingActivity winkMessagingActivity8 = activity;
                winkMessagingActivity8.selectedEmoji = "five.json";
                winkMessagingActivity8.applySelectedEmoji();
                return;
            case 7:
                WinkMessagingActivity winkMessagingActivity9 = activity;
                winkMessagingActivity9.selectedEmoji = "knee.json";
                winkMessagingActivity9.applySelectedEmoji();
                return;
            case 8:
                WinkMessagingActivity winkMessagingActivity10 = activity;
                winkMessagingActivity10.selectedEmoji = "love.json";
                winkMessagingActivity10.applySelectedEmoji();
                return;
            case 9:
                WinkMessagingActivity winkMessagingActivity11 = activity;
                winkMessagingActivity11.selectedEmoji = "skaterjumps.json";
                winkMessagingActivity11.applySelectedEmoji();
                return;
            case 10:
                WinkMessagingActivity winkMessagingActivity12 = activity;
                winkMessagingActivity12.selectedEmoji = "forwardlunge.json";
                winkMessagingActivity12.applySelectedEmoji();
                return;
            case 11:
                WinkMessagingActivity winkMessagingActivity13 = activity;
                winkMessagingActivity13.selectedEmoji = "comic.json";
                winkMessagingActivity13.applySelectedEmoji();
                return;
            case 12:
                WinkMessagingActivity winkMessagingActivity14 = activity;
                winkMessagingActivity14.selectedEmoji = "money.json";
                winkMessagingActivity14.applySelectedEmoji();
                return;
            case 13:
                WinkMessagingActivity winkMessagingActivity15 = activity;
                winkMessagingActivity15.selectedEmoji = "lovearrow.json";
                winkMessagingActivity15.applySelectedEmoji();
                return;
            case 14:
                WinkMessagingActivity winkMessagingActivity16 = activity;
                winkMessagingActivity16.selectedEmoji = "squat.json";
                winkMessagingActivity16.applySelectedEmoji();
                return;
            case 15:
                WinkMessagingActivity winkMessagingActivity17 = activity;
                winkMessagingActivity17.selectedEmoji = "care.json";
                winkMessagingActivity17.applySelectedEmoji();
                return;
            case 16:
                WinkMessagingActivity winkMessagingActivity18 = activity;
                winkMessagingActivity18.selectedEmoji = "exercise.json";
                winkMessagingActivity18.applySelectedEmoji();
                return;
            case 17:
                WinkMessagingActivity winkMessagingActivity19 = activity;
                winkMessagingActivity19.selectedEmoji = "qrscan.json";
                winkMessagingActivity19.applySelectedEmoji();
                return;
            case 18:
                WinkMessagingActivity winkMessagingActivity20 = activity;
                winkMessagingActivity20.selectedEmoji = "sad.json";
                winkMessagingActivity20.applySelectedEmoji();
                return;
            case 19:
                WinkMessagingActivity winkMessagingActivity21 = activity;
                winkMessagingActivity21.selectedEmoji = "mad.json";
                winkMessagingActivity21.applySelectedEmoji();
                return;
            case 20:
                WinkMessagingActivity winkMessagingActivity22 = activity;
                winkMessagingActivity22.selectedEmoji = "drink.json";
                winkMessagingActivity22.applySelectedEmoji();
                return;
            // Type 21 leaves the animation alone. It shows a loading toast, then queues a
            // block_delete request for the current blockId, with WinkMessagingResponseListener
            // types 14 and 15 as handlers.
            case 21:
                WinkMessagingActivity winkMessagingActivity23 = activity;
                int i = WinkMessagingActivity.DEFAULT_INT;
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(winkMessagingActivity23, winkMessagingActivity23.getString(R.string.loading), 0).show();
                WinkMessagingActivity winkMessagingActivity24 = activity;
                // blockId is read at click time, so the value current when the button is pressed
                // is sent, not the one from construction.
                String str = winkMessagingActivity24.blockId;
                MessageDeleteRequest messageDeleteRequest = new MessageDeleteRequest(winkMessagingActivity24, 1, "https://www.appserver.example/app/block_delete.php", new WinkMessagingResponseListener(winkMessagingActivity24, 14), new WinkMessagingResponseListener(winkMessagingActivity24, 15), str);
                VolleySingleton.getRequestQueue(winkMessagingActivity24).add(messageDeleteRequest);
                return;
            // Negative types and types above 21 end here.
            default:
                winkMessagingActivity = activity;
                int i2 = WinkMessagingActivity.DEFAULT_INT;
                winkMessagingActivity.performDefaultAction();
        }
    }

    /**
     * The switch has only a default branch, so every type stores the activity. type is not
     * range-checked.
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
