/*
 * Checked codec failure, built from either a message or a cause.
 */
package ads.core;

public final class CodecException extends Exception {
   public CodecException(String message) {
      super(message);
   }

   public CodecException(Throwable cause) {
      super(cause);
   }
}
