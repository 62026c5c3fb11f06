package org.libsdl.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import blast.kitchen.cubes.bmc.R;

/**
 * Receives the daily alarm set in JNIcalls.SendNotification and posts one notification.
 */
public class NotificationPublisher extends BroadcastReceiver {

    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";

    public static boolean IS_RUNNING = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent openClass = new Intent(context, SDLActivity.class);
        // Brings an existing SDLActivity forward instead of stacking a new one; the extra marks
        // the launch as coming from a notification.
        openClass.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        openClass.putExtra("app_notification", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openClass, PendingIntent.FLAG_CANCEL_CURRENT);

        // Channels are required from API 26. Creating an existing channel id again only updates
        // its text, so repeating this on every alarm is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String channelId = "0";
            String channelName = "Channel name";
            String channelDescription = "Channel description";

            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);

            notificationManager.createNotificationChannel(channel);
        }

        // The channel id "0" must match the one created above or the notification is not shown on
        // API 26+.
        Notification notification = new NotificationCompat.Builder(context, "0")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("Ready to have Fun?")
                .setContentText("Come play exciting levels!")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 replaces any earlier notification instead of stacking another.
        notificationManager.notify(1, notification);
    }
}
