package b0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/** NotificationCompat. */
public final class i_2 {
    private i_2() {
    }

    /**
     * NotificationCompat.Builder: p = mNotification, a = mContext, h = mLargeIcon, g = mContentIntent;
     * c = limitCharSequenceLength, d = setAutoCancel, f = setContentTitle, e = setContentText, a = addAction, b = build.
     */
    public static class c_2 extends NotificationCompat.Builder {
        public final Notification p = new Notification();
        public final Context a;
        public Bitmap h;
        public PendingIntent g;

        public c_2(Context context, String channelId) {
            super(context, channelId);
            this.a = context;
        }

        public static CharSequence c(CharSequence text) {
            return limitCharSequenceLength(text);
        }

        public c_2 d(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        public c_2 f(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        public c_2 e(CharSequence text) {
            setContentText(text);
            return this;
        }

        public c_2 a(int icon, CharSequence title, PendingIntent intent) {
            addAction(icon, title, intent);
            return this;
        }

        /** build(), after moving the fields set directly into the builder. */
        public Notification b() {
            setWhen(p.when);
            setSmallIcon(p.icon);
            setTicker(p.tickerText);
            setDefaults(p.defaults);
            setVibrate(p.vibrate);
            setLargeIcon(h);
            setContentIntent(g);
            return build();
        }
    }
}
