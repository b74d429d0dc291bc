package com.belrozo.videobox.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import us.zoom.core.helper.LogHelper;
import us.zoom.videomeetings.R;

/**
 * The app's notifications: the meeting's notification channel, and showing and taking down the
 * notifications posted under it by id.
 */
public final class NotificationMgr {

    private static final String TAG = "NotificationMgr";

    /** The channel that the meeting's notifications are posted under. */
    private static final String CHANNEL_ID = "zm_meeting_notification_channel";

    private NotificationMgr() {
    }

    /** Gets the notification channel ready before the meeting posts to it. */
    public static void initNotification(@Nullable Context context) {
        ensureNotificationChannel(context);
    }

    /** Creates the meeting's channel if it does not exist yet (Android 8 and later). */
    public static void ensureNotificationChannel(@Nullable Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || manager.getNotificationChannel(CHANNEL_ID) != null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.zm_meeting_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT);
        manager.createNotificationChannel(channel);
        LogHelper.info(TAG, "created notification channel %s", CHANNEL_ID);
    }

    @NonNull
    public static String getChannelId() {
        return CHANNEL_ID;
    }

    /**
     * Whether the user lets the app post notifications, and, on Android 8 and later, has not
     * turned the meeting's channel off.
     */
    public static boolean isNotificationEnabled(@Nullable Context context) {
        if (context == null || !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager == null ? null : manager.getNotificationChannel(CHANNEL_ID);
        return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /** Takes down the notification posted under the given id. */
    public static void removeNotification(@Nullable Context context, int id) {
        if (context == null) {
            return;
        }
        NotificationManagerCompat.from(context).cancel(id);
    }

    public static void cancelNotification(@Nullable Context context, int id) {
        removeNotification(context, id);
    }
}
