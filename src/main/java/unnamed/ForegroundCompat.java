package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

import androidx.annotation.RequiresApi;

/**
 * Puts a screen-capture service in the foreground on Android 10 and later, where the service must
 * name its media-projection type.
 */
@RequiresApi(29)
public final class ForegroundCompat {

    private ForegroundCompat() {
    }

    public static void startForeground(Service service, Notification notification) {
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
    }
}
