// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package b6;

/** SynchronizationException. */
public class a_2 extends RuntimeException {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
