/*
 * Writes a value of type T into a file under options, reporting success.
 */
package app.cache;

import java.io.File;

public interface FileEncoder<T> {
    boolean encode(T data, File file, Options options);
}
