// Stand-in for a Firebase (Crashlytics / common) internal class under its R8 name. Only the members that the
// R8-merged app callbacks (app.wink.listeners.*Callback(s), app.message.*Callbacks) name; the app never runs
// these paths.
package t9;

/** A binary image of a crash report (base address, size, name, uuid). */
public class n_2 {
    public final Long a, b;
    public final String c, d;

    public n_2(Long baseAddress, Long size, String name, String uuid, Object unused) {
        this.a = baseAddress;
        this.b = size;
        this.c = name;
        this.d = uuid;
    }
}
