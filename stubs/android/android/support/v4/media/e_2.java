// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package android.support.v4.media;

/** The compiler's string-concatenation helper: a(s) starts a builder with s. */
public final class e_2 {
    private e_2() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
