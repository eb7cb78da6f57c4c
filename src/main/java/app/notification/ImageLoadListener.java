package app.notification;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.status.StatusItem;

import com.squareup.picasso.Callback;

/**
 * Works on the messageView and messageImage of the row that StatusAdapter was binding when the
 * listener was made.
 */
public class ImageLoadListener implements Callback {
    public final StatusItem item;
    public final StatusAdapter holder;
    public final TextView messageView;
    public final ImageView messageImage;

    // Called once the image has loaded.
    @Override
    public void onSuccess() {
        // TextUtils.isEmpty treats null as empty, so a null text also hides the message.
        if (TextUtils.isEmpty(this.item.text)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }
        messageImage.setVisibility(View.VISIBLE);
        // The click listener is set only after a successful load. A failed image never gets one.
        messageImage.setOnClickListener(new app.groupmembers.ActionClickListener(this, this.item));
    }

    // Called when the image could not be loaded.
    @Override
    public void onError(Exception exc) {
        // Only the image is hidden. The message view keeps its current visibility.
        messageImage.setVisibility(View.GONE);
    }

    public ImageLoadListener(StatusAdapter statusAdapter, StatusItem statusItem) {
        this.holder = statusAdapter;
        this.item = statusItem;
        this.messageView = StatusAdapter.messageView;
        this.messageImage = StatusAdapter.messageImage;
    }
}
