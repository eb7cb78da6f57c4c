// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package ha;

import java.io.IOException;
import java.io.Writer;

/** The JSON DataEncoder: a(value, writer) writes the value as text. */
public class d_2 implements fa.a_2 {
    public void a(Object value, Writer writer) throws IOException {
        writer.write(String.valueOf(value));
        writer.flush();
    }
}
