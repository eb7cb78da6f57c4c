package sc;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Receives bytes taken from a buffer.
 */
public interface Sink extends Closeable, Flushable {

  void write(f_2 source, long byteCount);

  @Override void flush();

  b0_2 timeout();

  @Override void close();
}
