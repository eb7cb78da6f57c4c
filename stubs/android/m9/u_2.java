// Stand-in for a Firebase (Crashlytics / common) internal class under its R8 name. Only the members that the
// R8-merged app callbacks (app.wink.listeners.*Callback(s), app.message.*Callbacks) name; the app never runs
// these paths.
package m9;

/** OptionalProvider: c is its no-op DeferredHandler. */
public final class u_2 {
    public static final ma.a_2.a_3<Object> c = provider -> {
    };

    private u_2() {
    }
}
