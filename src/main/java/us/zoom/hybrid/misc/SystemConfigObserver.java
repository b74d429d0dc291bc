/*
 * Watches the system time_12_24 setting and reports it as an integer code to a single
 * TimeFormatCallback. The constructor binds the observer to a handler on the main looper and
 * registers it with the app's ContentResolver for the setting's URI, so watching starts as soon as
 * the object exists. onChange rereads the setting and maps its text to a code.
 */
package us.zoom.hybrid.misc;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import unnamed.BundleFactory;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;

/**
 * System Observer
 */
final class SystemConfigObserver extends ContentObserver {
    private static final String TAG = "SystemConfigObserver";

    private static final Uri TIME_12_24_URI = Settings.System.getUriFor("time_12_24");
    private final TimeFormatCallback listener;

    public SystemConfigObserver(TimeFormatCallback listener) {
        // The main-looper handler makes change callbacks, and so the listener calls, run on the
        // main thread.
        super(new Handler(Looper.getMainLooper()));
        this.listener = listener;

        ContentResolver resolver = AppContextProvider.getAppContext().getContentResolver();
        if (resolver != null) {
            // Registration is skipped when no resolver is available, and in that case no changes
            // are ever reported.
            resolver.registerContentObserver(TIME_12_24_URI, true, this);
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri, int flags) {
        if (uri == null)
            return;

        LogHelper.log("SystemConfigObserver", BundleFactory.concat("onChange.uri = ", String.valueOf(uri)));
        // Changes for other URIs are logged and otherwise ignored.
        if (uri.equals(TIME_12_24_URI)) {
            ContentResolver resolver = AppContextProvider.getAppContext().getContentResolver();
            if (resolver != null) {
                String timeFormat = Settings.System.getString(resolver, "time_12_24");
                // The setting text "12" maps to 1 and "24" maps to 2; any other text, including a
                // missing (null) value, maps to 3. For example, a stored "24" delivers 2 to the
                // listener.
                int timeFormat12_24 = "12".equals(timeFormat)
                        ? 1 : "24".equals(timeFormat)
                        ? 2 : 3;
                LogHelper.log("SystemConfigObserver", "onChange.timeFormat = " + timeFormat);
                listener.onTimeFormatChanged(timeFormat12_24);
            }
        }
    }
}
