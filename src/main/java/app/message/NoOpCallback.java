package app.message;

  /**
   * An image load callback that does nothing.
   */
  public class NoOpCallback implements ib.b_2 {

    /**
     * Both load outcomes leave the holder's views unchanged.
     */
    public NoOpCallback(MessageAdapter adapter) {}

    @Override
    public void b() {}

    @Override
    public void a(Exception exception) {}
  }
