/*
 * Yields a value on demand; ScopedProvider implements it to cache one.
 */
package play.core.internal;

public interface Lazy<T> {

  T get();
}
