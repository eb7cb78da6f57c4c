// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package pa;

/** PersistedInstallation: b() reads the entry, a() writes it; a_2 is the RegistrationStatus. */
public class c_2 {
    private d_2 entry = new d_2(null, a_2.NOT_GENERATED);

    public enum a_2 {
        ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR
    }

    public synchronized d_2 b() {
        return entry;
    }

    public synchronized d_2 a(d_2 entry) {
        this.entry = entry;
        return entry;
    }
}
