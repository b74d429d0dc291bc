package us.zoom.business.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import us.zoom.core.helper.AppContextProvider;

/**
 * Takes down the app's notifications, by their id and tag (a chat's notifications are tagged with
 * their session).
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    public static void cancelNotification(int id, String tag) {
        Context context = AppContextProvider.getAppContext();
        if (context != null) {
            NotificationManagerCompat.from(context).cancel(tag, id);
        }
    }

    /** Takes down all of the app's notifications. */
    public static void clearAllNotifications() {
        Context context = AppContextProvider.getAppContext();
        if (context != null) {
            NotificationManagerCompat.from(context).cancelAll();
        }
    }
}
