// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package da;

import java.util.concurrent.atomic.AtomicReference;

/** Crashlytics breadcrumb deferred proxy: a holds the listener. */
public class b_2 {
    public final AtomicReference<Object> a = new AtomicReference<>();
}
