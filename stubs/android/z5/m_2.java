// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package z5;

import java.util.List;

/** WorkInitializer: b is the event store, c the work scheduler, d the synchronization guard. */
public class m_2 {
    public final Store b;
    public final Scheduler c;
    public final Guard d;

    public m_2(Store store, Scheduler scheduler, Guard guard) {
        this.b = store;
        this.c = scheduler;
        this.d = guard;
    }

    public interface Store {
        List<v5.h_2> u();
    }

    public interface Scheduler {
        void a(v5.h_2 context, int attempt);
    }

    public interface Guard {
        Object a(b6.b_2.a_2 criticalSection);
    }
}
