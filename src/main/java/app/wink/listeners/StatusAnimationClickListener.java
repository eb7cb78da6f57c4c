/*
 * Click listener for one status tile. The index set at construction picks one animation file name,
 * which is written to the activity's emojiFile before applySelectedEmoji is called. Many tiles can
 * share one activity, and each listener differs only in its index. Because both steps run in a
 * fixed order in every branch, the call always follows the new name.
 */
package app.wink.listeners;

import android.view.View;

import biz.qualaro.wink.WinkStatusActivity;

public final class StatusAnimationClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on each click. Values 0 to 28 have their own files, and any
     * other value gets the default branch.
     */
    public final int index;
    public final WinkStatusActivity activity;

    public StatusAnimationClickListener(WinkStatusActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Each case assigns one name and calls the activity. For example, index 3 sets thumb.json
        // and index 21 sets qrscan.json. Index 29, a negative index or any larger value reaches
        // default and sets angry.json, so an out-of-range tile shows an animation instead of
        // failing. To add a file, give it a new case number below the default. Renumbering the
        // existing cases changes which file each tile shows.
        switch (index) {
            case 0: activity.emojiFile = "girl.json"; activity.applySelectedEmoji(); break;
            case 1: activity.emojiFile = "delivery.json"; activity.applySelectedEmoji(); break;
            case 2: activity.emojiFile = "kahawa.json"; activity.applySelectedEmoji(); break;
            case 3: activity.emojiFile = "thumb.json"; activity.applySelectedEmoji(); break;
            case 4: activity.emojiFile = "texting.json"; activity.applySelectedEmoji(); break;
            case 5: activity.emojiFile = "cycling.json"; activity.applySelectedEmoji(); break;
            case 6: activity.emojiFile = "mercedes.json"; activity.applySelectedEmoji(); break;
            case 7: activity.emojiFile = "soccer.json"; activity.applySelectedEmoji(); break;
            case 8: activity.emojiFile = "smile.json"; activity.applySelectedEmoji(); break;
            case 9: activity.emojiFile = "hello.json"; activity.applySelectedEmoji(); break;
            case 10: activity.emojiFile = "music.json"; activity.applySelectedEmoji(); break;
            case 11: activity.emojiFile = "hearts.json"; activity.applySelectedEmoji(); break;
            case 12: activity.emojiFile = "valentine.json"; activity.applySelectedEmoji(); break;
            case 13: activity.emojiFile = "bee.json"; activity.applySelectedEmoji(); break;
            case 14: activity.emojiFile = "knee.json"; activity.applySelectedEmoji(); break;
            case 15: activity.emojiFile = "love.json"; activity.applySelectedEmoji(); break;
            case 16: activity.emojiFile = "skaterjumps.json"; activity.applySelectedEmoji(); break;
            case 17: activity.emojiFile = "forwardlunge.json"; activity.applySelectedEmoji(); break;
            case 18: activity.emojiFile = "comic.json"; activity.applySelectedEmoji(); break;
            case 19: activity.emojiFile = "money.json"; activity.applySelectedEmoji(); break;
            case 20: activity.emojiFile = "lovearrow.json"; activity.applySelectedEmoji(); break;
            case 21: activity.emojiFile = "qrscan.json"; activity.applySelectedEmoji(); break;
            case 22: activity.emojiFile = "five.json"; activity.applySelectedEmoji(); break;
            case 23: activity.emojiFile = "easter.json"; activity.applySelectedEmoji(); break;
            case 24: activity.emojiFile = "pigeon.json"; activity.applySelectedEmoji(); break;
            case 25: activity.emojiFile = "squat.json"; activity.applySelectedEmoji(); break;
            case 26: activity.emojiFile = "cinema.json"; activity.applySelectedEmoji(); break;
            case 27: activity.emojiFile = "care.json"; activity.applySelectedEmoji(); break;
            case 28: activity.emojiFile = "tutu.json"; activity.applySelectedEmoji(); break;
            default: activity.emojiFile = "angry.json"; activity.applySelectedEmoji();
        }
    }
}
