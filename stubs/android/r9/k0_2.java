// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package r9;

/** SessionReportingCoordinator: b is its report store. */
public class k0_2 {
    public final w9.g_2 b;

    public k0_2(w9.g_2 store) {
        this.b = store;
    }
}
