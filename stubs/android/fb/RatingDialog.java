// Stand-in for the RateThisApp library's com.kobakei.ratethisapp.RateThisApp (the code's invented name fb.RatingDialog):
// a small working rate prompt. register() counts launches and remembers the install day in SharedPreferences;
// showIfNeeded() shows an AlertDialog (rate now / later / no thanks) once the app has been launched config.launchTimes
// times or installed config.installDays days, unless the user already rated or declined. "Rate now" opens the store
// page; "later" starts the count again.
package fb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.concurrent.TimeUnit;

import rating.RatingDialog.RatingListener;

public final class RatingDialog {
    private static final String PREFS = "rate_prompt";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";

    /** When the prompt may show: after this many days since install or this many launches. */
    public static class Config {
        final int installDays;
        final int launchTimes;

        public Config(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }
    }

    public static Config config = new Config(7, 10);
    public static RatingListener callback;

    private RatingDialog() {
    }

    /** Counts one launch; the first call also records the install day. */
    public static void register(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_INSTALL_DATE)) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    public static void showIfNeeded(Context context) {
        show(context, config.installDays, config.launchTimes, () -> {
            if (callback != null) {
                callback.showLaterToast();
            }
        }, () -> {
            if (callback != null) {
                callback.showThanksToast();
            }
        }, () -> {
            if (callback != null) {
                callback.showOuchToast();
            }
        });
    }

    /** Shows the prompt when a threshold is reached; the three actions run after later, rate now and no thanks. */
    static void show(Context context, int installDays, int launchTimes, Runnable onLater, Runnable onRate, Runnable onDecline) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean(KEY_OPT_OUT, false)) {
            return;
        }
        long installDate = prefs.getLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        long daysInstalled = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installDate);
        if (prefs.getInt(KEY_LAUNCH_TIMES, 0) < launchTimes && daysInstalled < installDays) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("Do you like the app? A rating in the store helps.")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    optOut(context);
                    openStore(context);
                    onRate.run();
                })
                .setNeutralButton("Later", (dialog, which) -> {
                    restartCount(context);
                    onLater.run();
                })
                .setNegativeButton("No, thanks", (dialog, which) -> {
                    optOut(context);
                    onDecline.run();
                })
                .setOnCancelListener(dialog -> {
                    restartCount(context);
                    onLater.run();
                })
                .show();
    }

    private static void openStore(Context context) {
        String pkg = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    private static void optOut(Context context) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply();
    }

    private static void restartCount(Context context) {
        prefs(context).edit()
                .putLong(KEY_INSTALL_DATE, System.currentTimeMillis())
                .putInt(KEY_LAUNCH_TIMES, 0)
                .apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
