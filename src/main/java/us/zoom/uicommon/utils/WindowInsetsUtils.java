package us.zoom.uicommon.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.UiUtils;

/**
 * The room a tablet window leaves to a screen's content: the window's width (top) and, in
 * landscape, the width of the list pane shown beside the content (right).
 */
public final class WindowInsetsUtils {
    /** The list pane beside the content of a tablet in landscape, in dp. */
    private static final float LIST_PANE_WIDTH_DP = 320f;

    private WindowInsetsUtils() {
    }

    /** The window's width and the list pane's width (0 in portrait), in px. */
    @NonNull
    public static Insets getInsets(@NonNull Context context, boolean isLandscape) {
        int windowWidth = context.getResources().getDisplayMetrics().widthPixels;
        int paneWidth = isLandscape ? Math.min(UiUtils.dpToPxWithContext(context, LIST_PANE_WIDTH_DP), windowWidth) : 0;
        return new Insets(windowWidth, paneWidth);
    }

    /** The window's width (top) and the list pane's width (right), in px. */
    public static final class Insets {
        private final int top;
        private final int right;

        public Insets(int top, int right) {
            this.top = top;
            this.right = right;
        }

        public int getTop() {
            return top;
        }

        public int getRight() {
            return right;
        }
    }
}
