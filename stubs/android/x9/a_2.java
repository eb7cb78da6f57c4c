// Stand-in for a Firebase (Crashlytics / common) internal class under its R8 name. Only the members that the
// R8-merged app callbacks (app.wink.listeners.*Callback(s), app.message.*Callbacks) name; the app never runs
// these paths.
package x9;

/** The report JSON encoder: b.h(report) writes a report as JSON text. */
public final class a_2 {
    public static final Encoder b = new Encoder();

    private a_2() {
    }

    public static final class Encoder {
        public String h(Object report) {
            return String.valueOf(report);
        }
    }
}
