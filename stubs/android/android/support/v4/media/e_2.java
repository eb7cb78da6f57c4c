// Stand-in for the string-builder helper R8 put under this name. Only the member that the R8-merged
// app.actions.TaskDispatcher calls (in its Crashlytics path, which the app never runs).
package android.support.v4.media;

/** The compiler's string-concatenation helper: a(s) starts a builder with s. */
public final class e_2 {
    private e_2() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
