/*
 * Holds one process-wide cached Configuration, filled lazily from a Context's resources or
 * replaced through setConfiguration. It answers whether the device is in desk UI mode from that
 * cache, falling back to UiModeManager when the cached uiMode is zero.
 */
package us.zoom.libtools.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import us.zoom.core.helper.LogHelper;

public class ResConfigurationUtils {
    private static final String TAG = "ZmResConfigurationUtils";

    private static Configuration configuration;

    /**
     * A call off the main thread is reported but not blocked. The first call caches the context's
     * configuration, and later calls return that cached value, whatever context is passed, until
     * setConfiguration replaces it.
     */
    public static Configuration getConfiguration(Context context) {
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.reportRuntimeException(
                    new IllegalThreadStateException("getConfiguration not main thread"));
        }

        LogHelper.d(TAG, "getConfiguration configuration=" + (configuration == null ? "" : configuration.toString()), new Object[0]);
        if (configuration == null) {
            configuration = context.getResources().getConfiguration();
        }
        return configuration;
    }
    
    /**
     * Masking uiMode with UI_MODE_TYPE_MASK ignores the night-mode bits. A uiMode of 0 gives no
     * type, so the system service is asked instead. This method also fills the cache, but without
     * the thread check.
     */
    public static boolean isDeskUiMode(Context context) {
        boolean isDeskMode = false;
        if (configuration == null) {
            configuration = context.getResources().getConfiguration();
        }
        if (configuration != null && configuration.uiMode != 0) {
            LogHelper.d(TAG, "isDeskUIMode uiMode=" + configuration.uiMode, new Object[0]);
            isDeskMode = (configuration.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_DESK;
        }else {
            LogHelper.d(TAG, "isDeskUIMode uiMode can not read from Configuration", new Object[0]);
            UiModeManager uiModeManager =
                    (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager != null) {
                isDeskMode = uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_DESK;
            }
        }
        return isDeskMode;
    }    
    
    /**
     * Replaces the shared value that getConfiguration returns and isDeskUiMode reads.
     */
    public static void setConfiguration(final Configuration configuration) {
        ResConfigurationUtils.configuration = configuration;
        LogHelper.d(TAG, "setConfiguration configuration=" + configuration.toString(), new Object[0]);
    }
}
