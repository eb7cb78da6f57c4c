// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package u5;

import java.io.IOException;
import java.io.Reader;

/** LogResponse.fromJson. */
public final class n_2 {
    private n_2() {
    }

    public static Object a(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        for (int c; (c = reader.read()) >= 0; ) {
            text.append((char) c);
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"nextRequestWaitMillis\"\\s*:\\s*\"?(\\d+)").matcher(text);
        return new h_2(m.find() ? Long.parseLong(m.group(1)) : 0L);
    }
}
