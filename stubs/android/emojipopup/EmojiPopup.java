// Stand-in for the SuperNova-Emoji library's Helper.EmojiconsPopup (the code's invented name emojipopup.EmojiPopup): a
// PopupWindow over the bottom of rootView with a grid of a few emoji characters and a backspace key.
package emojipopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class EmojiPopup extends PopupWindow {
    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE09", "\uD83D\uDE0E", "\uD83D\uDE22",
            "\uD83D\uDE21", "\uD83D\uDE2E", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764\uFE0F",
    };

    /** Told when the soft keyboard opens or closes. */
    public interface KeyboardListener {
        void onKeyboardOpen(int keyboardHeight);

        void onKeyboardClose();
    }

    /** Told which emoji was clicked. */
    public interface EmojiClickListener {
        void onEmojiClicked(String emoji);
    }

    /** Told when the backspace key was clicked. */
    public interface BackspaceListener {
        void onBackspaceClicked(View view);
    }

    public final View rootView;
    public KeyboardListener openCallback;
    public EmojiClickListener iconCallback;
    public BackspaceListener closeCallback;
    /** Height of the open soft keyboard in pixels, 0 while it is closed. */
    int keyboardHeight;

    public EmojiPopup(View rootView, Context context) {
        super(context);
        this.rootView = rootView;
        setContentView(createGrid(context));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /** Shows the popup over the bottom of rootView, as high as the keyboard when it is open. */
    public void showAtBottom() {
        setHeight(keyboardHeight > 0 ? keyboardHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private View createGrid(Context context) {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(6);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (String emoji : EMOJIS) {
            TextView key = new TextView(context);
            key.setText(emoji);
            key.setTextSize(24);
            key.setPadding(padding, padding, padding, padding);
            key.setOnClickListener(v -> {
                if (iconCallback != null) {
                    iconCallback.onEmojiClicked(emoji);
                }
            });
            grid.addView(key);
        }
        TextView backspace = new TextView(context);
        backspace.setText("\u232B");
        backspace.setTextSize(24);
        backspace.setPadding(padding, padding, padding, padding);
        backspace.setOnClickListener(v -> {
            if (closeCallback != null) {
                closeCallback.onBackspaceClicked(v);
            }
        });
        grid.addView(backspace);
        return grid;
    }
}
