// Stand-in for the backspace listener inside the SuperNova-Emoji library's EmojIconActions (the code's invented name
// emojiactions.CloseCallback): sends a delete key press to the selected edit text.
package emojiactions;

import android.view.KeyEvent;
import android.view.View;

import emojipopup.EmojiPopup;

public class CloseCallback implements EmojiPopup.BackspaceListener {
    private final CountFormatter actions;

    public CloseCallback(CountFormatter actions) {
        this.actions = actions;
    }

    @Override
    public void onBackspaceClicked(View view) {
        if (actions.selectedItem == null) {
            return;
        }
        actions.selectedItem.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        actions.selectedItem.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
