package app.notification;

import android.text.TextUtils;
import android.view.View;

import app.status.StatusItem;

import com.squareup.picasso.Callback;

/**
 * Works on StatusAdapter's static messageView and messageImage, not on a per-row holder.
 */
public class ImageLoadListener implements Callback {
    public final StatusItem item;
    public final StatusAdapter holder;

    // Called once the image has loaded.
    @Override
    public void onSuccess() {
        // TextUtils.isEmpty treats null as empty, so a null text also hides the message.
        if (TextUtils.isEmpty(this.item.text)) {
            StatusAdapter.messageView.setVisibility(View.GONE);
        } else {
            StatusAdapter.messageView.setVisibility(View.VISIBLE);
        }
        StatusAdapter.messageImage.setVisibility(View.VISIBLE);
        // The click listener is set only after a successful load. A failed image never gets one.
        StatusAdapter.messageImage.setOnClickListener(new app.groupmembers.ActionClickListener(this, this.item));
    }

    // Called when the image could not be loaded.
    @Override
    public void onError(Exception exc) {
        // Only the image is hidden. The message view keeps its current visibility.
        StatusAdapter.messageImage.setVisibility(View.GONE);
    }

    public ImageLoadListener(StatusAdapter statusAdapter, StatusItem statusItem) {
        this.holder = statusAdapter;
        this.item = statusItem;
    }
}
