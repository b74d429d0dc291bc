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

    /**
     * The part of the window a bar over the list takes, in px: the list pane in landscape (tablets show
     * the list beside the page), the whole window width in portrait; as high as the window.
     */
    @NonNull
    public static us.zoom.libtools.utils.UiUtils.Bounds getWindowBounds(@NonNull Context context, boolean isLandscape) {
        Insets insets = getInsets(context, isLandscape);
        return new us.zoom.libtools.utils.UiUtils.Bounds(0, 0, isLandscape ? insets.getRight() : insets.getTop(),
                context.getResources().getDisplayMetrics().heightPixels);
    }

    /** The window's width (top) and the list pane's width (right), in px. */
    public static final class Insets {
        private final int top;
        private final int right;

        public Insets(int top, int right) {
            this.top = top;
            this.right = right;
        }

        /** Nothing of the window stands left of the content (the list pane is counted on the right): 0. */
        public int getLeft() {
            return 0;
        }

        public int getTop() {
            return top;
        }

        public int getRight() {
            return right;
        }
    }
}
