/*
 * One callback class implements several interfaces and offers nine shared instances that differ
 * only in kind. Method a reads the next cursor row's first column as a Long, b passes JSON reading
 * to u9.a_2.a, and e ignores errors. Method d checks a string reply for a success word chosen by
 * kind.
 */
package app.wink.listeners;

import android.database.Cursor;
import android.util.JsonReader;

import java.io.IOException;

public final class QueryCallback implements l3.p_2.b_2, l3.p_2.a_2, a6.k_2.b_2, u9.a_2.a_3 {
    public static final QueryCallback splashQueryCallback = new QueryCallback(0);
    public static final QueryCallback successQueryCallback = new QueryCallback(1);
    public static final QueryCallback messagingQueryCallback = new QueryCallback(2);
    public static final QueryCallback messagingRequestQueryCallback = new QueryCallback(3);
    public static final QueryCallback statusQueryCallback = new QueryCallback(4);
    public static final QueryCallback groupQueryCallback = new QueryCallback(5);
    public static final QueryCallback groupDetailsCallback = new QueryCallback(6);
    public static final QueryCallback notificationQueryCallback = new QueryCallback(7);
    public static final QueryCallback videoQueryCallback = new QueryCallback(8);
    public final int kind;

    public QueryCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a(Object cursorObject) {
        Cursor cursor = (Cursor) cursorObject;
        // Returns null when the cursor has no further row, for example on an empty result.
        // Otherwise it returns column 0 of that row, boxed as a Long.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
    }

    @Override
    public void d(Object p0) {
        switch (kind) {
            case 0: {
                String result = (String) p0;
                // Kind 0 looks for "successfully", while every other kind looks for "successful",
                // which also matches any text containing "successfully". A null p0 throws
                // NullPointerException at contains.
                boolean success = result.contains("successfully");
                break;
            }
            default: {
                String result = (String) p0;
                boolean success = result.contains("successful");
                break;
            }
        }

    }

    @Override
    public Object b(JsonReader p0) throws IOException {
        // The same reader goes straight to u9.a_2.a, and any IOException propagates to the caller.
        return u9.a_2.a(p0);
    }

    @Override
    public void e(l3.t_2 err) {
        // Errors are ignored.
    }
}
