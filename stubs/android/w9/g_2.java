// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package w9;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Report persistence: three report folders (c, d, e), e() lists a folder, a() joins lists. */
public class g_2 {
    public final File c, d, e;

    public g_2(File c, File d, File e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public static List<File> e(File folder, FilenameFilter filter) {
        File[] files = folder == null ? null : folder.listFiles(filter);
        return files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
    }

    @SafeVarargs
    public static List<File> a(List<File>... lists) {
        List<File> all = new ArrayList<>();
        for (List<File> list : lists) {
            all.addAll(list);
        }
        return all;
    }
}
