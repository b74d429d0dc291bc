/*
 * Runs the hybrid conference as a foreground service and gives bound clients a binder for
 * exchanging byte-array messages with it. onStartCommand loads the conference module from the
 * command-line extra and posts an ongoing notification. onBind hands the binder to
 * HybridApplication. onUnbind detaches it, removes the notification and stops the service.
 * onDestroy tears the module down and ends the process. sendMessage routes inbound data to one of
 * two IPC ports, while sendRequest pushes a response to the first usable registered callback, a
 * list shared by the binder methods, onDestroy and getCallbacks.
 */
package us.zoom.hybrid;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ExceptionLogger;
import androidx.core.app.NotificationCompat;

import us.zoom.hybrid.ipc.Meeting2PTIPCPort;
import us.zoom.hybrid.ipc.ZHybridClient2ServerPort;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.videomeetings.R;

public class HybridConfService extends Service {

    private static final String LOG_TAG = "HybridConfService";
    private static final int NOTIFICATION_ID = 2456;

    private static final String CHANNEL_ID = "zoom_hybrid_service_channel";
    private static final String CHANNEL_NAME = "Zoom Workplace Hybrid Service";
    private static final String DEFAULT_NOTIFICATION_TEXT = "Meeting in progress";

    private static final String ACTIVITY_CLASS_NAME = "us.zoom.hybrid.HybridConfActivity";

    /**
     * Copy-on-write, so sendRequest can iterate while other binder calls register or unregister
     * callbacks, without a ConcurrentModificationException; each loop sees the list as it was when
     * it began. Duplicates are kept, since add does not check for them.
     */
    private List<ResponseCallback> callbacks = new CopyOnWriteArrayList<>();

    public static final String EXTRA_COMMAND_LINE = "command_line";
    public static final String EXTRA_NOTIFICATION_CONTENT = "notification_content";

    @Override
    public IBinder onBind(Intent intent) {
        LogHelper.log(LOG_TAG, "onBind", new Object[0]);
        // Publishes the same stub that is returned, so HybridApplication and the bound client
        // reach one binder and one callback list.
        HybridApplication.getInstance().setCallback(binder);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogHelper.log(LOG_TAG, "onUnbind", new Object[0]);
        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The foreground notification is removed as soon as the client unbinds, ahead of
            // stopSelf.
            notificationManager.cancel(NOTIFICATION_ID);
        }

