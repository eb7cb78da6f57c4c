// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package g9;

import android.content.Context;

/** FirebaseApp: a is its context, a() checks it is not deleted. */
public class c_2 {
    public final Context a;

    public c_2(Context context) {
        this.a = context;
    }

    public void a() {
    }
}
