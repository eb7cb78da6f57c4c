// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package e;

import android.util.Log;

/** DataTransport Logging: b = d(ebug) with a format, d = e(rror), g = i(nfo). */
public final class e_2 {
    private e_2() {
    }

    public static void b(String tag, String format, Object arg) {
        Log.d("TRuntime." + tag, String.format(format, arg));
    }

    public static void d(String tag, String message, Throwable error) {
        Log.e("TRuntime." + tag, message, error);
    }

    public static void g(String tag, String message) {
        Log.i("TRuntime." + tag, message);
    }
}
