/*
 * Receives Firebase Cloud Messaging callbacks. onMessageReceived picks a title and body from the
 * notification payload, then the data map, then fixed defaults. It then posts a high-priority
 * notification that opens DashboardActivity, and on Android 13 and later it drops the message when
 * notification permission is missing. onNewToken gets a device id from the secure settings
 * ANDROID_ID, falling back to a UUID stored in preferences, and passes the token and id to a
 * coroutine started on the IO dispatcher.
 */
package com.pelteza.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.pelteza.app.R;
import com.pelteza.app.ui.DashboardActivity;

import unnamed.MultiCaseCoroutine;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import com.google.firebase.messaging.RemoteMessage;
import java.util.UUID;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class FirebaseNotificationService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        Log.d("FCMService", "FCM message received");
        RemoteMessage.Notification notification = message.getNotification();
        String title;
        // The assignment inside the condition falls through to the data map both when there is no
        // notification payload and when its title is null; for example, a data-only message with a
        // "title" entry takes that value, and one with neither gets the fixed fallback.
        if (notification == null || (title = notification.getTitle()) == null) {
            title = message.getData().get("title");
            if (title == null) {
                title = "NEXT21";
            }
        }
        RemoteMessage.Notification notification2 = message.getNotification();
        String str;
        if (notification2 == null || (str = notification2.getBody()) == null) {
            str = message.getData().get("body");
            if (str == null) {
                // A missing body becomes an empty string, so the content text and the big-text
                // style are not given null.
                str = "";
            }
        }
        try {
            // Below API 33 no runtime permission is needed, so the check is skipped; when it is
            // not granted, the method returns with nothing posted and nothing logged beyond the
            // receipt line.
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            Context context2 = this;
            // Creating a channel that already exists only refreshes its name and description.
            NotificationChannel notificationChannel = new NotificationChannel("next21_notifications", "NEXT21 Notifications", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Push notifications from admin");
            Object systemService = context2.getSystemService("notification");
            ((NotificationManager) systemService).createNotificationChannel(notificationChannel);
            Intent launchIntent = new Intent(context2, DashboardActivity.class);
            launchIntent.addFlags(603979776);
            // Every notification uses request code 0 and the same intent, so all of them resolve
            // to one shared PendingIntent.
            PendingIntent contentIntent = PendingIntent.getActivity(context2, 0, launchIntent, 201326592);
            NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(context2, "next21_notifications");
            notiBuilder.setSmallIcon(R.drawable.ic_launcher);
            notiBuilder.setContentTitle(title);
            notiBuilder.setContentText(str);
            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.bigText(str);
            notiBuilder.setStyle(bigStyle);
            notiBuilder.setAutoCancel(true);
            notiBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notiBuilder.setContentIntent(contentIntent);
            Notification builtNotification = notiBuilder.build();
            // The id is the current time in milliseconds cast to int, which keeps only the low 32
            // bits; messages arriving at different milliseconds get different ids and stack rather
            // than replace each other.
            Object systemService2 = context2.getSystemService("notification");
            ((NotificationManager) systemService2).notify((int) System.currentTimeMillis(), builtNotification);
        } catch (Exception e) {
            // Any exception while building or posting is logged and the message is dropped;
            // nothing retries it.
            Log.e("FCMService", "Failed to show notification", e);
        }
    }

    @Override
    public final void onNewToken(String token) {
        Log.d("FCMService", "FCM token refreshed");
        Context context = this;
        String deviceId = null;
        try {
            // ANDROID_ID may come back null; a failed lookup is ignored and handled the same way
            // as a null or blank result.
            deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
        }
        // Fall back to a generated id persisted in preferences
        if (deviceId == null || StringsKt.isBlank(deviceId)) {
            SharedPreferences devicePrefs = context.getSharedPreferences("next21_device_prefs", Context.MODE_PRIVATE);
            deviceId = devicePrefs.getString("device_id", null);
            // The generated id is stored once and reused on later token refreshes, so it stays the
            // same for as long as these preferences are kept.
            if (deviceId == null || StringsKt.isBlank(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                devicePrefs.edit().putString("device_id", deviceId).apply();
            }
        }
        // The coroutine runs in a fresh scope on the IO dispatcher and its Deferred result is not
        // kept, so this method returns at once and does not observe the outcome.
        BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiCaseCoroutine(token, deviceId, null, (byte) 21));
    }
}
