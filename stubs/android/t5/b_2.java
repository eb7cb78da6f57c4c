// Stand-in for a Firebase (DataTransport / Crashlytics / Installations) internal class under its R8 name. Only the
// members that the R8-merged app callbacks (app.actions.TaskDispatcher, app.wink.listeners.DispatchRunnable and the
// shared callback holders) name; the app never runs these paths.
package t5;

import java.net.URL;

/** CctTransportBackend: a is its encoder, g its read timeout; a_2 is HttpRequest, b_3 HttpResponse. */
public class b_2 {
    public final fa.a_2 a;
    public final int g;

    public b_2(fa.a_2 encoder, int readTimeout) {
        this.a = encoder;
        this.g = readTimeout;
    }

    public static final class a_2 {
        public final URL a;
        public final u5.j_2 b;
        public final String c;

        public a_2(URL url, u5.j_2 request, String apiKey) {
            this.a = url;
            this.b = request;
            this.c = apiKey;
        }
    }

    public static final class b_3 {
        public final int a;
        public final URL b;
        public final long c;

        public b_3(int code, URL redirect, long nextRequestMillis) {
            this.a = code;
            this.b = redirect;
            this.c = nextRequestMillis;
        }
    }
}
