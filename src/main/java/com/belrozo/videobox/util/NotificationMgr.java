package com.belrozo.videobox.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.belrozo.videobox.confapp.CmmUser;

import java.util.List;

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

    /** The id of the notification naming the users in the waiting room. */
    private static final int ON_HOLD_USERS_NOTIFICATION_ID = 6;

    private NotificationMgr() {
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

    /**
     * A builder for a notification under the app's channel (made if missing), at high priority when
     * highPriority.
     */
    @NonNull
    public static NotificationCompat.Builder createNotificationBuilder(@NonNull Context context, boolean highPriority) {
        ensureNotificationChannel(context);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setPriority(highPriority ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT);
    }

    /** The same, dismissed by a tap when autoCancel. */
    @NonNull
    public static NotificationCompat.Builder createNotificationBuilder(@NonNull Context context, boolean highPriority,
            boolean autoCancel) {
        return createNotificationBuilder(context, highPriority).setAutoCancel(autoCancel);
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

    /** Opens the system's notification settings of the app, where the user turns them back on. */
    public static void openNotificationSettings(@NonNull Context context) {
        android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Tells the host that users wait in the waiting room, naming them; with nobody waiting, the
     * notification is taken down.
     */
    public static void showOnHoldUsersNotification(@Nullable Context context, @Nullable List<CmmUser> users) {
        if (context == null) {
            return;
        }
        if (users == null || users.isEmpty()) {
            removeNotification(context, ON_HOLD_USERS_NOTIFICATION_ID);
            return;
        }
        ensureNotificationChannel(context);
        StringBuilder names = new StringBuilder();
        for (CmmUser user : users) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(user.getScreenName());
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.zm_msg_on_hold_users_waiting, users.size()))
                .setContentText(names.toString())
                .setAutoCancel(true);
        try {
            NotificationManagerCompat.from(context).notify(ON_HOLD_USERS_NOTIFICATION_ID, builder.build());
        } catch (SecurityException e) {
            LogHelper.error(TAG, "showOnHoldUsersNotification: not allowed to post");
        }
    }

    /** Takes down the notification posted under the given id. */
    public static void removeNotification(@Nullable Context context, int id) {
        if (context == null) {
            return;
        }
        NotificationManagerCompat.from(context).cancel(id);
    }

    /** Takes down the notification about users who joined the waiting room. */
    public static void cancelNewUserJoinNotification(@Nullable Context context) {
        if (context != null) {
            removeNotification(context, ON_HOLD_USERS_NOTIFICATION_ID);
        }
    }
}
