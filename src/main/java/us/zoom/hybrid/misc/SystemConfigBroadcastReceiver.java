package us.zoom.hybrid.misc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;

/**
 * System Broadcast Receiver: like SystemConfigObserver, it starts watching when it is created, here
 * for time zone and locale changes, and logs each one.
 */
final class SystemConfigBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "SystemConfigBroadcastReceiver";

    public SystemConfigBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        Context context = AppContextProvider.getAppContext();
        if (context != null) {
            context.registerReceiver(this, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        LogHelper.log(TAG, "onReceive.action = " + intent.getAction());
    }
}
