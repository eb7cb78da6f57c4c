// Stand-in for a Firebase (Crashlytics / common) internal class under its R8 name. Only the members that the
// R8-merged app callbacks (app.wink.listeners.*Callback(s), app.message.*Callbacks) name; the app never runs
// these paths.
package t9;

import java.util.List;

/** ImmutableList of report parts. */
public class b0_2 {
    public final List<Object> a;

    public b0_2(List<Object> items) {
        this.a = items;
    }
}
