/*
 * Turns a raw IBinder into a typed interface T for callers.
 */
package play.core.internal;

import android.os.IBinder;

public interface BinderConverter<T> {

  T asInterface(IBinder binder);
}
