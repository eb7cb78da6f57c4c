// Stand-in for the keyboard open/close listener inside the SuperNova-Emoji library's EmojIconActions (the code's invented
// name emojiactions.OpenCallback): passes the change on to the actions' listener; a closing keyboard also closes the popup.
package emojiactions;

import emojipopup.EmojiPopup;

public class OpenCallback implements EmojiPopup.KeyboardListener {
    private final CountFormatter actions;

    public OpenCallback(CountFormatter actions) {
        this.actions = actions;
    }

    @Override
    public void onKeyboardOpen(int keyboardHeight) {
        if (actions.listener != null) {
            actions.listener.onKeyboardOpen();
        }
    }

    @Override
    public void onKeyboardClose() {
        if (actions.listener != null) {
            actions.listener.onKeyboardClose();
        }
        actions.popup.dismiss();
    }
}
