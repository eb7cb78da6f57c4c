/*
 * Runs as a started service that polls the server every pollIntervalMillis for new messages and
 * status posts, and posts one app notification for them. An ACTION_START_FOREGROUND_SERVICE start
 * posts a runnable on handler that reposts itself. Each run of that runnable adds two requests to
 * VolleySingleton's queue, each with a NotificationResponseListener that receives the service
 * itself. ACTION_STOP_FOREGROUND_SERVICE removes the pending run and stops the service.
 * showNotification reads the public recipient, showPosts, syncEnabled and openNotificationActivity
 * fields, so they must be set before it is called. onCreate fills the account fields from
 * user_prefs.
 */
package biz.qualaro.wink.shared;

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
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import biz.qualaro.wink.NotificationActivity;
import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkMessagingActivity;
import biz.qualaro.wink.WinkStatusActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.wink.listeners.ResponseCallback;
import app.wink.listeners.ResponseCallback2;
import app.wink.listeners.ResultCallback;

import network.VolleySingleton;

import requests.NewMessageRequest;
import requests.NewStatusRequest;
import app.wink.NotificationResponseListener;
import app.wink.SendNotificationRequest;

public class NotificationService extends Service {

    /**
     * Fixed id for the notify call in showNotification, so each new notification replaces the one
     * already shown instead of stacking beside it.
     */
    public static final int NOTIFICATION_ID = 0;
    /**
     * notificationPending starts true in onCreate and is cleared by each showNotification call.
     * syncEnabled, also set true in onCreate, decides whether a message notification is logged to
     * the server too. openNotificationActivity sends the tap to NotificationActivity ahead of the
     * other targets.
     */
    public boolean notificationPending, syncEnabled, openNotificationActivity;
    public String accountEmail, accountCountryCode, accountMobile, firstName, lastName,
            deviceToken, recipientCode, recipientId, recipientName,
            lastMessage, contentText, statusText;
    /**
     * Chooses between the two notification kinds: false means a new message from recipientName,
     * true means new posts.
     */
    public boolean showPosts;

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * For a message (showPosts false), it can log the same text to the server with an Unread
     * status and the current local time, then sets contentText; for posts it uses the new_posts
     * string. It then makes sure the channel exists, builds the notification with a size-limited
     * launcher icon and a tap target, and posts it under NOTIFICATION_ID.
     */
    public final void showNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Calendar c;
        SimpleDateFormat sdf;
        if (!showPosts) {
            c = Calendar.getInstance();
            Date date = c.getTime();
            // A new formatter is made on each call; its output travels only as the time field of
            // the server record, not in the notification.
            sdf = new SimpleDateFormat("E, MMM d, yyyy hh:mm:ss");
            String formattedDate = sdf.format(date);
            String notificationText = getString(R.string.new_message) + " " + getString(R.string.from) + " " + recipientName;
            if (syncEnabled) {
                // Method 1 is POST
                SendNotificationRequest sendNotificationRequest = new SendNotificationRequest(NotificationService.this, 1,
                        "https://www.app-server.example/app/notifications_add.php",
                        new NotificationResponseListener(NotificationService.this, 3), ResultCallback.LOG_NOTIFICATION,
                        accountCountryCode, accountMobile, firstName, lastName,
                        "message", recipientCode, recipientId, recipientName, notificationText, formattedDate,
                        "Unread", deviceToken);
                // The request is only queued and not awaited, so the notification below is shown
                // whether or not the log call succeeds.
                VolleySingleton.getInstance(NotificationService.this).addToRequestQueue(sendNotificationRequest);
            }
            contentText  = getString(R.string.new_message) + " " + getString(R.string.from) + " " + recipientName;
        } else {
            contentText  = getString(R.string.new_posts);
        }
        // Marks the pending notification as handled; nothing later in this method sets it back to
        // true.
        notificationPending = false;
        // Notification channels exist from Android 8.0 (API 26); below that the channel id passed
        // to the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.wink_notifications);
            String description = getString(R.string.free_cloud_messaging);
            int importance = NotificationManager.IMPORTANCE_MAX;
            NotificationChannel mChannel = new NotificationChannel("wink01", name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(null);
            // Creating a channel whose id already exists does not change its importance, so after
            // the first call only the name and description can still change.
            notificationManager.createNotificationChannel(mChannel);
        }
        // The channel id here must match the one created above, or on API 26 and later the
        // notification is not shown.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "wink01");
        mBuilder.setAutoCancel(true);
        mBuilder.setVibrate(null);
        // Only the default sound is requested, and vibration is off on both the builder and the
        // channel, so the alert plays sound without vibrating.
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);
        // Scale the large icon down to the maximum size on older releases
        if (icon != null && Build.VERSION.SDK_INT < 27) {
            Resources res = getResources();
            int largeIconWidth = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int largeIconHeight = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (icon.getWidth() > largeIconWidth || icon.getHeight() > largeIconHeight) {
                // Taking the smaller ratio keeps the aspect ratio while fitting both limits. With
                // a 64 x 64 px limit and a 256 x 128 icon, scale = min(64/256, 64/128) = 0.25,
                // giving 64 x 32. Math.max(1, ...) keeps a zero-sized side from dividing by zero.
                double scale = Math.min((double) largeIconWidth / (double) Math.max(1, icon.getWidth()),
                        (double) largeIconHeight / (double) Math.max(1, icon.getHeight()));
                int scaleWidth = (int) Math.ceil(scale * (double) icon.getWidth());
                int scaleHeight = (int) Math.ceil(scale * (double) icon.getHeight());
                icon = Bitmap.createScaledBitmap(icon, scaleWidth, scaleHeight, true);
            }
        }
        mBuilder.setLargeIcon(icon);
        String ticker = getString(R.string.app_name);
        mBuilder.setTicker(ticker);
        // The title is recipientName for posts as well as for messages.
        mBuilder.setContentTitle(recipientName);
        mBuilder.setContentText(contentText);

        Intent msg_intent = null;
        // Tap target precedence: NotificationActivity when openNotificationActivity is set, else
        // the messaging screen for a message, else the status screen for posts. CLEAR_TOP brings
        // an existing instance of the target forward and closes the activities above it.
        if (openNotificationActivity) {
            msg_intent = new Intent(NotificationService.this, NotificationActivity.class);
            msg_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (!showPosts) {
            msg_intent = new Intent(NotificationService.this, WinkMessagingActivity.class);
            msg_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // These extras tell the messaging screen which conversation to open; visit_type is
            // always sent as verified.
            msg_intent.putExtra("recipientCode", recipientCode);
            msg_intent.putExtra("recipient", recipientId);
            msg_intent.putExtra("recipientName", recipientName);
            msg_intent.putExtra("visit_type", "verified");
        } else {
            msg_intent = new Intent(NotificationService.this, WinkStatusActivity.class);
            msg_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // Extras take no part in matching a PendingIntent, so request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent per target activity and swaps in the newest
        // extras. Without a mutability flag, creation fails from Android 12 on, which is why
        // FLAG_IMMUTABLE is set.
        PendingIntent resultPending = PendingIntent.getActivity(NotificationService.this, 0, msg_intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(resultPending);
        // The action reuses the tap PendingIntent, so its button opens the same screen; only its
        // label depends on showPosts.
        mBuilder.addAction(R.drawable.ic_close, showPosts? "VIEW POSTS" : "MARK AS READ", resultPending);

        mBuilder.setAutoCancel(true);
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Created while the service object is constructed, which happens on the main thread, so every
     * polling run executes there and only queues network work.
     */
    public Handler handler = new Handler();
    public Runnable pollRunnable;
    /**
     * 10 000 ms between polls, which is also the delay before the first poll after a start.
     */
    public int pollIntervalMillis = 10000;

    public NotificationService() {
        new Handler();
    }

    /**
     * Loads the account identity from user_prefs once per service instance; keys missing there
     * leave the fields null. Both flags start true, so the first showNotification call logs to the
     * server.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        SharedPreferences preferences_user = getSharedPreferences("user_prefs", 0);
        accountEmail = preferences_user.getString("accountEmail", null);
        accountCountryCode = preferences_user.getString("accountCCode", null);
        accountMobile = preferences_user.getString("accountMobile", null);
        firstName = preferences_user.getString("firstName", null);
        lastName = preferences_user.getString("lastName", null);
        notificationPending = true;
        syncEnabled = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    // Each start with this action replaces any earlier chain with a new one, and
                    // pollRunnable refers to the runnable now posted.
                    case "ACTION_START_FOREGROUND_SERVICE":
                        handler.removeCallbacks(pollRunnable);
                        // Poll the server for new messages and posts at a fixed interval
                        handler.postDelayed( pollRunnable = new Runnable() {

                            @Override
                            public void run() {

                                // The next run is scheduled before any request work, so the
                                // cadence stays fixed at pollIntervalMillis from the start of each
                                // run.
                                handler.postDelayed(pollRunnable, pollIntervalMillis);
                                // Asks for new messages for this account. The listener is built
                                // with 0 here, 1 for the status request and 3 for the log call in
                                // showNotification.
                                NewMessageRequest newMessageRequest = new NewMessageRequest(NotificationService.this, 1,
                                        "https://www.app-server.example/app/new_message.php",
                                        new NotificationResponseListener(NotificationService.this, 0),
                                        ResponseCallback.videoCallback, accountCountryCode, accountMobile);
                                VolleySingleton.getInstance(NotificationService.this).addToRequestQueue(newMessageRequest);
                                // The status request carries no account arguments, unlike the
                                // message request above.
                                NewStatusRequest newStatusRequest = new NewStatusRequest(NotificationService.this, 1,
                                        "https://www.app-server.example/app/status_new.php",
                                        new NotificationResponseListener(NotificationService.this, 1),
                                        ResponseCallback2.notificationServiceCallback);
                                VolleySingleton.getInstance(NotificationService.this).addToRequestQueue(newStatusRequest);
                            }

                        }, pollIntervalMillis);
                        break;
                    case "ACTION_PLAY":
                        Toast.makeText(getApplicationContext(), "You click Play button.", Toast.LENGTH_LONG).show();
                        break;
                    case "ACTION_PAUSE":
                        Toast.makeText(getApplicationContext(), "You click Pause button.", Toast.LENGTH_LONG).show();
                        break;
                    case "ACTION_STOP_FOREGROUND_SERVICE":
                        Log.d("FOREGROUND_SERVICE", "Stop foreground service.");
                        // Removing the pending run ends the polling chain; without this the
                        // runnable would keep reposting itself on the handler after the service
                        // stops.
                        handler.removeCallbacks(pollRunnable);
                        stopForeground(true); // Stop foreground service and remove the notification.
                        stopSelf(); // Stop the foreground service.
                        // Toast
                        Toast.makeText(getApplicationContext(), "Foreground service is stopped.", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        }
        // The service is starting, due to a call to startService()
        return super.onStartCommand(intent, flags, startId);
    }
}
