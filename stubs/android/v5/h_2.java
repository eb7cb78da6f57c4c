// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package v5;

/** TransportContext and its builder (a_2). */
public class h_2 {
    public final String backendName;

    public h_2(String backendName) {
        this.backendName = backendName;
    }

    public static a_2 a() {
        return new b_2.b_3();
    }

    public abstract static class a_2 {
        public abstract a_2 a(String backendName);
    }
}
