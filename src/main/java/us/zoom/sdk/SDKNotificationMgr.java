package us.zoom.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.belrozo.videobox.confapp.CmmUser;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The meeting's ongoing notification, drawn from the app's CustomizedNotificationData.
 */
public final class SDKNotificationMgr {

    /** The meeting notification's id; the meeting service cancels it when it stops. */
    public static final int CONF_NOTIFICATION_ID = 4;
    /** The notification that tells the host who waits in the waiting room. */
    public static final int WAITING_ROOM_NOTIFICATION_ID = 5;
    private static final String CHANNEL_ID = "sdk_meeting";

    private static CustomizedNotificationData customizedData;

    private SDKNotificationMgr() {
    }

    public static void setCustomizedNotificationData(CustomizedNotificationData data) {
        customizedData = data;
    }

    public static void showConfNotificationForSDK(Context context, boolean show) {
        showConfNotificationForSDK(context, show, 0);
    }

    /**
     * Shows or removes the meeting notification. A Service shows it in the foreground, with
     * foregroundServiceType where the system takes one (0 means none); any other context posts it.
     */
    public static void showConfNotificationForSDK(Context context, boolean show, int foregroundServiceType) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!show) {
            if (context instanceof Service) {
                ((Service) context).stopForeground(Service.STOP_FOREGROUND_REMOVE);
            }
            manager.cancel(CONF_NOTIFICATION_ID);
            return;
        }
        Notification notification = buildConfNotification(context, manager);
        if (context instanceof Service) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && foregroundServiceType != 0) {
                ((Service) context).startForeground(CONF_NOTIFICATION_ID, notification, foregroundServiceType);
            } else {
                ((Service) context).startForeground(CONF_NOTIFICATION_ID, notification);
            }
        } else {
            manager.notify(CONF_NOTIFICATION_ID, notification);
        }
    }

    /**
     * Tells the host who waits in the waiting room: one notification naming them, replaced on each
     * update and removed once nobody waits.
     */
    public static void showWaitingRoomNotificationForSDK(Context context, List<CmmUser> attendees) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (attendees == null || attendees.isEmpty()) {
            manager.cancel(WAITING_ROOM_NOTIFICATION_ID);
            return;
        }
        List<String> names = new ArrayList<>();
        for (CmmUser user : attendees) {
            if (user != null && user.getScreenName() != null) {
                names.add(user.getScreenName());
            }
        }
        Notification.Builder builder = newBuilder(context, manager);
        CustomizedNotificationData data = customizedData != null ? customizedData : new CustomizedNotificationData();
        int smallIcon = data.getSmallIconForLorLaterId() != 0 ? data.getSmallIconForLorLaterId() : data.getSmallIconId();
        builder.setSmallIcon(smallIcon != 0 ? smallIcon : context.getApplicationInfo().icon)
            .setContentTitle(context.getString(R.string.zm_sdk_waiting_room_notification_title, attendees.size()))
            .setContentText(String.join(", ", names))
            .setAutoCancel(true);
        manager.notify(WAITING_ROOM_NOTIFICATION_ID, builder.build());
    }

    private static Notification.Builder newBuilder(Context context, NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence appLabel = context.getApplicationInfo().loadLabel(context.getPackageManager());
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appLabel, NotificationManager.IMPORTANCE_LOW));
            return new Notification.Builder(context, CHANNEL_ID);
        }
        return new Notification.Builder(context);
    }

    private static Notification buildConfNotification(Context context, NotificationManager manager) {
        CustomizedNotificationData data = customizedData != null ? customizedData : new CustomizedNotificationData();
        CharSequence appLabel = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Notification.Builder builder = newBuilder(context, manager);
        int smallIcon = data.getSmallIconForLorLaterId() != 0 ? data.getSmallIconForLorLaterId() : data.getSmallIconId();
        builder.setSmallIcon(smallIcon != 0 ? smallIcon : context.getApplicationInfo().icon)
            .setContentTitle(data.getContentTitleId() != 0 ? context.getText(data.getContentTitleId()) : appLabel)
            .setOngoing(true);
        if (data.getContentTextId() != 0) {
            builder.setContentText(context.getText(data.getContentTextId()));
        }
        if (data.getLargeIconId() != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), data.getLargeIconId()));
        }
        return builder.build();
    }
}
