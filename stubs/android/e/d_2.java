// Stand-in for a Firebase (Crashlytics / common) internal class under its R8 name. Only the members that the
// R8-merged app callbacks (app.wink.listeners.*Callback(s), app.message.*Callbacks) name; the app never runs
// these paths.
package e;

/** The compiler's string-concatenation helper: a(x, y) is x + y. */
public final class d_2 {
    private d_2() {
    }

    public static String a(String first, String second) {
        return first + second;
    }
}
