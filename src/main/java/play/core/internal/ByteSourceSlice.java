/*
 * Views a window of another ByteSource, clamping both bounds into the source's range and mapping
 * slice-relative reads onto it.
 */
package play.core.internal;

import java.io.IOException;
import java.io.InputStream;

/** A byte source that selects a contiguous slice of the underlying source. */
public final class ByteSourceSlice extends ByteSource {

  public final ByteSource source;
  public final long start;
  public final long end;

  public ByteSourceSlice(ByteSource source, long begin, long length) {
    this.source = source;
    this.start = clamp(begin);
    this.end = clamp(start + length);
  }

  /**
   * Pins pos into 0..source.length(); a 100-byte source sliced at 90 for 20 gives start 90 and end
   * 100.
   */
  public final long clamp(long pos) {
    if (pos < 0) return 0;
    else {
      if (pos > this.source.length()) {
        return this.source.length();
      }
    }
    return pos;
  }

  @Override
  public long length() {
    return end - start;
  }

  /**
   * Does not close the underlying source.
   */
  @Override
  public void close() {
    // nothing to do
  }

  @Override
  public InputStream openStream(long offset, long length) throws IOException {
    long begin = Math.min(clamp(start + offset), end);
    long length2 = Math.min(clamp(begin + length), end) - begin;
    return this.source.openStream(begin, length2);
  }
}
