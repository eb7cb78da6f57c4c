// Stand-in for a Firebase (Crashlytics / common) internal class under its R8 name. Only the members that the
// R8-merged app callbacks (app.wink.listeners.*Callback(s), app.message.*Callbacks) name; the app never runs
// these paths.
package t9;

/** A file of a crash report (name and contents). */
public class f_2 {
    public final String a;
    public final byte[] b;

    public f_2(String filename, byte[] contents, Object unused) {
        this.a = filename;
        this.b = contents;
    }
}
