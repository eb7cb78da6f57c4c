// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package na;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** FirebaseInstallations: m is the static lock, a the app, c the persisted entry, i the executor. */
public class b_2 {
    public static final Object m = new Object();
    public final g9.c_2 a;
    public final pa.c_2 c = new pa.c_2();
    public final Executor i = Executors.newSingleThreadExecutor();

    public b_2(g9.c_2 app) {
        this.a = app;
    }

    /** A new installation id for the entry. */
    public String f(pa.d_2 entry) {
        return UUID.randomUUID().toString();
    }

    /** Hands the entry to the listeners waiting for an id. */
    public void i(pa.d_2 entry) {
    }
}
