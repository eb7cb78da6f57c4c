// Stand-in for the layout listener the SuperNova-Emoji library's EmojiconsPopup puts on its root view (the code's
// invented name emojipopup.PopupLayoutListener): tells the popup's keyboard listener when the soft keyboard opens or
// closes, judged by how much of the root view the window still shows.
package emojipopup;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final EmojiPopup popup;

    public PopupLayoutListener(EmojiPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        popup.rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = popup.rootView.getRootView().getHeight();
        int hidden = screenHeight - visible.bottom;
        // less than a sixth of the screen hidden is taken for the navigation bar, not a keyboard
        boolean open = screenHeight > 0 && hidden > screenHeight / 6;
        int height = open ? hidden : 0;
        if (height == popup.keyboardHeight) {
            return;
        }
        popup.keyboardHeight = height;
        if (popup.openCallback != null) {
            if (open) {
                popup.openCallback.onKeyboardOpen(height);
            } else {
                popup.openCallback.onKeyboardClose();
            }
        }
    }
}
