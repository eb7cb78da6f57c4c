/*
 * Runs as an Android service that queues account requests through a_2.E(this) when started with a
 * known action, and builds and posts one notification for either a new message or new posts.
 * onCreate loads the account's country code, mobile number, email and user name from the
 * "user_prefs" preferences. It also sets notifyPending and syncToServer to true, so these values
 * are in place before onStartCommand or showNotification reads them. showNotification depends on
 * the public fields showPosts, openNotificationList, senderName, recipient, recipientCode and
 * messageCode, none of which this class assigns. Whichever code fills them must do so before
 * calling it.
 */
package biz.qualaro.wink.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import b.j.b.j_2;
import b.v.a_2;

import biz.qualaro.wink.R;
import biz.qualaro.wink.activities.MainActivity;
import biz.qualaro.wink.activities.NotificationActivity;
import biz.qualaro.wink.activities.SendMessageActivity;

import c.a.a.g.MessageAddListener;
import c.a.a.g.MessageAddErrorListener;
import c.a.a.g.NotificationsAddRequest;
import c.a.a.g.NewMessageListener;
import c.a.a.g.NewMessageErrorListener;
import c.a.a.g.StatusNewListener;
import c.a.a.g.StatusNewErrorListener;
import c.a.a.g.NewMessageRequest;
import c.a.a.g.StatusNewRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NotificationService extends Service {
    public SharedPreferences prefs;
    public String accountId, accountEmail, accountMobile, accountCountryCode;
    public String senderName, recipient, recipientCode, contentText, messageCode, userName;
    public String unusedText;
    /**
     * syncToServer gates the server insert in showNotification, and openNotificationList overrides
     * every other choice of tap target.
     */
    public boolean notifyPending = false, syncToServer = false, openNotificationList = false;

    /**
     * Selects posts mode: no server insert, the new_posts text, MainActivity as the target and a
     * VIEW POSTS action; false means a message from senderName.
     */
    public boolean showPosts = false;
    public String pendingAlias;

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Posts under the fixed id 0, so each call replaces the previous notification instead of
     * adding another. On API 26 and later the "wink01" channel is registered before notify, so
     * even the first post has a channel to land in.
     */
    public final void showNotification() {
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Calendar cal = Calendar.getInstance();
        Date now = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("E, MMM d, yyyy hh:mm:ss");
        // Send time stamped onto the server record, formatted with the device's default locale.
        String timeStr = sdf.format(now);

        //insert notifications
        if (!showPosts)
        {
            // Server-side title, built as new_message + " " + from + " " + senderName; a null
            // senderName becomes the literal text "null" through string concatenation.
            String titleAlt = getString(R.string.new_message) + " " + getString(R.string.from) + " " + senderName;
            if (syncToServer)
            {
                String url = "https://www.api.example/app/notifications_add.php";
                NotificationsAddRequest nRequest = new NotificationsAddRequest(this, 1,
                        url, new MessageAddListener(this), MessageAddErrorListener.INSTANCE,
                        accountCountryCode, accountMobile, userName, accountId, "message",
                        recipientCode, recipient, senderName, titleAlt, timeStr, "Unread", messageCode);
                // Queued with a MessageAddListener bound to this service and the shared error
                // listener instance; the record is tagged "message" and starts as "Unread".
                a_2.E(this).a(nRequest);
            }
        }



        Bitmap largeIconBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);

        // Recomputed on every call, so in message mode it matches the server title above and in
        // posts mode it is the generic new_posts text.
        contentText = (showPosts ? getString(R.string.new_posts) : (getString(R.string.new_message) + " " + getString(R.string.from) + " " + senderName));

        notifyPending = false;

        int notificationId_1 = 0; // only one notification
        int icon = R.mipmap.ic_launcher;
        // Reuses the name titleAlt for a different value: here it is the app name, used only as
        // ticker text.
        String titleAlt = getString(R.string.app_name);

        final String NOTIFICATION_CHANNEL_ID = "wink01";

        j_2 mBuilder =
                new j_2(this, NOTIFICATION_CHANNEL_ID);

        mBuilder.d(true); // auto cancel

        mBuilder.p.vibrate = null;
        // Only the default sound is requested, and vibration is cleared here as well as disabled
        // on the channel below.
        mBuilder.p.defaults = Notification.DEFAULT_SOUND;

        long when = System.currentTimeMillis();
        mBuilder.p.when = when;

        mBuilder.p.icon = icon;

        // scale the large icon down to the allowed size on older platforms
        if (largeIconBitmap != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            Resources res = mBuilder.a.getResources();
            int maxWidth = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (largeIconBitmap.getWidth() > maxWidth || largeIconBitmap.getHeight() > maxHeight) {
                double scale = Math.min((double) maxWidth / (double) Math.max(1, largeIconBitmap.getWidth()),
                        (double) maxHeight / (double) Math.max(1, largeIconBitmap.getHeight()));
                largeIconBitmap = Bitmap.createScaledBitmap(largeIconBitmap,
                        (int) Math.ceil(largeIconBitmap.getWidth() * scale),
                        (int) Math.ceil(largeIconBitmap.getHeight() * scale), true);
            }
        }

        mBuilder.h = largeIconBitmap;
        mBuilder.p.tickerText = j_2.c(titleAlt);
        mBuilder.f(senderName);
        mBuilder.e(contentText);

        Intent notificationIntent;

        // The message case is the only one that carries extras, so SendMessageActivity receives
        // recipientCode, recipient and senderName for the conversation.
        if (openNotificationList)
        {
            notificationIntent = new Intent(this, NotificationActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        else
        {
            if (!showPosts)
            {
                notificationIntent = new Intent(this, SendMessageActivity.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                notificationIntent.putExtra("recipientCode", recipientCode);
                notificationIntent.putExtra("recipient", recipient);
                notificationIntent.putExtra("recipientName", senderName);
                notificationIntent.putExtra("visit_type", "notificTION");
            }
            else
            {
                notificationIntent = new Intent(this, MainActivity.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }

        // Request code 0 plus FLAG_UPDATE_CURRENT means every call reuses one PendingIntent and
        // overwrites its extras with the latest ones. FLAG_IMMUTABLE keeps the receiving side from
        // altering them and is required on Android 12 and later.
        PendingIntent intent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.g = intent;

        // The action reuses the tap PendingIntent, so the button and the body open the same
        // screen.
        mBuilder.a(R.drawable.ic_close, showPosts ? "VIEW POSTS" : "MARK AS READ", intent); // add action

        mBuilder.d(true);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.wink_notifications);

            // Once a channel with this id exists, later calls update only its name and
            // description, so importance, lights and vibration set here take effect only on first
            // creation.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    channelName, NotificationManager.IMPORTANCE_MAX);
            channel.setDescription(getString(R.string.free_cloud_messaging));
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            channel.setVibrationPattern(null);
            mNotifyMgr.createNotificationChannel(channel);
        }

        Notification notification = mBuilder.b();
        notificationManager.notify(notificationId_1, notification);

    }

    /**
     * The start action queues the new-message request, using the country code and mobile number
     * loaded in onCreate, and then the status request. The stop action tears the service down. A
     * missing or unknown action does nothing and falls through to the superclass return value.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();

            // Switching on a null String would throw, which is why the action is checked for null
            // first.
            switch (action) {
                case "ACTION_START_FOREGROUND_SERVICE":
                    //for message notification
                    String url = "https://www.api.example/app/new_message.php";
                    NewMessageRequest nRequest = new NewMessageRequest(this, 1,
                            url, new NewMessageListener(this), NewMessageErrorListener.INSTANCE,
                            accountCountryCode, accountMobile);
                    a_2.E(this).a(nRequest);

                    url = "https://www.api.example/app/status_new.php";
                    StatusNewRequest nRequest2 = new StatusNewRequest(this, 1,
                            url, new StatusNewListener(this), StatusNewErrorListener.INSTANCE);
                    a_2.E(this).a(nRequest2);

                    break;
                case "ACTION_STOP_FOREGROUND_SERVICE":
                    Log.d("FOREGROUND_SERVICE", "Stop foreground service.");
                    // Passing true also removes the foreground notification before the service
                    // stops itself.
                    stopForeground(true);
                    stopSelf();
                    break;
            }

        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Missing keys come back as null, and those nulls flow unchanged into the requests built
        // later.
        SharedPreferences prefs = getSharedPreferences("user_prefs", Context.MODE_PRIVATE);
        accountEmail = prefs.getString("accountEmail", null);
        accountCountryCode = prefs.getString("accountCCode", null);
        accountMobile = prefs.getString("accountMobile", null);
        userName = prefs.getString("userName", null);
        prefs.getString("accountVerify", null);

        notifyPending = true;
        syncToServer = true;
    }
}
