// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package o7;

/** gms Task: k() isSuccessful, h() getResult, g() getException. */
public class g_2 {
    private final Object result;
    private final Exception exception;

    public g_2(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean k() {
        return exception == null;
    }

    public Object h() {
        return result;
    }

    public Exception g() {
        return exception;
    }
}
