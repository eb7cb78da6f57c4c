// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package v5;

/** AutoValue TransportContext: b_3 is its builder (b = extras, c = priority, b() = build). */
public final class b_2 {
    private b_2() {
    }

    public static final class b_3 extends h_2.a_2 {
        public String a;
        public byte[] b;
        public s5.b_2 c;

        @Override
        public h_2.a_2 a(String backendName) {
            this.a = backendName;
            return this;
        }

        public h_2 b() {
            return new h_2(a);
        }
    }
}
