package app.notification;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.actions.ActionClickListener;
import app.image.ImageLoadCallback;
import app.status.StatusItem;

/**
 * Picasso outcome handler for one status image. It acts on the image and message views of the row
 * that StatusAdapter2 was binding when the handler was made.
 */
public class StatusImageCallback implements ImageLoadCallback {

    public final StatusAdapter2 holder;
    public final StatusItem status;
    public final ImageView messageImage;
    public final TextView messageText;

    @Override
    public void onError(Exception e) {
        messageImage.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        // The caption shows only when the status has non-empty message text.
        if (TextUtils.isEmpty(status.message)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
        }
        messageImage.setVisibility(View.VISIBLE);
        messageImage.setOnClickListener(new ActionClickListener(this, status));
    }

    public StatusImageCallback(StatusAdapter2 holder, StatusItem status) {
        this.holder = holder;
        this.status = status;
        this.messageImage = StatusAdapter2.messageImage;
        this.messageText = StatusAdapter2.messageText;
    }

}
