// Stand-in for the string-concatenation helper R8 put under this name. Only the member that the R8-merged
// app.wink.listeners.SharedCallbacks calls.
package e;

/** The compiler's string-concatenation helper: a(x, y) is x + y. */
public final class d_2 {
    private d_2() {
    }

    public static String a(String first, String second) {
        return first + second;
    }
}
