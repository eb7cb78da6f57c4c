// Stand-in for a Firebase (Crashlytics / common) internal class under its R8 name. Only the members that the
// R8-merged app callbacks (app.wink.listeners.*Callback(s), app.message.*Callbacks) name; the app never runs
// these paths.
package t9;

/** A thread of a crash report (name, importance, frames). */
public class q_2 {
    public final String a;
    public final Integer b;
    public final b0_2 c;

    public q_2(String name, Integer importance, b0_2 frames, Object unused) {
        this.a = name;
        this.b = importance;
        this.c = frames;
    }
}
