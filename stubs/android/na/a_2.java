// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package na;

/** The registration task of FirebaseInstallations. */
public class a_2 implements Runnable {
    private final b_2 installations;

    public a_2(b_2 installations, boolean forceRefresh) {
        this.installations = installations;
    }

    @Override
    public void run() {
        installations.i(installations.c.b());
    }
}
