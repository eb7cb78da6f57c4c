// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package d2;

/** The WorkInitializer critical section: schedules every active context once. */
public class c_2 implements b6.b_2.a_2 {
    private final z5.m_2 initializer;

    public c_2(z5.m_2 initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object e() {
        for (v5.h_2 context : initializer.b.u()) {
            initializer.c.a(context, 1);
        }
        return null;
    }
}
