package us.zoom.uicommon.utils;

import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.UiUtils;

/** Helpers for a dialog's window. */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** Gives the window the size in pixels, kept within the screen (0 or less: the screen's size). */
    public static void setWindowSize(@Nullable Window window, @NonNull Context context, int width, int height) {
        if (window == null) {
            return;
        }
        int screenWidth = UiUtils.getScreenWidth(context);
        int screenHeight = UiUtils.getScreenHeight(context);
        window.setLayout(width <= 0 ? screenWidth : Math.min(width, screenWidth),
                height <= 0 ? screenHeight : Math.min(height, screenHeight));
    }
}
