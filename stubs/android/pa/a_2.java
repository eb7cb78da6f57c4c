// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package pa;

/** AutoValue PersistedInstallationEntry: b_2 is its builder. */
public final class a_2 {
    private a_2() {
    }

    public static final class b_2 {
        public String a;
        public c_2.a_2 b;

        public d_2 a() {
            return new d_2(a, b);
        }
    }
}
