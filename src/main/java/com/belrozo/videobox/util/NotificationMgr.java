package com.belrozo.videobox.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.fragment.reminder.ReminderModel;

import java.util.List;

import us.zoom.business.utils.BusinessUtils;
import us.zoom.core.data.CCICallInfo;
import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.SipIncomeActivity;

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

    /** The id of a scheduled meeting's reminder. */
    private static final int MEETING_REMINDER_NOTIFICATION_ID = 20;

    /** The id of a contact center call's notification while it rings. */
    private static final int CCI_INCOMING_NOTIFICATION_ID = 61;

    /** The id of the contact center's other notices (a missed call, being set offline). */
    private static final int CCI_NOTIFICATION_ID = 62;

    /** The id of a phone call's notification while it rings (the call came by push). */
    private static final int PHONE_INCOMING_NOTIFICATION_ID = 63;

    /** The id of a phone notice (a call for the user's pickup group). */
    private static final int PHONE_NOTIFICATION_ID = 64;

    /** The home screen's Phone page, as the deep link a tap opens. */
    private static final String PHONE_PAGE_LINK = "videoapp://app.example/router?page=phone";

    /** The channel that incoming calls ring under. */
    private static final String INCOMING_CALL_CHANNEL_ID = "zoom_phone_income_call_channel_id";

    /** The channel that workspace pushes (documents) are posted under. */
    private static final String WORKSPACE_CHANNEL_ID = "zm_workspace_notification_channel";

    private NotificationMgr() {
    }

    /** Creates the meeting's channel if it does not exist yet (Android 8 and later). */
    public static void ensureNotificationChannel(@Nullable Context context) {
        if (context != null) {
            ensureChannel(context, CHANNEL_ID, context.getString(R.string.zm_meeting_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    /** Creates the channel under the given id once (Android 8 and later). */
    private static void ensureChannel(@NonNull Context context, @NonNull String id, @NonNull String name, int importance) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || manager.getNotificationChannel(id) != null) {
            return;
        }
        manager.createNotificationChannel(new NotificationChannel(id, name, importance));
        LogHelper.info(TAG, "created notification channel %s", id);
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

    /** A builder for a notification under the workspace channel (made if missing), dismissed by a tap. */
    @NonNull
    public static NotificationCompat.Builder createWorkspaceNotificationBuilder(@NonNull Context context) {
        ensureChannel(context, WORKSPACE_CHANNEL_ID, context.getString(R.string.zm_workspace_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT);
        return new NotificationCompat.Builder(context, WORKSPACE_CHANNEL_ID).setAutoCancel(true);
    }

    @NonNull
    public static String getChannelId() {
        return CHANNEL_ID;
    }

    @NonNull
    public static String getWorkspaceChannelId() {
        return WORKSPACE_CHANNEL_ID;
    }

    /**
     * Whether the user lets the app post notifications, and, on Android 8 and later, has not
     * turned the meeting's channel off.
     */
    public static boolean isNotificationEnabled(@Nullable Context context) {
        return isNotificationEnabled(context, CHANNEL_ID);
    }

    /** The same for the channel under the given id. */
    public static boolean isNotificationEnabled(@Nullable Context context, @NonNull String channelId) {
        if (context == null || !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager == null ? null : manager.getNotificationChannel(channelId);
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

    /**
     * The reminder of a scheduled meeting: its topic and start time, with the host's picture when
     * given; its tap opens the home screen.
     */
    public static void showMeetingReminderNotification(@NonNull Context context, @Nullable Bitmap hostAvatar,
            @NonNull ReminderModel reminderModel) {
        Intent intent = new Intent(context, IMActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        post(context, MEETING_REMINDER_NOTIFICATION_ID, intent, createNotificationBuilder(context, true, true)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setLargeIcon(hostAvatar)
                .setContentTitle(reminderModel.getMeetingTopic())
                .setContentText(context.getString(R.string.zm_meeting_reminder_notification_text_shellremind,
                        TimeFormatUtils.formatTime(context, reminderModel.getReallyStartTime()))));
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

    /** Whether a notification is posted under the given id. */
    public static boolean hasNotification(@Nullable Context context, int id) {
        NotificationManager manager = context == null ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if (notification.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /** A contact center notice (title and message); its tap opens the home screen's contact center tab. */
    public static void showCciNotification(@NonNull Context context, String title, String message, boolean autoCancel) {
        postCci(context, CCI_NOTIFICATION_ID, createNotificationBuilder(context, false, autoCancel)
                .setContentTitle(title)
                .setContentText(message));
    }

    /**
     * The ringing contact center call (who calls, through which queue), under the incoming call
     * channel; its tap opens the contact center tab. False when it could not be posted.
     */
    public static boolean showCCIIncomeNotification(@NonNull Context context, @NonNull CCICallInfo callInfo) {
        String title = context.getString(R.string.zm_cci_incoming_notification_msg_829687);
        ensureChannel(context, INCOMING_CALL_CHANNEL_ID, title, NotificationManager.IMPORTANCE_HIGH);
        String caller = callInfo.getFromName() != null && !callInfo.getFromName().isEmpty()
                ? callInfo.getFromName() : callInfo.getFrom();
        String queue = callInfo.getToQueue();
        return postCci(context, CCI_INCOMING_NOTIFICATION_ID, new NotificationCompat.Builder(context, INCOMING_CALL_CHANNEL_ID)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(true)
                .setContentTitle(title)
                .setContentText(queue == null || queue.isEmpty() ? caller : caller + " (" + queue + ")"));
    }

    /** Takes down the ringing contact center call's notification. */
    public static void cancelCCIIncomeNotification(@Nullable Context context) {
        removeNotification(context, CCI_INCOMING_NOTIFICATION_ID);
    }

    /** A phone notice (its title and text), dismissed by a tap, which opens the home screen's Phone page. */
    public static void showNotification(@NonNull Context context, @NonNull BusinessUtils.NotificationText text) {
        postPhone(context, PHONE_NOTIFICATION_ID, createNotificationBuilder(context, true, true)
                .setContentTitle(text.getTitle())
                .setContentText(text.getContent()));
    }

    /**
     * A phone call that came by push and rings (who calls), under the incoming call channel; its tap
     * opens the home screen's Phone page. False when it could not be posted.
     */
    public static boolean showPhoneIncomeNotification(@NonNull Context context, @Nullable String caller) {
        return showPhoneIncomeNotification(context, caller, null);
    }

    /** As above; with the call's id (callId), its tap opens the call's incoming call page, which answers or declines it. */
    public static boolean showPhoneIncomeNotification(@NonNull Context context, @Nullable String caller, @Nullable String callId) {
        String title = context.getString(R.string.zm_sip_income_status_phone8);
        ensureChannel(context, INCOMING_CALL_CHANNEL_ID, title, NotificationManager.IMPORTANCE_HIGH);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, INCOMING_CALL_CHANNEL_ID)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(true)
                .setContentTitle(title)
                .setContentText(caller);
        if (callId == null) {
            return postPhone(context, PHONE_INCOMING_NOTIFICATION_ID, builder);
        }
        return post(context, PHONE_INCOMING_NOTIFICATION_ID, new Intent(context, SipIncomeActivity.class)
                .putExtra(SipIncomeActivity.ARG_CALL_ID, callId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), builder);
    }

    /** Takes down the ringing pushed phone call's notification. */
    public static void cancelPhoneIncomeNotification(@Nullable Context context) {
        removeNotification(context, PHONE_INCOMING_NOTIFICATION_ID);
    }

    private static boolean postPhone(@NonNull Context context, int id, @NonNull NotificationCompat.Builder builder) {
        Intent intent = new Intent(context, IMActivity.class)
                .setAction(IMActivity.ACTION_OPEN_DEEPLINK_PAGE)
                .putExtra("pushNotificationDeeplinkUrl", PHONE_PAGE_LINK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return post(context, id, intent, builder);
    }

    private static boolean postCci(@NonNull Context context, int id, @NonNull NotificationCompat.Builder builder) {
        Intent intent = new Intent(context, IMActivity.class)
                .setAction(IMActivity.ACTION_SHOW_CCI)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return post(context, id, intent, builder);
    }

    private static boolean post(@NonNull Context context, int id, @NonNull Intent intent, @NonNull NotificationCompat.Builder builder) {
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        try {
            NotificationManagerCompat.from(context).notify(id, builder.build());
            return true;
        } catch (SecurityException e) {
            LogHelper.error(TAG, "not allowed to post notification %d", id);
            return false;
        }
    }
}
