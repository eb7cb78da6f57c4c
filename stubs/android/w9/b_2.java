// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package w9;

import java.io.File;
import java.io.FilenameFilter;

/** The filter for the files of one report id. */
public class b_2 implements FilenameFilter {
    private final String id;

    public b_2(String id) {
        this.id = id;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(id);
    }
}
