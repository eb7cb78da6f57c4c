// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package ma;

/** Deferred: a_3 is its DeferredHandler. */
public final class a_2 {
    private a_2() {
    }

    public interface a_3<T> {
        void c(b_2 provider);
    }
}
