// Stand-in for a Firebase (Crashlytics / common) internal class under its R8 name. Only the members that the
// R8-merged app callbacks (app.wink.listeners.*Callback(s), app.message.*Callbacks) name; the app never runs
// these paths.
package sa;

/** LibraryVersionComponent: a_2 is its VersionExtractor. */
public final class g_2 {
    private g_2() {
    }

    public interface a_2 {
        String c(Object context);
    }
}
