/*
 * Memoizes a ProfilePhotoCallback's result: of wraps a provider at most once, and get caches the
 * first result using double-checked locking on volatile fields.
 */
package play.core.internal;

import java.util.Objects;

/** A provider which wraps another provider and caches its value. */
public final class ScopedProvider<T> implements ProfilePhotoCallback<T>, Lazy<T> {

  /**
   * Sentinel distinct from any provider result, so a null result is still cached.
   */
  public static final Object UNSET = new Object();

  public volatile Object instance = UNSET;
  public volatile ProfilePhotoCallback<T> provider;

  public static <P extends ProfilePhotoCallback<T>, T> Lazy<T> of(P provider) {
    // Lazy inputs, including a ScopedProvider, come back unwrapped so nothing is cached twice; a
    // null provider makes requireNonNull throw.
    if (provider instanceof Lazy) {
      return (Lazy<T>) provider;
    } else {
      return new ScopedProvider<T>(Objects.requireNonNull(provider));
    }
  }

  public ScopedProvider(ProfilePhotoCallback<T> provider) {
    this.provider = provider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    Object result = instance;
    if (result == UNSET) {
      synchronized (this) {
        result = instance;
        if (result == UNSET) {
          result = provider.get();
          // provider.get() can re-enter get() on the same thread because synchronized is
          // reentrant; an inner result that differs is rejected.
          Object currentInstance = instance;
          if (currentInstance != UNSET && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a circular dependency.");
          }
          instance = result;
          // Releasing the provider lets it be collected once the value is cached.
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
