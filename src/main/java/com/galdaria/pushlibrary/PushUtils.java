/*
 * Keeps the notification settings a channel's init stores in static fields, and turns a push into
 * a notification or a started screen. Receivers build the launch intent or an ACTION_VIEW intent
 * for a URL. They either start it at once or wrap it in a PendingIntent for createNotification.
 * That method reads isOpen, iconNotification and sound when called, so nothing posts until an init
 * sets isOpen, which starts false.
 */
package com.galdaria.pushlibrary;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The notification settings that the channels' init stores, and the intents, screens and
 * notifications that the receivers use.
 */
public class PushUtils {
    /**
     * One value for the whole process: whichever channel's init ran last decides it.
     */
    public static boolean isOpen;
    public static int iconNotification;
    /** The app's raw resource that a "default" sound plays; none means the system's sound. */
    public static String sound;

    /**
     * The app's launch intent, as a new task since receivers start it.
     */
    public static Intent intentMainActivity(Context context) {
        // Precondition: the app declares a launcher activity. Otherwise getLaunchIntentForPackage
        // returns null and addFlags throws, which is why PushTest registers one.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent intentUrlActivity(Context context, String title, String url) {
        // Any activity that handles the URL's scheme may answer; the title travels as the "title"
        // extra.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void openMainActivity(Context context) {
        context.startActivity(intentMainActivity(context));
    }

    public static void openUrlActivity(Context context, String title, String url) {
        context.startActivity(intentUrlActivity(context, title, url));
    }

    /**
     * Posts nothing while isOpen is false. "default" plays the ring named at init; any other
     * sound plays the app's raw resource of that name.
     */
    public static void createNotification(Context context, PendingIntent pendingIntent, int notifyId,
                                          String title, String content, String sound) {
        if (!isOpen) {
            return;
        }
        // The parameter shadows the field, hence the class prefix. For example, "default" with the
        // stored "ring" gives "ring", while "s" stays "s".
        String ring = "default".equals(sound) ? PushUtils.sound : sound;
        Uri soundUri = TextUtils.isEmpty(ring)
                ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                : Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + ring);
        // pendingIntent may be null, as MiTest passes, and then a tap does nothing.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(iconNotification)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSound(soundUri)
                .build();
        // Posting again under the same id replaces the earlier notification.
        notificationManager(context).notify(notifyId, notification);
    }

    public static void clearNotification(Context context, int notifyId) {
        notificationManager(context).cancel(notifyId);
    }

    private static NotificationManager notificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
