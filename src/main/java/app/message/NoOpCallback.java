package app.message;

import com.squareup.picasso.Callback;

  /**
   * An image load callback that does nothing.
   */
  public class NoOpCallback implements Callback {

    /**
     * Both load outcomes leave the holder's views unchanged.
     */
    public NoOpCallback(MessageAdapter adapter) {}

    @Override
    public void onSuccess() {}

    @Override
    public void onError(Exception exception) {}
  }
