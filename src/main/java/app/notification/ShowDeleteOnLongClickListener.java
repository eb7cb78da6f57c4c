/*
 * Long-pressing any row shows the delete button held in NotificationAdapter's static field, as set
 * by its last bind.
 */
package app.notification;

import android.view.View;

public final class ShowDeleteOnLongClickListener implements View.OnLongClickListener {
    public static final ShowDeleteOnLongClickListener instance = new ShowDeleteOnLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        NotificationAdapter.deleteButton.setVisibility(View.VISIBLE);
        // Returning true marks the long press as consumed.
        return true;
    }
}
