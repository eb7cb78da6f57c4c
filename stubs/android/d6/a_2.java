// Stand-in for a Firebase (Crashlytics / common) internal class under its R8 name. Only the members that the
// R8-merged app callbacks (app.wink.listeners.*Callback(s), app.message.*Callbacks) name; the app never runs
// these paths.
package d6;

/** PriorityMapping: b(value) is the Priority for a stored number. */
public final class a_2 {
    private a_2() {
    }

    public static s5.b_2 b(int value) {
        s5.b_2[] all = s5.b_2.values();
        return value >= 0 && value < all.length ? all[value] : s5.b_2.DEFAULT;
    }
}
