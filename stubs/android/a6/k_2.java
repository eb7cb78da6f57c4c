// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package a6;

import android.database.Cursor;

/** SQLiteEventStore: the Function callback (b_2), a metadata entry (c_2), the encoding constant (r) and tryWithCursor (Q). */
public final class k_2 {
    public static final s5.a_2 r = new s5.a_2("proto");

    private k_2() {
    }

    public interface b_2 {
        Object a(Object input);
    }

    public static final class c_2 {
        public final String a, b;

        public c_2(String key, String value, Object unused) {
            this.a = key;
            this.b = value;
        }
    }

    public static Object Q(Cursor cursor, b_2 function) {
        try {
            return function.a(cursor);
        } finally {
            cursor.close();
        }
    }
}
