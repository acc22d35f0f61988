/*
 * Shows push messages to the user: a 200 ms vibration while the app is in the foreground, or a
 * system notification that opens the screen built by PushIntents. Both public notification entry
 * points funnel into notify, which differ only in the count shown. The pair of tag and messageId
 * identifies each notification.
 */
package com.dormevio.zhiyue.android.view.utils.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.view.activity.launch.PushIntents;

/**
 * Shows a push message to the user: a short vibration while the app is in use, otherwise a
 * notification whose tap opens the message's screen. quiet (night time) drops sound and vibration.
 */
public class PushNotifier {
    /**
     * Channel id used for every push notification on Android 8.0 and later.
     */
    static final String CHANNEL = "push";

    public static void showInApp(Context context, AppSettings settings) {
        // A device without a vibrator service gets no in-app signal at all.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null)
            vibrator.vibrate(200);
    }

    /** A push of operations (type 8): one notification for the message. */
    public static void showPushNotification(Context context, AppSettings settings, int ct, int messageId, String tag,
                                            String appName, String text, PushVO pushVO, boolean quiet) {
        // An operations push always stands for a single message, so its count is 1.
        notify(context, ct, messageId, tag, appName, text, pushVO, quiet, 1);
    }

    /** count is how many messages of this kind the notification stands for. */
    public static void showNotification(Context context, AppSettings settings, int ct, int messageId, String tag,
                                        String appName, String text, boolean quiet, PushVO pushVO, int count) {
        notify(context, ct, messageId, tag, appName, text, pushVO, quiet, count);
    }

    static void notify(Context context, int ct, int messageId, String tag, String appName, String text,
                       PushVO pushVO, boolean quiet, int count) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // When the message maps to no intent, or no notification service exists, nothing is shown.
        Intent intent = PushIntents.create(context, pushVO, ct, messageId);
        if (manager == null || intent == null)
            return;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 a notification needs a channel. Creating an existing channel again does
            // not duplicate it, so this runs on every call. The channel takes appName as its
            // visible name.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, appName, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(appName).setContentText(text)
                .setAutoCancel(true).setNumber(count)
                .setContentIntent(PendingIntent.getActivity(context, messageId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Quiet mode skips the defaults, so sound, vibration and lights are not applied.
        if (!quiet)
            builder.setDefaults(Notification.DEFAULT_ALL);
        // A notification with the same tag and messageId replaces the one already shown rather
        // than adding another.
        manager.notify(tag, messageId, builder.build());
    }
}
