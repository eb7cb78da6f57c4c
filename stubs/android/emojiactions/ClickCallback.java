// Stand-in for the emoji button's click listener inside the SuperNova-Emoji library's EmojIconActions (the code's
// invented name emojiactions.ClickCallback): the button opens the emoji popup, or closes it when it is showing.
package emojiactions;

import android.view.View;

public class ClickCallback implements View.OnClickListener {
    private final CountFormatter actions;

    public ClickCallback(CountFormatter actions) {
        this.actions = actions;
    }

    @Override
    public void onClick(View view) {
        if (actions.popup.isShowing()) {
            actions.popup.dismiss();
            return;
        }
        if (actions.selectedItem != null) {
            actions.selectedItem.requestFocus();
        }
        actions.popup.showAtBottom();
        actions.emojiButton.setSelected(true);
    }
}
