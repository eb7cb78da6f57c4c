/*
 * Closeable source of bytes that opens a stream over any offset and length and reports its total
 * length.
 */
package play.core.internal;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class ByteSource implements Closeable {

  public abstract InputStream openStream(long offset, long length) throws IOException;

  public abstract long length();
}
