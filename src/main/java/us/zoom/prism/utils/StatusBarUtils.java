/*
 * Adjusts system bar appearance. One path sets the light navigation bar flag from the night-mode
 * configuration. The other sets the status bar color and picks light or dark status icons from
 * that color's luminance. The two methods that take only a context return silently when no window
 * is found.
 */
package us.zoom.prism.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;

import us.zoom.prism.extension.ContextUtils;

public final class StatusBarUtils {
    public static final int DEFAULT_VALUE = 0;
    public static final StatusBarUtils INSTANCE = new StatusBarUtils();

    private StatusBarUtils() {
    }

    public static void applyStatusBarStyle(Context context, Window window) {
        context.getClass();
        window.getClass();
        // Only an explicit night-mode-no value counts as off, so an undefined night mode clears
        // the light navigation bar flag just as night mode yes does.
        boolean isNightModeOff = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO;
        View decorView = window.getDecorView();
        decorView.getClass();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(isNightModeOff ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : systemUiVisibility & (~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR));
    }

    public static void setStatusBarColor(Context context, int color) {
        context.getClass();
        Window window = ContextUtils.getWindow(context);
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        decorView.getClass();
        // The flag is toggled on the current value read here; in the dark branch -8193 equals
        // ~8192, so only that one bit is cleared and every other flag is kept.
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // 8192 is the light status bar flag
        decorView.setSystemUiVisibility(ColorLuminanceUtils.INSTANCE.isLightColor(color) ? systemUiVisibility | 8192 : systemUiVisibility & (-8193));
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(color);
    }

    public static void updateStatusBarStyle(Context context) {
        context.getClass();
        Window window = ContextUtils.getWindow(context);
        if (window == null) {
            return;
        }
        applyStatusBarStyle(context, window);
    }
}
