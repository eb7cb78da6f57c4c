/*
 * Forwarding provider whose delegate is assigned after construction; calling get before assignment
 * throws IllegalStateException.
 */
package play.core.internal;

public final class DelegateProvider<T> implements ProfilePhotoCallback<T> {

  public ProfilePhotoCallback<T> delegate;

  @Override
  public T get() {
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }
}
