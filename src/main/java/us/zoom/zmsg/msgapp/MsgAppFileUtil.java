package us.zoom.zmsg.msgapp;

import android.content.Context;
import android.net.ConnectivityManager;

import us.zoom.libtools.ZmBaseApplication;

/**
 * File helpers of the messaging screens.
 */
public final class MsgAppFileUtil {

    private MsgAppFileUtil() {
    }

    /** Link-preview images are downloaded only over a network that is not metered (favicons always). */
    public static boolean shouldDownloadPreviewImages() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getActiveNetwork() != null && !cm.isActiveNetworkMetered();
    }
}
