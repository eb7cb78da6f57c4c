// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package r9;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Crashlytics Utils: a is its executor. */
public final class n0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();

    private n0_2() {
    }
}
