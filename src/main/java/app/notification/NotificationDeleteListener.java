/*
 * Deletes one notification on click. It removes the item from the adapter's list, tells the
 * RecyclerView about the removal and about the rows that shifted, then queues a
 * NotificationDeleteRequest with the item's id on the shared Volley queue. The stored position is
 * not used here.
 */
package app.notification;

import android.view.View;
import network.VolleySingleton;

public final class NotificationDeleteListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final int position;
    public final model.NotificationItem notification;

    @Override
    public final void onClick(View view) {
        NotificationAdapter adapter = this.adapter;
        model.NotificationItem notification = this.notification;
        // The lookup is done again at click time. A second click on an item already removed finds
        // -1 and returns before a second request is sent.
        int position = adapter.notifications.indexOf(notification);
        if (position < 0) {
            return;
        }
        adapter.notifications.remove(position);
        adapter.notifyItemRangeRemoved(position, 1);
        int size = adapter.notifications.size();
        // Rows after the removed one are rebound. Each listener finds its row by its notification,
        // not by the position it had at bind time.
        adapter.notifyItemRangeChanged(position, size);
        String id = notification.id;
        // The id is read before the request is built, so the removal above does not affect what is
        // sent.
        NotificationDeleteRequest request = new NotificationDeleteRequest(adapter, 1, "https://www.api-server.example/app/notification_delete.php", new app.actions.TaskDispatcher(adapter), app.message.DefaultCallbacks.zero, id);
        VolleySingleton.getRequestQueue(adapter.context).add(request);
    }

    public NotificationDeleteListener(NotificationAdapter adapter, int position, model.NotificationItem notification) {
        this.adapter = adapter;
        this.position = position;
        this.notification = notification;
    }
}
