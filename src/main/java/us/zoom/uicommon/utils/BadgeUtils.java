package us.zoom.uicommon.utils;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * The count on the app's launcher icon.
 */
public final class BadgeUtils {

    /** The broadcast that launchers with icon badges listen for. */
    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private BadgeUtils() {
    }

    /**
     * Shows count on the launcher icon of the app's launcher activity; a notification given carries
     * the count too (its number, which launchers that badge from notifications show).
     */
    public static void setBadgeCount(@Nullable Context context, @Nullable Notification notification, int count) {
        if (context == null) {
            return;
        }
        if (notification != null) {
            notification.number = count;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", launcher.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
