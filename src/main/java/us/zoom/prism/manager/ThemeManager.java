package us.zoom.prism.manager;

import android.app.Application;

import androidx.annotation.NonNull;

import us.zoom.prism.dynamictheme.DynamicTheme;
import us.zoom.prism.dynamictheme.ThemeController;
import us.zoom.prism.log.LogSink;
import us.zoom.prism.log.PrismLog;

/**
 * A ThemeManager API.<br/>
 * This class is designed for:
 * <p>
 *  1. Init the instance of DynamicTheme.<br/>
 *
 *  2. Set a LogSink to enable log recording.<br/>
 * </p>
 */
public final class ThemeManager {
    /**
     * The instance holds no state. Every method is static and works on the shared dynamicTheme.
     */
    public static final ThemeManager INSTANCE = new ThemeManager();

    /**
     * Created once when the class loads. getThemeConfig always returns this same object.
     */
    private static final DynamicTheme dynamicTheme = new DynamicTheme();

    private ThemeManager() {
    }

    /**
     * Init Dynamic Theme.
     *
     * @param application application
     */
    public static final void init(@NonNull final Application application) {
        dynamicTheme.init(application);
    }

    /**
     * Currently a no-op.
     */
    public static void reset() {
    }

    /**
     * Get client's theme config interface.
     *
     * @return ThemeController
     */
    @NonNull
    public static final ThemeController getThemeConfig() {
        return dynamicTheme;
    }

    /**
     * Set a self-defined LogSink to enable log.
     *
     * @param logSink The implementation of LogSink from client.
     */
    public static final void setLogSink(@NonNull LogSink logSink) {
        // PrismLog at once reports "Logger has been set" to the new sink.
        PrismLog.setSink(logSink);
    }
}
