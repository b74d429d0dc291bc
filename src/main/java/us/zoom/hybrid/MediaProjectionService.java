/*
 * Foreground service tied to screen sharing. onCreate registers a notification channel, builds a
 * minimal notification and moves to the foreground. Every start command tells
 * ScreenShareController that the service is running. Binding is not supported.
 */
package us.zoom.hybrid;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import unnamed.ForegroundCompat;
import androidx.core.app.NotificationCompat;

import us.zoom.videomeetings.R;

public class MediaProjectionService extends Service {

    private static final String CHANNEL_ID = "MediaProjectionServiceChannel";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel has to exist before a notification on CHANNEL_ID can be shown.
        this.createNotificationChannel();
        final Notification notification = this.buildNotification();
        if (notification == null) {
            return;
        }
        // From API 29 the foreground start goes through ForegroundCompat; older releases use the
        // plain call with notification id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundCompat.startForeground(this, notification);
        } else {
            startForeground(1, notification);
        }
    }

    private void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Media Projection Service Channel", NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    private Notification buildNotification() {
        // Registers CHANNEL_ID again under another display name; both calls name one and the same
        // channel.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Remote Controller Service", NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setContentTitle("Service Running");
        int smallIcon = R.drawable.icon_zoom;
        builder.setSmallIcon(smallIcon);

        return builder.build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request, not only after onCreate, so ScreenShareController is told
        // each time; the return value is the base class default.
        ScreenShareController.getInstance().onServiceStarted();
        return super.onStartCommand(intent, flags, startId);
    }
}
