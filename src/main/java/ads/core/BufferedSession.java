/*
 * Bundles a payload source and a time-adjusting sink with a new 64-byte bit buffer; the three
 * public flags start false.
 */
package ads.core;

public final class BufferedSession {
   public final PayloadReader source;
   public final TimeAdjuster sink;
   public final BitReader buffer;
   public boolean finished;
   public boolean readable;
   public boolean writable;

   public BufferedSession(PayloadReader source, TimeAdjuster sink) {
      this.buffer = new BitReader(new byte[64], 64, 0);
      this.source = source;
      this.sink = sink;
   }
}
