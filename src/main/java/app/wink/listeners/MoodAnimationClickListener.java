/*
 * Click listener for one mood tile. The index given at construction picks an animation file name,
 * which is stored in the activity's emojiFile before applySelectedEmoji is called.
 */
package app.wink.listeners;

import android.view.View;

import biz.qualaro.wink.WinkStatusActivity;

public final class MoodAnimationClickListener implements View.OnClickListener {
    public final int index;
    public final WinkStatusActivity activity;

    public MoodAnimationClickListener(WinkStatusActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Indexes 0 to 5 each have their own file. Any other value, such as 6 or -1, falls to
        // drink.json. Every branch sets the field before making the call.
        switch (index) {
            case 0: activity.emojiFile = "shark.json"; activity.applySelectedEmoji(); break;
            case 1: activity.emojiFile = "meditate.json"; activity.applySelectedEmoji(); break;
            case 2: activity.emojiFile = "exercise.json"; activity.applySelectedEmoji(); break;
            case 3: activity.emojiFile = "lazydoge.json"; activity.applySelectedEmoji(); break;
            case 4: activity.emojiFile = "sad.json"; activity.applySelectedEmoji(); break;
            case 5: activity.emojiFile = "mad.json"; activity.applySelectedEmoji(); break;
            default: activity.emojiFile = "drink.json"; activity.applySelectedEmoji();
        }
    }
}
