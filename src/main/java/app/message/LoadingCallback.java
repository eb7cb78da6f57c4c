package app.message;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * Shows the avatar once the image has loaded, or the fallback view when loading fails.
 */
public class LoadingCallback implements Callback {
  public final MessageAdapter.ViewHolder holder;

  public LoadingCallback(MessageAdapter adapter, MessageAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onSuccess() {
    // Success and failure set the two views to opposite visibility, so exactly one of avatar and
    // fallback shows.
    holder.fallbackView.setVisibility(View.GONE);
    holder.avatarView.setVisibility(View.VISIBLE);
    holder.avatarView.invalidate();
  }

  @Override
  public void onError(Exception exception) {
    holder.fallbackView.setVisibility(View.VISIBLE);
    holder.avatarView.setVisibility(View.GONE);
  }
}
