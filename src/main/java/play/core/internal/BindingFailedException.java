package play.core.internal;

/**
 * Thrown to indicate that bindService failed.
 */
public final class BindingFailedException extends RuntimeException {

  /**
   * The message matches the log line written when bindService returns false.
   */
  public BindingFailedException() {
    super("Failed to bind to the service.");
  }
}