        // Detaches the binder from HybridApplication before stopSelf; stopping leads to onDestroy,
        // where the whole process exits.
        HybridApplication.getInstance().setCallback(null);
        stopSelf();
        // The base implementation returns false, so onRebind is not called for later binds.
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LogHelper.log(LOG_TAG, "onDestroy", new Object[0]);
        // Removes the notification posted in onStartCommand.
        stopForeground(STOP_FOREGROUND_REMOVE);
        super.onDestroy();
        callbacks.clear();
        // Looks up a process named after the package; a result of zero or below is treated as that
        // process being gone, and the session is force-left while the module is still loaded.
        if (HybridApplication.getInstance().getProcessIdByName(getPackageName()) <= 0) {
            LogHelper.log(LOG_TAG, "PT stopped", new Object[0]);
            HybridApplication.getInstance().forceLeaveSession();
        }
        LogHelper.log(LOG_TAG, "unload conf module at last", new Object[0]);
        // Unloads the module only after the possible forced leave above.
        HybridApplication.getInstance().destroy();
        LogHelper.log(LOG_TAG, "kill process %d", android.os.Process.myPid());
        // Exits the whole process with status 0; nothing after this runs, and every other
        // component in this process ends with it.
        Runtime.getRuntime().exit(0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request, including a repeated one, calls loadModule with the command-line
        // extra before the notification is built.
        String cmdLine = intent.getStringExtra(EXTRA_COMMAND_LINE);
        HybridApplication.getInstance().loadModule(cmdLine);
        String notificationContent = intent.getStringExtra(EXTRA_NOTIFICATION_CONTENT);
        // Null or empty content falls back to the default text.
        if (StringUtils.isEmptyOrNull(notificationContent)) {
            notificationContent = DEFAULT_NOTIFICATION_TEXT;
        }
        createNotificationChannel();
        final Notification notification = buildNotification(notificationContent);
        // On the branch chosen by ZmOsUtils.isAtLeastU, the type mask from
        // getForegroundServiceFlags is passed explicitly; otherwise the two-argument form is used.
        if (ZmOsUtils.isAtLeastU()) {
            startForeground(NOTIFICATION_ID, notification, getForegroundServiceFlags());
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        super.onStartCommand(intent, flags, startId);
        // If the system kills the process, the service is not recreated until another start
        // request arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogHelper.log(LOG_TAG, "onTaskRemoved", new Object[0]);
        // A null root intent gives nothing to match, so the session keeps running.
        if (rootIntent == null) {
            return;
        }
        // Only a task rooted in a launcher entry or in the hybrid activity forces the session to
        // end when removed; other tasks are ignored.
        if (isLauncherIntent(rootIntent) || isHybridActivityIntent(rootIntent)) {
            LogHelper.log(LOG_TAG, "run force leave session", new Object[0]);
            HybridApplication.getInstance().forceLeaveSession();
        }
    }

    private boolean isHybridActivityIntent(Intent intent) {
        ComponentName component = intent.getComponent();
        // Compares the class name only, not the package of the component.
        return component != null && ACTIVITY_CLASS_NAME.equals(component.getClassName());
    }

    private boolean isLauncherIntent(Intent intent) {
        // True only for ACTION_MAIN with CATEGORY_LAUNCHER; a null action or a null category set
        // yields false.
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            Set<String> categories = intent.getCategories();
            if (categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stub returned from onBind and handed to HybridApplication; every method works on the shared
     * callbacks list or forwards to an IPC port.
     */
    private final HybridBusinessService.HybridBusinessServiceStub binder = new HybridBusinessService.HybridBusinessServiceStub() {
        @Override
        public void registerResponseCallback(ResponseCallback callback) {
            callbacks.add(callback);
        }

        @Override
        public void unregisterResponseCallback(ResponseCallback callback) {
            // List.remove drops only the first equal entry, so a callback registered twice needs
            // two calls.
            callbacks.remove(callback);
        }

        @Override
        public boolean sendRequest(boolean isNative, byte[] data) throws RemoteException {
            // Only the first non-null callback receives the response.
            for (ResponseCallback callback : callbacks) {
                // Null entries are skipped with a log line; with an empty list or only nulls the
                // result is false. An exception from onResponse is not caught here and reaches the
                // caller.
                if (callback != null) {
                    callback.onResponse(isNative, data);
                    LogHelper.log(LOG_TAG, "response native message successed", new Object[0]);
                    return true;
                } else {
                    LogHelper.log(LOG_TAG, "the callback is null", new Object[0]);
                }
            }
            LogHelper.log(LOG_TAG, "response native message failed", new Object[0]);
            return false;
        }

        @Override
        public boolean sendMessage(boolean isNative, byte[] data) {
            // Native data goes to ZHybridClient2ServerPort, all other data to Meeting2PTIPCPort;
            // the result is true whatever the port does with it.
            if (isNative) {
                ZHybridClient2ServerPort.getInstance().onMessageReceived(data);
            } else {
                Meeting2PTIPCPort.getInstance().onMessageReceived(data);
            }
            return true;
        }
    };

    public int getForegroundServiceFlags() {
        // Starts from the types currently in effect, adds media playback, then sets or clears the
        // microphone bit by the RECORD_AUDIO permission. Example: current types media playback
        // plus microphone with the permission revoked gives media playback alone.
        int flags = getForegroundServiceType();
        flags |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
        if (PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            flags |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
        } else {
            flags &= ~ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
        }
        return flags;
    }

    private void createNotificationChannel() {
        final NotificationManager notificationManager =
                getSystemService(NotificationManager.class);
        // An existing channel is reused as is; only a newly made one gets low importance and has
        // its badge turned off.
        NotificationChannel notificationChannel =
                notificationManager.getNotificationChannel(CHANNEL_ID);
        if (notificationChannel == null) {
            int channelImportance = NotificationManager.IMPORTANCE_LOW;
            notificationChannel =
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, channelImportance);
            if (notificationChannel.canShowBadge()) {
                notificationChannel.setShowBadge(false);
            }
        }
        notificationManager.createNotificationChannel(notificationChannel);
    }

    private Notification buildNotification(String contentText) {
        PendingIntent contentIntent;
        try {
            // The activity class is resolved by name at run time; if it cannot be loaded the error
            // is reported and null is returned instead of a notification.
            Intent intent = new Intent(this, Class.forName(
                    ACTIVITY_CLASS_NAME));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            // A tap opens or brings forward the hybrid activity in a new task; request code 0 with
            // FLAG_UPDATE_CURRENT and FLAG_IMMUTABLE goes to BroadcastUtils.
            contentIntent =
                    BroadcastUtils.getActivityPendingIntent(this, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } catch (ClassNotFoundException e) {
            ExceptionLogger.report(e);
            return null;
        }

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        // A time of 0 is set explicitly rather than the post time.
        notificationBuilder.setWhen(0);
        // Ongoing and not auto-cancelled, so a tap does not remove it. Only-alert-once below
        // keeps reposts silent.
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setOngoing(true);

        String contentTitle = getResources().getString(R.string.zm_hybridsdk_app_name_in_app_830534);
        notificationBuilder.setContentTitle(contentTitle);

        notificationBuilder.setContentText(contentText);

        notificationBuilder.setSmallIcon(R.drawable.icon_zoom);
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setContentIntent(contentIntent);
        return notificationBuilder.build();
    }

    /**
     * Returns the live list, not a copy, so the caller's changes affect which callback sendRequest
     * reaches.
     */
    public static List getCallbacks(HybridConfService hybridConfService) {
        return hybridConfService.callbacks;
    }
}
