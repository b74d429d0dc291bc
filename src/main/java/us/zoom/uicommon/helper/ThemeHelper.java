package us.zoom.uicommon.helper;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

/**
 * The theme a screen is drawn in. The screens pass isDarkMode as StatusBarUtils.setStatusBarColor's
 * last argument: a screen in dark mode keeps the status bar its theme gives it, while a light one
 * paints it in its own color with dark icons.
 */
public final class ThemeHelper {

    private ThemeHelper() {
    }

    /** Whether context (a screen) is in the night (dark) UI mode; false without a context. */
    public static boolean isDarkMode(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
