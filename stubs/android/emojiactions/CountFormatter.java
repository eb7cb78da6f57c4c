// Stand-in for the SuperNova-Emoji library's Actions.EmojIconActions (the code's invented name emojiactions.CountFormatter):
// ties an emoji popup to the edit texts it types into and the button that toggles it. The caller wires the callbacks.
package emojiactions;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import emojipopup.EmojiPopup;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class CountFormatter {
    /** Told when the soft keyboard opens or closes; both do nothing unless overridden. */
    public interface Listener {
        default void onKeyboardOpen() {
        }

        default void onKeyboardClose() {
        }
    }

    public final EmojiPopup popup;
    public final ImageView emojiButton;
    public Listener listener;
    /** The edit texts the popup types into. */
    public final List<EmojiconEditText> items = new ArrayList<>();
    /** The edit text that receives the emoji; the caller sets it. */
    public EmojiconEditText selectedItem;

    public CountFormatter(Context context, View rootView, EmojiconEditText editText, ImageView emojiButton) {
        this.emojiButton = emojiButton;
        this.items.add(editText);
        this.popup = new EmojiPopup(rootView, context);
    }
}
