// Stand-in for the emoji click listener inside the SuperNova-Emoji library's EmojIconActions (the code's invented name
// emojiactions.IconCallback): types the clicked emoji into the selected edit text, replacing any selection.
package emojiactions;

import android.text.Editable;
import android.widget.EditText;

import emojipopup.EmojiPopup;

public class IconCallback implements EmojiPopup.EmojiClickListener {
    private final CountFormatter actions;

    public IconCallback(CountFormatter actions) {
        this.actions = actions;
    }

    @Override
    public void onEmojiClicked(String emoji) {
        EditText editText = actions.selectedItem;
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), emoji);
    }
}
