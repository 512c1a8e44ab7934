/*
 * Each call builds a fresh notification and posts it under one fixed id, so repeated calls update
 * the same notification instead of adding more. The application context is kept rather than the
 * caller's.
 */
package com.alnoto.badge;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Unread count on the launcher icon. Launchers take the count from the number of a posted
 * notification, so a count above 0 posts (or updates) one notification carrying it, and 0 removes it.
 */
public class BadgeNumberManager {

    private static final String CHANNEL_ID = "badge";

    private static final int NOTIFICATION_ID = 1001;

    private final Context mContext;

    private BadgeNumberManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    public void setBadgeNumber(int number) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(mContext);
        // Zero and negative counts both cancel, so no badge ever shows a number below 1.
        if (number <= 0) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        // Channels exist only from Android O on. Creating a channel whose id already exists does
        // not add a second one, so this can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "未读消息",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(true);
            mContext.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // An app without a manifest icon reports 0 here, so the platform's default app icon is
        // used instead.
        int icon = mContext.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()))
                .setContentText("您有" + number + "条未读消息")
                .setNumber(number)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setOnlyAlertOnce(true);
        // Posting uses the same NOTIFICATION_ID that the cancel above removes. setOnlyAlertOnce
        // keeps later count updates from alerting again while the notification stays posted.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
