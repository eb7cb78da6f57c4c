// Stand-in for the RateThisApp library's com.kobakei.ratethisapp.RateThisApp under the code's obfuscated name fb.f_2:
// e = the config (nested b_2), f = the callback (nested a_2), d(ctx) = count a launch, e(ctx) = show the prompt if
// needed. The prompt itself is the one in fb.RatingDialog.
package fb;

import android.content.Context;

public final class f_2 {
    /** The prompt's callback: a() after "later", b() after "rate now", c() after "no, thanks". */
    public interface a_2 {
        void a();

        void b();

        void c();
    }

    /** When the prompt may show (RatingDialog.Config): after installDays days since install or launchTimes launches. */
    public static final class b_2 extends RatingDialog.Config {
        public b_2(int installDays, int launchTimes) {
            super(installDays, launchTimes);
        }
    }

    public static b_2 e = new b_2(7, 10);
    public static a_2 f;

    private f_2() {
    }

    public static void d(Context context) {
        RatingDialog.register(context);
    }

    public static void e(Context context) {
        RatingDialog.show(context, e.installDays, e.launchTimes, () -> {
            if (f != null) {
                f.a();
            }
        }, () -> {
            if (f != null) {
                f.b();
            }
        }, () -> {
            if (f != null) {
                f.c();
            }
        });
    }
}
