// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package pa;

/** PersistedInstallationEntry: i() tells that it needs a new id, j() gives a builder. */
public class d_2 {
    public final String a;
    public final c_2.a_2 b;

    public d_2(String fid, c_2.a_2 status) {
        this.a = fid;
        this.b = status;
    }

    public boolean i() {
        return a == null || b == c_2.a_2.NOT_GENERATED || b == c_2.a_2.ATTEMPT_MIGRATION;
    }

    public Object j() {
        a_2.b_2 builder = new a_2.b_2();
        builder.a = a;
        builder.b = b;
        return builder;
    }
}
