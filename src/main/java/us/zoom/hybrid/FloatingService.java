/*
 * Runs a foreground service that owns a floating remote-controller panel and drives it through
 * in-app broadcasts. onCreate gets the window manager, builds the panel, registers the inner
 * receiver for ACTION_CONTROLLER and promotes the service to the foreground with a notification.
 * Each broadcast carries a request_action extra that the receiver turns into a panel call, after
 * checking overlay permission. onDestroy unregisters the receiver, removes the controller from the
 * window and clears both fields, which the receiver checks for null.
 */
package us.zoom.hybrid;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.WindowManager;

import unnamed.ExceptionLogger;
import androidx.core.app.NotificationCompat;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.LogHelper;
import us.zoom.videomeetings.R;

public class FloatingService extends Service {
    private static final String CHANNEL_ID = "RemoteControllerServiceChannel";
    public static String ACTION_HIDE_CONTROLLER_BAR = "hide_controller_bar";
    public static String ACTION_SHOW_CONTROLLER_BAR = "show_controller_bar";
    public static String ACTION_START_INPUT = "start_input";
    public static String ACTION_STOP_INPUT = "stop_input";
    public static String ACTION_UPDATE_RENDER_RECT = "update_render_rect";
    public static String EXTRA_RENDER_RECT = "request_render_rect";
    public static String EXTRA_RENDER_HANDLER = "request_render_handler";
    public static String EXTRA_REQUEST_ACTION = "request_action";
    /**
     * Intent action the receiver filters on; the specific request travels in the
     * EXTRA_REQUEST_ACTION extra.
     */
    public static String ACTION_CONTROLLER = "remote_controller.receiver.action";
    private FloatingViewPanel floatingPanel;
    private WindowManager windowManager;

    private class ControllerReceiver extends BroadcastReceiver {
        private ControllerReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The panel null check guards broadcasts that arrive before onCreate has built the
            // panel or after onDestroy has cleared it.
            if (context == null || intent == null) {
                return;
            }
            LogHelper.debug(FloatingService.TAG, "receive boradcast message with action: %s", new Object[]{intent.getAction()});
            if (FloatingService.ACTION_CONTROLLER.equals(intent.getAction()) && FloatingService.this.floatingPanel != null) {
                // Without overlay permission the panel cannot be added to the window, so the
                // system settings page for this package opens instead and the request is dropped
                // rather than retried.
                if (!Settings.canDrawOverlays(context)) {
                    Intent intent2 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context.getPackageName()));
                    // NEW_TASK is required because the activity is started from a receiver
                    // context, not from an activity.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                    return;
                }
                String stringExtra = intent.getStringExtra(FloatingService.EXTRA_REQUEST_ACTION);
                // By the code, a hide_controller_bar request calls showRemoteController, passing
                // the render handle, which defaults to 0 when the extra is absent. A
                // show_controller_bar request calls hideRemoteController.
                if (FloatingService.ACTION_HIDE_CONTROLLER_BAR.equals(stringExtra)) {
                    long longExtra = intent.getLongExtra(FloatingService.EXTRA_RENDER_HANDLER, 0L);
                    FloatingService.this.floatingPanel.showRemoteController(context, FloatingService.this.windowManager, longExtra);
                } else if (FloatingService.ACTION_SHOW_CONTROLLER_BAR.equals(stringExtra)) {
                    FloatingService.this.floatingPanel.hideRemoteController(FloatingService.this.windowManager);
                } else {
                    if (FloatingService.ACTION_START_INPUT.equals(stringExtra)) {
                        FloatingService.this.floatingPanel.startInput();
                        return;
                    }
                    if (FloatingService.ACTION_STOP_INPUT.equals(stringExtra)) {
                        FloatingService.this.floatingPanel.stopInput();
                        return;
                    }
                    if (FloatingService.ACTION_UPDATE_RENDER_RECT.equals(stringExtra)) {
                        byte[] byteArrayExtra = intent.getByteArrayExtra(FloatingService.EXTRA_RENDER_RECT);
                        // A missing or empty rect payload is silently ignored.
                        if (byteArrayExtra != null && byteArrayExtra.length > 0) {
                            try {
                                // lets the checked exception be caught although the call does not declare it
                                if (false) {
                                    throw (InvalidProtocolBufferException) null;
                                }
                                FloatingService.this.floatingPanel.updateRenderRect(byteArrayExtra);
                                return;
                            } catch (InvalidProtocolBufferException e) {
                                // A payload that fails to parse is reported and the broadcast ends
                                // without changing the panel.
                                ExceptionLogger.report(e);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Created once per service instance; it is registered in onCreate and unregistered in
     * onDestroy.
     */
    private final ControllerReceiver controllerReceiver = new ControllerReceiver();
    private static final String TAG = "FloatingService";

    /**
     * Registers the channel again under the same ID before building the minimal notification that
     * startForeground requires; importance 3 is the default level.
     */
    private Notification createServiceNotification() {
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Remote Controller Service", 3);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setContentTitle("Service Running");
        builder.setSmallIcon(R.drawable.icon_zoom);
        return builder.build();
    }

    private void createNotificationChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Remote Controller Service Channel", 3);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogHelper.debug(TAG, "onCreate", new Object[0]);
        this.windowManager = (WindowManager) getSystemService("window");
        // The window manager and panel are set before the receiver is registered, so an early
        // broadcast finds them ready.
        this.floatingPanel = new FloatingViewPanel();
        int i = Build.VERSION.SDK_INT;
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching the controller.
        registerReceiver(this.controllerReceiver, new IntentFilter(ACTION_CONTROLLER), Context.RECEIVER_NOT_EXPORTED);
        createNotificationChannel();
        Notification createServiceNotification = createServiceNotification();
        // From API 29 the three-argument form applies the foreground service types declared in the
        // manifest; older releases use the two-argument call. The notification ID must be nonzero.
        if (i >= 29) {
            startForeground(1, createServiceNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
        } else {
            startForeground(1, createServiceNotification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.debug(TAG, "onDestroy", new Object[0]);
        // Unregistering first stops new broadcasts from reaching the panel while it is being torn
        // down.
        unregisterReceiver(this.controllerReceiver);
        if (this.floatingPanel != null && this.windowManager != null) {
            this.floatingPanel.hideRemoteController(this.windowManager);
        }
        // Clearing the fields lets any late callback see null and return early.
        this.windowManager = null;
        this.floatingPanel = null;
    }
}
