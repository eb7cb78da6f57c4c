// Stand-in for a Firebase (Crashlytics / common) internal class under its R8 name. Only the members that the
// R8-merged app callbacks (app.wink.listeners.*Callback(s), app.message.*Callbacks) name; the app never runs
// these paths.
package t9;

import java.nio.charset.Charset;

/** CrashlyticsReport; a is its text charset. */
public class a0_2 {
    public static final Charset a = Charset.forName("UTF-8");
}
