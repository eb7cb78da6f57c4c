// Stand-in for the popup dismiss listener inside the SuperNova-Emoji library's EmojIconActions (the code's invented name
// emojiactions.DismissCallback): puts the emoji button back in its closed state.
package emojiactions;

import android.widget.PopupWindow;

public class DismissCallback implements PopupWindow.OnDismissListener {
    private final CountFormatter actions;

    public DismissCallback(CountFormatter actions) {
        this.actions = actions;
    }

    @Override
    public void onDismiss() {
        actions.emojiButton.setSelected(false);
    }
}
