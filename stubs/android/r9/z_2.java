// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package r9;

/** CrashlyticsReportWithSessionId: b() is the session id. */
public class z_2 {
    private final String sessionId;

    public z_2(String sessionId) {
        this.sessionId = sessionId;
    }

    public String b() {
        return sessionId;
    }
}
