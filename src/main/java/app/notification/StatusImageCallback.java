package app.notification;

import android.text.TextUtils;
import android.view.View;

import app.actions.ActionClickListener;
import app.image.ImageLoadCallback;
import app.status.StatusItem;

/**
 * Picasso outcome handler for one status image. It acts on StatusAdapter2's static views, not on
 * the holder it keeps.
 */
public class StatusImageCallback implements ImageLoadCallback {

    public final StatusAdapter2 holder;
    public final StatusItem status;

    @Override
    public void onError(Exception e) {
        StatusAdapter2.messageImage.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess() {
        // The caption shows only when the status has non-empty message text.
        if (TextUtils.isEmpty(status.message)) {
            StatusAdapter2.messageText.setVisibility(View.GONE);
        } else {
            StatusAdapter2.messageText.setVisibility(View.VISIBLE);
        }
        StatusAdapter2.messageImage.setVisibility(View.VISIBLE);
        StatusAdapter2.messageImage.setOnClickListener(new ActionClickListener(this, status));
    }

    public StatusImageCallback(StatusAdapter2 holder, StatusItem status) {
        this.holder = holder;
        this.status = status;
    }

}
